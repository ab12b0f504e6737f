/*
 * Shows the current freights as one unpaged list, requested with the token stored in prefs.
 * onCreate wires the retry button and adapter, then loads at once. Every load calls the view model
 * with the "enduser/load/current" path. On success the adapter is cleared and refilled, so the
 * list always matches the latest response. The adapter can ask for a reload through
 * refreshAdapter, and the retry button does the same through onClick. A failure shows the server
 * message in a snackbar and shows the retry button only while the list is empty.
 */
package com.pelvodex.ownerapp.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.pelvodex.ownerapp.FreightApplication
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.model.FreightListResponseModel
import com.pelvodex.ownerapp.utils.ShareprefrenceManager
import com.pelvodex.ownerapp.view.adapters.CurrentFreightsListAdapter
import com.pelvodex.ownerapp.viewmodel.ListOfFreightsViewModel
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import org.koin.android.viewmodel.ext.android.viewModel

class CurrentFreightsListActivity : AppCompatActivity(), CurrentFreightsListAdapter.AcceptedFreightsAdapterInterface, View.OnClickListener {

    var prefs: ShareprefrenceManager? = null
    lateinit var currentFreightsListAdapter: CurrentFreightsListAdapter
    lateinit var app: FreightApplication
    private val listOfCurrentFreightsViewModel by viewModel<ListOfFreightsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.current_freight_list)
        app = application as FreightApplication
        prefs = ShareprefrenceManager(this)
        findViewById<LinearLayout>(R.id.retryButton).setOnClickListener(this)
        // The activity is passed in twice, once as the context and once as the callback the
        // adapter uses to request a reload.
        currentFreightsListAdapter = CurrentFreightsListAdapter(this,prefs!!,this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = currentFreightsListAdapter
        getListOfCurrentFreights()
    }

    fun getListOfCurrentFreights(){
        showProgressBar(true)
        // Both prefs and its token are read with !!, so a missing token throws before any request
        // is made.
        listOfCurrentFreightsViewModel.listOfCurrentFreights(this,prefs!!.token!!,"enduser/load/current")
        listOfCurrentFreightsViewModel.freightListResponseModel.observe(this, object : Observer<FreightListResponseModel?> {
            override fun onChanged(t: FreightListResponseModel?) {
                showProgressBar(false)
                if (t != null){
                    if (t.success == true){
                        // Clearing before refreshing makes each response replace the shown rows
                        // instead of adding to them.
                        currentFreightsListAdapter.clearAdapter()
                        if (t.data != null)
                            currentFreightsListAdapter.refreshAdapter(t.data)
                        if (currentFreightsListAdapter.itemCount > 0){
                            findViewById<TextView>(R.id.emptyTxt).visibility = View.GONE
                        }else{
                            findViewById<TextView>(R.id.emptyTxt).visibility = View.VISIBLE
                        }
                    }else{
                        if (t.message != null ){
                            showRetryButton(t.message)
                            app.showSnakeBar(t.message,findViewById<CoordinatorLayout>(R.id.mainLayout))
                        }
                    }
                }
            }
        })
    }

    private fun showRetryButton(message: String?) {
        findViewById<TextView>(R.id.retryTxt).text = message
        // If earlier rows are still shown, the button stays hidden and only the snackbar reports
        // the failure.
        if (currentFreightsListAdapter.itemCount == 0){
            findViewById<LinearLayout>(R.id.retryButton).visibility = View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.retryButton).visibility = View.GONE
        }
    }

    fun showProgressBar(shouldShow: Boolean){
        // Hidden whenever loading starts or ends, so a stale retry prompt never sits beside the
        // spinner.
        findViewById<LinearLayout>(R.id.retryButton).visibility = View.GONE
        if (shouldShow){
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        }else{
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with ViewPump before the activity uses it, so its interceptors
        // apply to every view inflated here.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    fun backBtnPressed(view: View) {
        onBackPressed()
    }

    /**
     * Called back by the adapter; it empties the list first, so the spinner shows over a blank
     * list until the new data arrives.
     */
    override fun refreshAdapter() {
        currentFreightsListAdapter.clearAdapter()
        getListOfCurrentFreights()
    }

    /**
     * The retry button is the only view given this listener, and a click reruns the full load.
     */
    override fun onClick(v: View) {
        getListOfCurrentFreights()
    }
}
