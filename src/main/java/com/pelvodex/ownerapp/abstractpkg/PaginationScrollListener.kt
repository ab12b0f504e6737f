package com.pelvodex.ownerapp.abstractpkg

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the list is scrolled to its last item, unless a page is loading or
 * the last page is in. Scrolling down hides the floating button, scrolling up shows it.
 */
abstract class PaginationScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) hideFab() else if (dy < 0) showFab()

        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (!isLoading() && !isLastPage() && lastVisibleItemPosition >= 0
            && lastVisibleItemPosition >= layoutManager.itemCount - 1
        ) {
            loadMoreItems()
        }
    }

    abstract fun hideFab()

    abstract fun showFab()

    abstract fun loadMoreItems()

    abstract fun isLastPage(): Boolean

    abstract fun isLoading(): Boolean
}
