/*
 * Shows the user's current freights in a RecyclerView and turns taps on each row into actions:
 * cancelling the freight, opening tracking, dialing the driver, switching between online and cash
 * payment, or opening a payment page in the browser. Each row's ServerFreightModel is stored in
 * every button's tag during bind, and all clicks go to the adapter's single onClick. Cancelling
 * and changing payment share one LoadingAskDialog that is built lazily, gets a new listener and
 * text on every use, and shows a progress bar while an activity-scoped Koin view model runs the
 * request. After a successful response the host is asked to reload through
 * AcceptedFreightsAdapterInterface.
 */
package com.pelvodex.ownerapp.view.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.databinding.CurrentFreightRowBinding
import com.pelvodex.ownerapp.model.ServerFreightModel
import com.pelvodex.ownerapp.utils.ShareprefrenceManager
import com.pelvodex.ownerapp.view.TrackingFreightActivity
import com.pelvodex.ownerapp.view.dialog.AskYesNoDialog
import com.pelvodex.ownerapp.view.dialog.LoadingAskDialog
import com.pelvodex.ownerapp.viewmodel.CancelFreightViewModel
import com.pelvodex.ownerapp.viewmodel.ChangePaymentTypeViewModel
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * The context is cast to FragmentActivity wherever a dialog or view model is created, so it must
 * be one. prefs supplies the auth token for requests.
 */
class CurrentFreightsListAdapter(
    val context: Context,
    val prefs: ShareprefrenceManager,
    val acceptedFreightsAdapterInterface: AcceptedFreightsAdapterInterface
) :
    RecyclerView.Adapter<CurrentFreightsListAdapter.ViewHolder>(),
    View.OnClickListener {

    /**
     * Only refreshAdapter adds to this list, and only clearAdapter empties it.
     */
    private var items: MutableList<ServerFreightModel> = ArrayList()

    /**
     * One dialog serves both cancel and payment changes. Setting it to null through
     * setLoadingAskDialog makes the next action build a fresh dialog.
     */
    private var loadingAskDialog: LoadingAskDialog? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CurrentFreightRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * This appends rather than replaces, so calling it twice with the same two freights gives four
     * rows. Call clearAdapter first to reload the list. notifyDataSetChanged redraws every row
     * because no item positions are tracked.
     */
    fun refreshAdapter(freights: List<ServerFreightModel>) {
        for (freightModel in freights)
            items.add(freightModel)
        notifyDataSetChanged()
    }

    fun clearAdapter() {
        items = ArrayList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    inner class ViewHolder(val binding: CurrentFreightRowBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * executePendingBindings applies the new freight right away instead of on the next frame,
         * so a recycled row does not briefly show the previous freight.
         */
        fun bind(item: ServerFreightModel, position: Int) {
            this.binding.freight = item
            this.binding.executePendingBindings()

            // paymentTypeId 1 is online and 2 is cash, matching the ids onClick sends. Any other
            // value leaves both radio images as they were.
            if (item.paymentTypeId == 1) {
                binding.onlineRDImg.setImageResource(R.drawable.radio_on)
                binding.cashRDImg.setImageResource(R.drawable.radio_off)
            } else if (item.paymentTypeId == 2) {
                binding.cashRDImg.setImageResource(R.drawable.radio_on)
                binding.onlineRDImg.setImageResource(R.drawable.radio_off)
            }

            // Each clickable view carries its freight in its tag, so the shared onClick can
            // recover the item without looking up an adapter position.
            binding.cancelBtn.tag = item
            binding.cancelBtn.setOnClickListener(this@CurrentFreightsListAdapter)

            binding.trackingFreightBtn.tag = item
            binding.trackingFreightBtn.setOnClickListener(this@CurrentFreightsListAdapter)

            binding.callToDriverBtn.tag = item
            binding.callToDriverBtn.setOnClickListener(this@CurrentFreightsListAdapter)

            binding.paymentBtn.tag = item
            binding.paymentBtn.setOnClickListener(this@CurrentFreightsListAdapter)

            binding.onlineRD.tag = item
            binding.onlineRD.setOnClickListener(this@CurrentFreightsListAdapter)
            binding.cashRD.tag = item
            binding.cashRD.setOnClickListener(this@CurrentFreightsListAdapter)
        }

    }

    override fun onClick(view: View) {
        // The cast works because every view given this listener had a ServerFreightModel tag set
        // in bind.
        val item = view.tag as ServerFreightModel
        when (view.id) {
            R.id.cancelBtn -> {
                cancelFreight(item)
            }
            R.id.trackingFreightBtn -> {
                val intent = Intent(context, TrackingFreightActivity::class.java)
                intent.putExtra("FreightModel", item)
                context.startActivity(intent)
            }
            R.id.callToDriverBtn -> {
                callToDriver(item)
            }
            R.id.cashRD -> {
                // isPaid is nullable, and only an explicit true blocks the change. A null or false
                // value still opens the confirmation.
                if (item.isPaid == true)
                    return
                // The id goes to the server. The localized label only fills in the confirmation
                // text.
                changePaymentType(item, 2, context.getString(R.string.cash))
            }
            R.id.onlineRD -> {
                if (item.isPaid == true)
                    return
                changePaymentType(item, 1, context.getString(R.string.online))
            }
            R.id.paymentBtn -> {
                // Opens the payment page in an external browser, with the freight id added to the
                // end of the path.
                var url = "https://app.cargo-portal.example/EndUser/Payment/Pay/"+item.id
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            }
        }
    }

    fun callToDriver(serverFreightModel: ServerFreightModel) {
        // When no driver phone is known, the tap does nothing and shows no message.
        if (serverFreightModel.driverPhone != null) {
            val yesNoDialog = AskYesNoDialog(
                context as FragmentActivity,
                true,
                context.getString(R.string.call_to_driver_title),
                context.getString(R.string.call_to_driver),
                context.getString(R.string.yes_str),
                context.getString(R.string.no_str)
            )

            yesNoDialog.setOnYesNoClickListener(object : AskYesNoDialog.AskYesNoDialogInterface {
                override fun yesClicked() {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:" + serverFreightModel.driverPhone)
                    context.startActivity(intent)
                    yesNoDialog.dismiss()
                }

                override fun noClicked() {
                    yesNoDialog.dismiss()
                }
            })

            yesNoDialog.show()
        }
    }

    fun cancelFreight(freightModel: ServerFreightModel) {
        // The dialog is constructed only once. Its constructor text therefore belongs to whichever
        // freight first created it.
        if (loadingAskDialog == null) {
            loadingAskDialog = LoadingAskDialog(
                context as FragmentActivity,
                true,
                context.getString(R.string.cancel_freight_str),
                String.format(context.getString(R.string.ask_to_cancel_freight_str), freightModel.product),
                context.getString(R.string.yes_str),
                context.getString(R.string.no_str)
            )
        }

        // The listener is replaced on every call, so Yes always acts on the freight passed to this
        // call.
        loadingAskDialog!!.setOnYesNoClickListener(object : LoadingAskDialog.AskLoadingDialogInterface {
            override fun yesClicked() {
                loadingAskDialog?.showProgressBar(true)
                // Koin's viewModel delegate is scoped to the activity, so repeated taps get the
                // same view model. prefs.token!! throws if no token is stored.
                val cancelFreightViewModel: CancelFreightViewModel by (context as FragmentActivity).viewModel()
                cancelFreightViewModel.cancelFreight(
                    context,
                    "enduser/load/reject/${freightModel.id}",
                    prefs.token!!
                )
                // The progress bar is hidden whatever the response. On success, any server message
                // is toasted, the host reloads, and the dialog closes. On failure the message is
                // shown and the dialog stays open, so the user can try again or press No. A null
                // response or a null success flag only stops the progress bar.
                cancelFreightViewModel.cancelFreightResponse.observe(context as FragmentActivity, Observer { response ->
                    loadingAskDialog?.showProgressBar(false)
                    response?.let { cancelFreightModel ->
                        cancelFreightModel.success?.let { success ->
                            if (success) {
                                if (cancelFreightModel.message != null)
                                    Toast.makeText(context, cancelFreightModel.message, Toast.LENGTH_LONG).show()
                                acceptedFreightsAdapterInterface.refreshAdapter()
                                loadingAskDialog?.dismiss()
                            } else {
                                if (cancelFreightModel.message != null)
                                    Toast.makeText(context, cancelFreightModel.message, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                })
            }

            override fun noClicked() {
                loadingAskDialog?.dismiss()
            }
        })

        // The text is set again on every call because the reused dialog still holds the text for
        // the freight it was first built with.
        loadingAskDialog!!.show()
        loadingAskDialog!!.setTextOfDialog(
            context.getString(R.string.cancel_freight_str),
            String.format(context.getString(R.string.ask_to_cancel_freight_str), freightModel.product)
        )
    }

    /**
     * Works like cancelFreight, except that the request carries the freight id and the requested
     * payment type id instead of a URL path. It uses the same shared dialog and the same lazy
     * creation.
     */
    fun changePaymentType(freightModel: ServerFreightModel, requestPaymentTypeId: Int, requestPaymentType: String) {
        if (loadingAskDialog == null) {
            loadingAskDialog = LoadingAskDialog(
                context as FragmentActivity,
                true,
                context.getString(R.string.change_freight_payment_str),
                String.format(
                    context.getString(R.string.ask_to_change_freight_payment_str),
                    freightModel.product,
                    requestPaymentType
                ),
                context.getString(R.string.yes_str),
                context.getString(R.string.no_str)
            )
        }

        loadingAskDialog!!.setOnYesNoClickListener(object : LoadingAskDialog.AskLoadingDialogInterface {
            override fun yesClicked() {
                loadingAskDialog?.showProgressBar(true)
                val changePaymentTypeViewModel: ChangePaymentTypeViewModel by (context as FragmentActivity).viewModel()
                changePaymentTypeViewModel.changePaymentType(
                    context,
                    freightModel.id,
                    requestPaymentTypeId,
                    prefs.token!!
                )
                // The response handling matches cancelFreight: success reloads the host and closes
                // the dialog, while failure only shows the message and keeps the dialog open.
                changePaymentTypeViewModel.changePaymentTypeResponse.observe(
                    context as FragmentActivity,
                    Observer { response ->
                        loadingAskDialog?.showProgressBar(false)
                        response?.let { changePaymentTypeModel ->
                            changePaymentTypeModel.success?.let { success ->
                                if (success) {
                                    if (changePaymentTypeModel.message != null)
                                        Toast.makeText(context, changePaymentTypeModel.message, Toast.LENGTH_LONG).show()
                                    acceptedFreightsAdapterInterface.refreshAdapter()
                                    loadingAskDialog?.dismiss()
                                } else {
                                    if (changePaymentTypeModel.message != null)
                                        Toast.makeText(context, changePaymentTypeModel.message, Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                    })
            }

            override fun noClicked() {
                loadingAskDialog?.dismiss()
            }
        })

        // The text is reset here so a reused dialog shows this freight's product and the payment
        // type chosen for this call.
        loadingAskDialog!!.show()
        loadingAskDialog!!.setTextOfDialog(
            context.getString(R.string.change_freight_payment_str),
            String.format(
                context.getString(R.string.ask_to_change_freight_payment_str),
                freightModel.product,
                requestPaymentType
            )
        )
    }

    /**
     * Lets the host replace or clear the shared dialog. After null is set, the next cancel or
     * payment change builds a new one.
     */
    fun setLoadingAskDialog(loadingAskDialog: LoadingAskDialog?) {
        this.loadingAskDialog = loadingAskDialog
    }

    fun getLoadingAskDialog(): LoadingAskDialog? {
        return loadingAskDialog
    }

    /**
     * Implemented by the host. It is called only after the server reports success for a cancel or
     * a payment-type change.
     */
    interface AcceptedFreightsAdapterInterface {
        fun refreshAdapter()
    }
}
