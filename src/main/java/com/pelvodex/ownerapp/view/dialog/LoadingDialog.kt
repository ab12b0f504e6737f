/*
 * A dialog that shows a title and message with a retry button, or a progress bar in that button's
 * place. The constructor keeps the texts in fields that onCreate copies into the inflated layout
 * before wiring the retry button to the dialog. A retry click is passed to the listener set
 * through setOnRetryClickListener, and the caller then drives showProgressBar and setTextOfDialog
 * to reflect the state of the repeated attempt.
 */
package com.pelvodex.ownerapp.view.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelvodex.ownerapp.R

class LoadingDialog(
    context: FragmentActivity,
    cancelable: Boolean,
    title: String,
    text: String
) : Dialog(context),
    View.OnClickListener {


    lateinit var mtitle: String
    lateinit var mtext: String
    var loadingDialogInterface: LoadingDialogInterface? = null

    init {
        this.setCancelable(cancelable)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        mtitle = title
        mtext = text

    }

    /**
     * Only the retry button is handled; without a listener the click is dropped.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.retryBtn -> {
                loadingDialogInterface?.retryClicked()
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needs to run before setContentView, or the platform refuses the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.loading_dialog)
        val wlp = window?.attributes
        wlp?.windowAnimations = R.style.DialogAnimation

        var dialogTitle = findViewById<TextView>(R.id.dialogTitleTxt)
        dialogTitle?.text = mtitle


        var dialogText = findViewById<TextView>(R.id.dialogTextTxt)
        dialogText?.text = mtext

        findViewById<TextView>(R.id.retryBtn)?.setOnClickListener(this)

    }


    fun setOnRetryClickListener(loadingDialogInterface: LoadingDialogInterface?) {
        this.loadingDialogInterface = loadingDialogInterface
    }

    /**
     * While the bar shows, the retry button stays INVISIBLE and back or outside taps cannot
     * cancel. Hiding it always restores cancelability, whatever the constructor was given.
     */
    fun showProgressBar(shouldShow: Boolean) {
        if (shouldShow) {
            setCancelable(false)
            findViewById<ProgressBar>(R.id.dialogProgressBar)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.retryBtn)?.visibility = View.INVISIBLE
        } else {
            findViewById<ProgressBar>(R.id.dialogProgressBar)?.visibility = View.INVISIBLE
            findViewById<TextView>(R.id.retryBtn)?.visibility = View.VISIBLE
            setCancelable(true)


        }
    }

    /**
     * Keeping the fields in step means text set before onCreate survives into the layout.
     */
    fun setTextOfDialog(title: String, text: String) {
        mtext = text
        findViewById<TextView>(R.id.dialogTextTxt)?.text = mtext
        mtitle = title
        findViewById<TextView>(R.id.dialogTitleTxt)?.text = mtitle
    }


    interface LoadingDialogInterface {
        fun retryClicked()
    }

}
