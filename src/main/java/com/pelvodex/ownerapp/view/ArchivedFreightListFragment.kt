/*
 * Shows a paged list of archived freights loaded from the url the fragment was created with.
 * onActivityCreated sets up the adapter, the RecyclerView and a scroll listener, then asks for the
 * first page. Each load goes through the view model, and the observed response hands that page to
 * the adapter, advances page and sets isLastPage when a page comes back short. The isLoading and
 * isLastPage flags, set by showProgressBar and the response handler, are what the scroll listener
 * reads to decide whether to ask for more. A failed response shows the server message in a
 * snackbar and, on the first page only, a retry button.
 */
package com.pelvodex.ownerapp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvodex.ownerapp.FreightApplication
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.abstractpkg.PaginationScrollListener
import com.pelvodex.ownerapp.model.FreightListResponseModel
import com.pelvodex.ownerapp.utils.ShareprefrenceManager
import com.pelvodex.ownerapp.view.adapters.ArchivedFreightsAdapter
import com.pelvodex.ownerapp.viewmodel.ListOfArchivedFreightsViewModel
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Acts as its own click listener so the retry button can reload the page that failed.
 */
class ArchivedFreightListFragment : Fragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(url: String) =
            ArchivedFreightListFragment().apply {
                // The url is kept in the arguments Bundle too, so a fragment the system recreates
                // gets it back in onCreate.
                arguments = Bundle().apply{ putString("url", url) }
                this.url = url
            }
    }

    /**
     * Set by newInstance or by onCreate from the arguments; as a lateinit it must be set before
     * the first load or reading it throws.
     */
    lateinit var url: String
    var prefs: ShareprefrenceManager? = null
    lateinit var app: FreightApplication
    private val listOfArchivedFreightsViewModel by viewModel<ListOfArchivedFreightsViewModel>()
    var archivedFreightAdapter: ArchivedFreightsAdapter? = null
    /**
     * Page size sent with every request; also the threshold for spotting the last page.
     */
    var limit = 20
    /**
     * One-based page number of the next page to request; it goes up only after a successful
     * response.
     */
    var page = 1
    var isLoading = false
    /**
     * Becomes true once a response returns fewer than limit items, which stops further scroll
     * loads.
     */
    var isLastPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if the arguments carry no "url" entry.
            url = it.getString("url")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_archived_freights, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Stays null if the fragment has no activity; the token is later read from it with !!,
        // which then throws.
        prefs = activity?.let { ShareprefrenceManager(it) }
        app = activity?.application as FreightApplication

        archivedFreightAdapter = ArchivedFreightsAdapter(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = archivedFreightAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            // Loads the next page when the list is scrolled to its end
            val fragmentscrollListener: PaginationScrollListener = object : PaginationScrollListener(requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager as LinearLayoutManager) {
                override fun hideFab() {
                }

                override fun loadMoreItems() {
                    getArchivedFreights()
                }

                override fun isLastPage(): Boolean {
                    return isLastPage
                }

                override fun isLoading(): Boolean {
                    return isLoading
                }

                override fun showFab() {
                }
            }
            addOnScrollListener(fragmentscrollListener)
        }
        requireView().findViewById<LinearLayout>(R.id.retryButton).setOnClickListener(this)
        // First load, made with page still at 1.
        getArchivedFreights()
    }


    private fun getArchivedFreights() {
        showProgressBar(true)
        // Requests the current page; the result arrives through the LiveData observed below, not
        // as a return value.
        listOfArchivedFreightsViewModel.listOfArchivedFreights(requireActivity(),prefs?.token!!,url,limit,page);
        listOfArchivedFreightsViewModel.listOfArchivedFreightsResponse.observe(this, object: Observer<FreightListResponseModel?> {
            override fun onChanged(response: FreightListResponseModel?) {
                showProgressBar(false)
                if (response != null){
                    if (response.success == true){
                        if (response.data != null){
                            // With limit 20, a page of 13 items sets isLastPage to true, while
                            // exactly 20 leaves it false and allows one more request.
                            isLastPage = response.data.size < limit
                            archivedFreightAdapter?.refreshAdapter(response.data)
                        }
                        // Checks the adapter's total item count rather than this page, so the
                        // empty text shows only when nothing at all has loaded.
                        if (archivedFreightAdapter!!.itemCount > 0){
                            requireView().findViewById<TextView>(R.id.emptyTxt).visibility = View.GONE
                        }else{
                            requireView().findViewById<TextView>(R.id.emptyTxt).visibility = View.VISIBLE
                        }
                        // Since page rises only here, a failed page keeps its number and a retry
                        // asks for the same page again.
                        page++
                    }else{
                        if (response.message != null ){
                            showRetryButton(response.message)
                            app.showSnakeBar(response.message,requireView().findViewById<LinearLayout>(R.id.mainLayout))
                        }
                    }
                }
            }
        })
    }

    private fun showRetryButton(message: String) {
        requireView().findViewById<TextView>(R.id.retryTxt).text = message
        // Page 1 failing means the list is empty, so the button is shown; later failures leave the
        // loaded rows and hide it.
        if (page == 1){
            requireView().findViewById<LinearLayout>(R.id.retryButton).visibility = View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.retryButton).visibility = View.GONE
        }
    }

    private fun showProgressBar(shouldShow: Boolean) {
        // Tying isLoading to the spinner stops the scroll listener from requesting another page
        // while one is still pending.
        isLoading = shouldShow
        // Hidden at the start and end of every load; on failure showRetryButton runs after this
        // and can show it again.
        requireView().findViewById<LinearLayout>(R.id.retryButton).visibility = View.GONE
        if (shouldShow){
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            // The full-screen circle appears only for the first page, while the bar appears for
            // every page.
            if (page == 1){
                requireView().findViewById<ProgressBar>(R.id.circleProgressBar).visibility = View.VISIBLE
            }
        }else{
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            requireView().findViewById<ProgressBar>(R.id.circleProgressBar).visibility = View.INVISIBLE
        }
    }

    override fun onClick(v: View) {
        getArchivedFreights()
    }
}
