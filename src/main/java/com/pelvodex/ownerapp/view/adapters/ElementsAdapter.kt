/*
 * Lists element types in a RecyclerView, lets the user narrow them by title and marks one as
 * chosen. It keeps two lists: items holds everything loaded, and filteredItems holds what the rows
 * show. Each filter query rebuilds filteredItems from items. A row tap moves the checked flag in
 * items to the tapped element, stores that element in selectedItem and then notifies the dialog
 * through ElementsAdapterDialogInterface.
 */
package com.pelvodex.ownerapp.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.pelvodex.ownerapp.databinding.ElementTypeRowBinding
import com.pelvodex.ownerapp.model.ElementModel

class ElementsAdapter(val context: Context, val elementsAdapterDialogInterface: ElementsAdapterDialogInterface) :
    RecyclerView.Adapter<ElementsAdapter.ViewHolder>(), View.OnClickListener, Filterable {
    var items: MutableList<ElementModel> = mutableListOf()
    var filteredItems: MutableList<ElementModel> = mutableListOf()
    var selectedItem: ElementModel? = null

    inner class ViewHolder(val binding: ElementTypeRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ElementModel) {
            binding.item = item
            binding.executePendingBindings()
            // onClick reads this tag to learn which element was tapped.
            binding.row.tag = item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ElementTypeRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    fun refreshAdapter(elements: List<ElementModel>){

        // Elements are appended to both lists, so loading the same elements twice shows each of
        // them twice.
        for (item in elements) {
            this.items.add(item)
            this.filteredItems.add(item)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(filteredItems[position])
        // Every bound row sends its taps to onClick, which finds the element from the row's tag.
        holder.binding.row.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        this.selectedItem = v.tag as ElementModel
        // Clearing the old check before setting the new one leaves one element checked, provided
        // at most one was checked before. The lookup by id applies the flag to the loaded object
        // in items, which the filtered rows also show.
        val selectedType = items.find { item -> item.checked == true }
        selectedType?.checked = false
        val newSelectedItem = items.find { item -> item.id == selectedItem?.id }
        newSelectedItem?.checked = true
        // A full redraw updates both the row that lost its check and the row that gained it.
        notifyDataSetChanged()
        elementsAdapterDialogInterface.itemClicked()
    }

    override fun getFilter(): Filter {
        return object: Filter(){
            /**
             * Matching is a case-sensitive substring test on title: the query "Wall" matches "Wall
             * panel" but not "wall panel".
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults{
                val filterString = charSequence.toString()
                val results = FilterResults()
                if(filterString.isEmpty()){
                    // An empty query shows the full list, as a copy, so a later refresh does not
                    // add each item twice to one shared list.
                    results.values = ArrayList(items)
                } else {
                    val filteredList: ArrayList<ElementModel> = arrayListOf()
                    for(item in items){
                        if(item.title!!.contains(filterString)){
                            filteredList.add(item)
                        }
                    }
                    results.values = filteredList
                }
                return results
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults){
                // Only the shown list is replaced; filtering never changes items.
                filteredItems = filterResults.values as ArrayList<ElementModel>
                notifyDataSetChanged()
            }

        }
    }

    interface ElementsAdapterDialogInterface{
        fun itemClicked()
    }
}
