/*
 * Shows a list of addresses in a RecyclerView and reports the tapped one through
 * AddressAdapterInterface. The holder stores each AddressModel as its row's tag and makes the
 * adapter the row's click listener, so onClick reads the model back from the tapped view. Before
 * reporting, onClick fills latitude and longitude from the geometry when it has at least two
 * coordinates, and it reports only when both end up set.
 */
package com.pelvodex.ownerapp.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvodex.ownerapp.databinding.AddressRowBinding
import com.pelvodex.ownerapp.model.AddressModel

class AddressAdapter(val context: Context, var addressAdapterInterface: AddressAdapterInterface) :
    RecyclerView.Adapter<AddressAdapter.ViewHolder>(), View.OnClickListener {
    private var items: MutableList<AddressModel> = mutableListOf()

    inner class ViewHolder(val binding: AddressRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AddressModel) {
            binding.item = item
            binding.executePendingBindings()
            // onClick casts this tag back to an AddressModel, so the tag must be on the same view
            // that gets the listener.
            binding.rowLayout.tag = item
            binding.rowLayout.setOnClickListener(this@AddressAdapter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AddressRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    fun refreshAdapter(addresses: List<AddressModel>) {
        // Copies the given list, so later changes to the caller's list do not alter the rows
        // shown.
        this.items = addresses.toList().toMutableList()
        notifyDataSetChanged()
    }

    fun clearAdapter() {
        this.items = mutableListOf<AddressModel>()
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onClick(view: View) {
        val item = view.tag as AddressModel

        // Geometry coordinates are ordered as [longitude, latitude]
        if (item.geom != null && item.geom!!.coordinates != null &&
            item.geom!!.coordinates!!.size > 1
        ) {
            // For example, coordinates [23.7, 37.9] give latitude 37.9 and longitude 23.7; with
            // fewer than two entries the address keeps its existing latitude and longitude.
            item.latitude = item.geom!!.coordinates!![1]
            item.longitude = item.geom!!.coordinates!![0]
        }
        // An address with no position from either source is ignored, so the tap does nothing.
        if (item.latitude != null && item.longitude != null) {
            addressAdapterInterface?.returnSelectedAddress(item)
        }
    }

    interface AddressAdapterInterface {
        fun returnSelectedAddress(addressModel: AddressModel)
    }
}
