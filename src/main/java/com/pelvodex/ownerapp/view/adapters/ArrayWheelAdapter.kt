/*
 * Serves a fixed set of strings to a wheel picker. The constructor's array is copied into a list,
 * which the count, lookup and index methods read.
 */
package com.pelvodex.ownerapp.view.adapters

import com.contrarywind.adapter.WheelAdapter

class ArrayWheelAdapter(mOptionsItems: Array<String>): WheelAdapter<Any> {
    override fun getItemsCount(): Int {
        return mOptionsItems.size
    }

    override fun getItem(index: Int): String {
        return mOptionsItems[index]
    }

    /**
     * With no match the loop runs to the end, so the result equals the item count, one past the
     * last index.
     */
    override fun indexOf(o: Any?): Int {
        var i = 0
        for (item in mOptionsItems) {
            if (item == o) {
                break
            }
            i++
        }
        return i
    }

    var mOptionsItems: MutableList<String> = mutableListOf()

    init {
        // Here mOptionsItems names the constructor's array, which shadows the property;
        // this.mOptionsItems is the list being filled.
        for (i in mOptionsItems.indices) {
            this.mOptionsItems.add(mOptionsItems[i])
        }
    }
}
