/*
 * A full-screen dialog that loads a lookup list chosen by viewTag, shows it in a searchable
 * RecyclerView and hands the picked ElementModel back through ListDialogInterface. onCreateView
 * builds the adapter and the search filter, then calls sendRequest, which picks an endpoint and
 * runs listOfElements. listOfElements asks ListOfElementsViewModel to load and observes its
 * response LiveData, which fills the adapter or shows a retry message. Choices reach the caller
 * only if setOnVerifyCancelClickListener was called, because every callback goes through a
 * nullable listener.
 */
package com.pelvodex.ownerapp.view.dialog

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.pelvodex.ownerapp.FreightApplication
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.model.ElementModel
import com.pelvodex.ownerapp.utils.ShareprefrenceManager
import com.pelvodex.ownerapp.view.adapters.ElementsAdapter
import com.pelvodex.ownerapp.viewmodel.ListOfElementsViewModel

import kotlinx.android.synthetic.main.list_dialog.*
import kotlinx.android.synthetic.main.list_dialog.view.*

import org.koin.android.viewmodel.ext.android.viewModel

class ElementListDialogFragment(
    var mContext: Context,
    var viewTag: Int,
    titleStr: String
) : DialogFragment(), View.OnClickListener,
    ElementsAdapter.ElementsAdapterDialogInterface {

    private val listOfElementsViewModel: ListOfElementsViewModel by viewModel()
    var titleStr: String? = titleStr
    lateinit var rootView: View
    var listDialogInterface: ListDialogInterface? = null
    var prefs: ShareprefrenceManager? = null
    lateinit var app: FreightApplication
    lateinit var elementsAdapter: ElementsAdapter
    /**
     * For viewTag 2, 6 and 8 its id scopes the request; it is also passed back unchanged with
     * every okClicked call.
     */
    var preSelectedItem: ElementModel? = null

    init {
        // Back presses and outside touches do not close the dialog, so only OK, Cancel or an item
        // tap dismiss it.
        isCancelable = false
    }

    constructor(mContext: Context, viewTag: Int, titleStr: String, preSelectedItem: ElementModel) : this(
        mContext,
        viewTag,
        titleStr
    ) {
        this.preSelectedItem = preSelectedItem
        this.titleStr = titleStr
    }

    // The system recreates a shown dialog through this constructor after a rotation or a process
    // restore, with the context given in onAttach.
    constructor() : this(ContextWrapper(null), 0, "")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces the constructor context, so the no-argument constructor's empty ContextWrapper
        // is never used once the dialog is attached.
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog has lost its caller's listener, so it closes at once.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window is sized only after it exists, which makes the
        // dialog fill the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature must be requested before the dialog gets its content view, which
        // DialogFragment sets after onCreateView returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        rootView = inflater.inflate(R.layout.list_dialog, container)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        prefs = ShareprefrenceManager(mContext)
        app = mContext.applicationContext as FreightApplication
        elementsAdapter = ElementsAdapter(mContext, this)
        rootView.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke filters the adapter with the whole current text, not just the
                // typed change.
                elementsAdapter.filter.filter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // The request only starts loading; the list arrives later through the observer set up in
        // listOfElements.
        sendRequest()
        rootView.titleTxt.text = titleStr
        rootView.okBtn.setOnClickListener(this)
        rootView.cancelBtn.setOnClickListener(this)
        rootView.retryButton.setOnClickListener(this)
        return rootView
    }

    // Loads the lookup list that matches the dialog's viewTag
    fun sendRequest() {
        // Tags 5 and 7 share one province path with a fixed trailing 1. Tags 6 and 8 send the city
        // id as a separate argument instead of in the path, while tag 2 puts the id in the path.
        when (viewTag) {
            1 -> {
                val url = "client/vehicletype/lookup"
                listOfElements(url)
            }
            2 -> {
                val id = preSelectedItem?.id
                val url = "client/loadingtype/lookup/${id}"
                listOfElements(url)
            }
            3 -> {
                val url = "client/product/lookup"
                listOfElements(url)
            }
            4 -> {
                val url = "client/packing/lookup"
                listOfElements(url)
            }
            5, 7 -> {
                val url = "client/province/lookup/${1}"
                listOfElements(url)
            }
            6, 8 -> {
                val url = "client/city/lookup"
                val id = preSelectedItem?.id.toString()
                listOfElements(url, id)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.retryButton -> {
                sendRequest()
            }
            R.id.okBtn -> {
                if (elementsAdapter.selectedItem == null) {
                    Toast.makeText(
                        mContext,
                        getString(R.string.select_item_str),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // Sending preSelectedItem back with the choice lets one listener tell which field
                // the answer belongs to.
                listDialogInterface?.okClicked(elementsAdapter.selectedItem, preSelectedItem)

                dismiss()
            }
            R.id.cancelBtn -> {
                // Only for viewTag 2, Cancel still reports a placeholder ElementModel with id 0
                // and the select_wrap_type text, so the caller can reset that field; other tags
                // just close.
                if (viewTag == 2)
                    listDialogInterface?.okClicked(
                        ElementModel(0, getString(R.string.select_wrap_type)), preSelectedItem
                    )
                dismiss()
            }

        }


    }

    /**
     * The adapter calls this on a tap; it runs the same checks as OK, so one tap both selects and
     * closes.
     */
    override fun itemClicked() {
        if (elementsAdapter.selectedItem == null) {
            Toast.makeText(mContext, getString(R.string.select_item_str), Toast.LENGTH_SHORT).show()
            return
        }
        listDialogInterface?.okClicked(elementsAdapter.selectedItem, preSelectedItem)

        dismiss()
    }


    fun setOnVerifyCancelClickListener(listDialogInterface: ListDialogInterface) {
        this.listDialogInterface = listDialogInterface
    }

    private fun listOfElements(url: String, id: String? = null) {
        showProgressBar(true)
        // prefs is created in onCreateView before sendRequest runs; a null token throws here.
        listOfElementsViewModel.listOfElementTypes(mContext, prefs?.token!!, url, id)
        listOfElementsViewModel.listOfElementsViewModelResponse.observe(this,
            Observer {
                // The spinner hides on every emitted value, even a null response.
                showProgressBar(false)
                it?.let { response ->
                    response.success?.let { success ->

                        if (success) {
                            response.data?.let { elementsList ->
                                elementsAdapter.refreshAdapter(elementsList)



                                // The adapter is attached only after the first successful refresh,
                                // so the list stays empty until data arrives.
                                val itemList: RecyclerView = rootView.findViewById(R.id.elementsRV)
                                itemList.adapter = elementsAdapter
                            }
                        } else {
                            // A failure without a message leaves the retry button hidden, since
                            // showProgressBar(true) hid it when loading began.
                            response.message?.let { msg ->
                                app.showSnakeBar(msg, mainLayout)

                                rootView.retryButton.visibility = View.VISIBLE
                                rootView.retryTxt.text = msg
                            }
                        }
                    }
                }
            })
    }


    interface ListDialogInterface {

        /**
         * elementModel is the adapter's selection or the viewTag 2 placeholder; preSelectedItem is
         * whatever the dialog was built with.
         */
        fun okClicked(elementModel: ElementModel?, preSelectedItem: ElementModel?)

    }


    private fun showProgressBar(shouldShow: Boolean) {
        // Search is locked while a load runs; it is unlocked again whenever any response arrives.
        rootView.searchEt.isEnabled = !shouldShow
        if (shouldShow) {
            rootView.progressBar.visibility = View.VISIBLE
            rootView.retryButton.visibility = View.GONE
        } else {
            // INVISIBLE rather than GONE keeps the spinner's space in the layout.
            rootView.progressBar.visibility = View.INVISIBLE
        }
    }
}
