/*
 * A yes/no confirmation dialog whose buttons can be swapped for a progress bar while the chosen
 * action runs. The constructor stores the title, message and button labels in fields; onCreate
 * inflates the layout, copies them into the views and registers the dialog as the buttons' click
 * listener. Clicks go to the listener given to setOnYesNoClickListener, which decides what happens
 * next, since onClick itself never dismisses. showProgressBar and setTextOfDialog then let the
 * caller show progress and report results in the same window.
 */
package com.pelvodex.ownerapp.view.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelvodex.ownerapp.R

open class LoadingAskDialog(
    context: FragmentActivity,
    cancelable: Boolean,
    title: String,
    text: String,
    yesBtnTitle: String,
    noBtnTitle: String
) : Dialog(context),
    View.OnClickListener {


    /**
     * These fields hold the texts until onCreate builds the views; setTextOfDialog overwrites the
     * title and message later.
     */
    lateinit var mtitle: String
    lateinit var myesBtnTitle: String
    lateinit var mnoBtnTitle: String
    lateinit var mtext: String
    var askLoadingDialogInterface: AskLoadingDialogInterface? = null

    init {
        this.setCancelable(cancelable)
        // Clearing the window background leaves only the inflated layout visible.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        mtitle = title
        myesBtnTitle = yesBtnTitle
        mnoBtnTitle = noBtnTitle
        mtext = text
    }

    /**
     * Routes by view id: any other id is ignored, and with no listener set a click does nothing.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.yesBtn -> {
                askLoadingDialogInterface?.yesClicked()
            }
            R.id.noBtn -> {
                askLoadingDialogInterface?.noClicked()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come before setContentView, because the platform rejects window feature
        // requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.loading_ask_dialog)
        val wlp = window?.attributes
        wlp?.windowAnimations = R.style.DialogAnimation

        var dialogTitle = findViewById<TextView>(R.id.dialogTitleTxt)
        dialogTitle?.text = mtitle
        var yesBtn = findViewById<TextView>(R.id.yesBtn)
        yesBtn?.text = myesBtnTitle
        var noBtn = findViewById<TextView>(R.id.noBtn)
        noBtn?.text = mnoBtnTitle


        var dialogText = findViewById<TextView>(R.id.dialogTextTxt)
        dialogText?.text = mtext

        findViewById<TextView>(R.id.yesBtn)?.setOnClickListener(this)
        findViewById<TextView>(R.id.noBtn)?.setOnClickListener(this)

    }


    fun setOnYesNoClickListener(askLoadingDialogInterface: AskLoadingDialogInterface?) {
        this.askLoadingDialogInterface = askLoadingDialogInterface
    }

    /**
     * Buttons use INVISIBLE rather than GONE, so the layout keeps its size while the bar shows.
     * Hiding the bar always makes the dialog cancelable, even if it was built with cancelable
     * false.
     */
    fun showProgressBar(shouldShow: Boolean) {
        if (shouldShow) {
            setCancelable(false)
            findViewById<ProgressBar>(R.id.askDialogProgressBar)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.buttonsLayout)?.visibility = View.INVISIBLE
        } else {
            findViewById<ProgressBar>(R.id.askDialogProgressBar)?.visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.buttonsLayout)?.visibility = View.VISIBLE
            setCancelable(true)


        }
    }

    /**
     * Fields are updated as well as views, so a call made before onCreate still takes effect when
     * onCreate copies the fields into the layout.
     */
    fun setTextOfDialog(title: String, text: String) {
        mtext = text
        findViewById<TextView>(R.id.dialogTextTxt)?.text = mtext
        mtitle = title
        findViewById<TextView>(R.id.dialogTitleTxt)?.text = mtitle
    }


    interface AskLoadingDialogInterface {
        fun yesClicked()
        fun noClicked()
    }

}
