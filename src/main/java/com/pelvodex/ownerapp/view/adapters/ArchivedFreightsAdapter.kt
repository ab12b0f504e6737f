/*
 * Binds server freight records to archived-freight rows in a RecyclerView using data binding. Rows
 * have no click handling, and the list changes only through refreshAdapter.
 */
package com.pelvodex.ownerapp.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvodex.ownerapp.databinding.ArchivedFreightRowBinding
import com.pelvodex.ownerapp.model.ServerFreightModel

class ArchivedFreightsAdapter(val context: Context) :
    RecyclerView.Adapter<ArchivedFreightsAdapter.ViewHolder>() {
    private var items: MutableList<ServerFreightModel> = mutableListOf()

    inner class ViewHolder(val binding: ArchivedFreightRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ServerFreightModel) {
            binding.freight = item
            // executePendingBindings applies the new freight at once, so a recycled row does not
            // briefly show the previous freight's values.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ArchivedFreightRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    fun refreshAdapter(freights: List<ServerFreightModel>) {
        // New freights are appended to the ones already held rather than replacing them: calls
        // with 10 and then 5 freights leave 15 rows, and no method empties the list.
        for (item in freights) {
            this.items.add(item)
        }
        // Redraws every row, because no per-item change is reported.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
