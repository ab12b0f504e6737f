/*
 * Handles the OK of an element-list dialog according to its viewTag. Tags 1, 5 and 7 open a second
 * dialog, with tags 2, 6 and 8, seeded with the chosen item. That dialog's OK writes
 * preSelectedItem and selectedItem into a pair of fields on the activity's freightModel. Tags 3
 * and 4 store the selection directly. Each path ends by rebinding the freight variable so the
 * views show the updated model.
 */
package com.pelvodex.ownerapp.view

import com.pelvodex.ownerapp.BR
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.model.ElementModel
import com.pelvodex.ownerapp.view.dialog.ElementListDialogFragment

internal class OpenListDialogListener(private val activity: OrderFreightMapActivity, private val elementListDialogFragment: ElementListDialogFragment) : ElementListDialogFragment.ListDialogInterface {
    override fun okClicked(selectedItem: ElementModel?, preSelectedItem: ElementModel?) {
        // Any other tag changes nothing in the model but still reaches the rebind below.
        when (elementListDialogFragment.viewTag) {
            5 -> {
                val title = activity.getString(R.string.src_select_city)
                // selectedItem!! throws if OK is pressed with nothing chosen. The chosen province
                // seeds the source-city dialog.
                val sourceDialogFragment = ElementListDialogFragment(activity, 6, title, selectedItem!!)
                sourceDialogFragment.setOnVerifyCancelClickListener(object : ElementListDialogFragment.ListDialogInterface {
                    override fun okClicked(selectedItem: ElementModel?, preSelectedItem: ElementModel?) {
                        // preSelectedItem fills the province field and selectedItem fills the city
                        // field. This callback fires later, when the user confirms the city
                        // dialog.
                        activity.freightModel.srcProvinceModel = preSelectedItem!!
                        activity.freightModel.srcCityModel = selectedItem!!

                        // It rebinds on its own because the outer rebind has already run by the
                        // time this callback fires.
                        activity.binding.setVariable(BR.freight, activity.freightModel)
                        activity.binding.executePendingBindings()
                    }
                })
                // The outer method goes on to rebind right away, before any city is picked.
                sourceDialogFragment.show(activity.supportFragmentManager, "ElementListDialogFragment")
            }
            7 -> {
                val title = activity.getString(R.string.dst_select_city)
                // Same flow as tag 5, but it fills the destination province and city fields.
                val destinationDialogFragment = ElementListDialogFragment(activity, 8, title, selectedItem!!)
                destinationDialogFragment.setOnVerifyCancelClickListener(object : ElementListDialogFragment.ListDialogInterface {
                    override fun okClicked(selectedItem: ElementModel?, preSelectedItem: ElementModel?) {
                        activity.freightModel.dstProvinceModel = preSelectedItem!!
                        activity.freightModel.dstCityModel = selectedItem!!

                        activity.binding.setVariable(BR.freight, activity.freightModel)
                        activity.binding.executePendingBindings()
                    }
                })
                destinationDialogFragment.show(activity.supportFragmentManager, "ElementListDialogFragment")
            }
            4 -> {
                // No follow-up dialog is shown here; the selection takes effect through the shared
                // rebind at the end.
                activity.freightModel.packingModel = selectedItem!!

            }
            3 -> {
                activity.freightModel.freightModel = selectedItem!!
            }
            1 -> {
                val title = activity.getString(R.string.select_barrier_type)
                // The chosen vehicle seeds the barrier dialog. Its OK stores the vehicle from
                // preSelectedItem and the barrier from selectedItem.
                val barrierDialogFragment = ElementListDialogFragment(activity, 2, title, selectedItem!!)
                barrierDialogFragment.setOnVerifyCancelClickListener(object : ElementListDialogFragment.ListDialogInterface {
                    override fun okClicked(selectedItem: ElementModel?, preSelectedItem: ElementModel?) {
                        activity.freightModel.vehicleModel = preSelectedItem!!
                        activity.freightModel.barrierModel = selectedItem!!
                        activity.binding.setVariable(BR.freight, activity.freightModel)
                        activity.binding.executePendingBindings()
                    }
                })
                barrierDialogFragment.show(activity.supportFragmentManager, "ElementListDialogFragment")
            }
        }
        // executePendingBindings applies the new freight value to the views immediately instead of
        // on the next frame.
        activity.binding.setVariable(BR.freight, activity.freightModel)
        activity.binding.executePendingBindings()
    }

}
