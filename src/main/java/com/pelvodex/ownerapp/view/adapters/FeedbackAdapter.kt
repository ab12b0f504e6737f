/*
 * Shows feedback options as a RecyclerView list in which each tap toggles an option's isChecked
 * flag. returnCheckedItems then gathers the ids of the checked options. Each row's tag holds its
 * position, which onClick uses to index the list passed to the constructor.
 */
package com.pelvodex.ownerapp.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvodex.ownerapp.databinding.FeedbackRowBinding
import com.pelvodex.ownerapp.model.FeedbackModel

class FeedbackAdapter(val context: Context, items: List<FeedbackModel>) :
    RecyclerView.Adapter<FeedbackAdapter.ViewHolder>(), View.OnClickListener {
    private var items: List<FeedbackModel> = listOf()

    init {
        this.items = items
    }

    inner class ViewHolder(val binding: FeedbackRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FeedbackModel, position: Int) {
            binding.item = item
            binding.executePendingBindings()
            // The position tag is set again on every bind, so it stays correct after the row is
            // recycled for another item.
            binding.rowLayout.tag = position
            binding.rowLayout.setOnClickListener(this@FeedbackAdapter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FeedbackRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onClick(view: View) {
        val position = view.tag as Int
        val item = items[position]
        // Flips the flag on the model itself, so the state survives rebinds and is what
        // returnCheckedItems reads.
        items[position].isChecked = !item.isChecked
        notifyDataSetChanged()
    }

    fun returnCheckedItems(): List<Int> {
        val checkedItems: MutableList<Int> = mutableListOf()
        for (item in items) {
            if (item.isChecked == true) {
                // Checked options with a null id are left out, so the result can be shorter than
                // the number of checked rows.
                if (item.id != null) {
                    checkedItems.add(item.id!!)
                }
            }
        }
        return checkedItems
    }
}
