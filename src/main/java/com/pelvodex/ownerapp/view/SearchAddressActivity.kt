/*
 * An address-picking screen that loads an address list with the stored token on start, runs a
 * delayed search as the user types, and lets the user set a province filter from a dialog. Each
 * text change cancels the pending Timer, and a new one-second task posts searchAddress back to the
 * main thread through TimehandlerSearch. Results from either view model replace the adapter's
 * contents. The single addressModel is both the layout's bound item and the object sent as the
 * search query, and its filter holds the chosen province. Picking an address returns it to the
 * caller and closes the screen.
 */
package com.pelvodex.ownerapp.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.pelvodex.ownerapp.BR
import com.pelvodex.ownerapp.FreightApplication
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.databinding.SearchAddressActivityBinding
import com.pelvodex.ownerapp.model.AddressListResponseModel
import com.pelvodex.ownerapp.model.AddressModel
import com.pelvodex.ownerapp.model.ElementModel
import com.pelvodex.ownerapp.model.SearchAddressResponseModel
import com.pelvodex.ownerapp.utils.ShareprefrenceManager
import com.pelvodex.ownerapp.view.adapters.AddressAdapter
import com.pelvodex.ownerapp.view.dialog.ElementListDialogFragment
import com.pelvodex.ownerapp.viewmodel.GetAddressViewModel
import com.pelvodex.ownerapp.viewmodel.SearchAddressViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.search_address_activity.*

import org.koin.android.viewmodel.ext.android.viewModel

class SearchAddressActivity : AppCompatActivity(), AddressAdapter.AddressAdapterInterface,
    View.OnClickListener {

    lateinit var app: FreightApplication
    lateinit var binding: SearchAddressActivityBinding
    private val getAddressViewModel: GetAddressViewModel by viewModel()
    private val searchAddressViewModel: SearchAddressViewModel by viewModel()
    lateinit var addressAdapter: AddressAdapter
    var prefs: ShareprefrenceManager? = null
    lateinit var addressModel: AddressModel
    var timer: Timer? = null

    /**
     * Created while the activity is constructed, so it posts to the main thread; TimerTask.run
     * executes on the Timer's own thread, and searchAddress touches views.
     */
    val TimehandlerSearch: Handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<SearchAddressActivityBinding>(
            this,
            R.layout.search_address_activity
        )

        prefs = ShareprefrenceManager(this)
        addressModel = AddressModel()
        // Starts the filter from the last province the user picked, so the first search is already
        // scoped to it.
        addressModel.filter = prefs?.defSearchProvince

        // The layout's item and the search request share this one instance.
        binding.setVariable(BR.item, addressModel)
        binding.executePendingBindings()

        app = (application as FreightApplication)

        addressAdapter = AddressAdapter(this, this)


        recyclerView.adapter = addressAdapter

        provinceBtn.setOnClickListener(this)

        // Search runs one second after the last text change
        searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                // Debounce: typing "a" then "b" within a second cancels the first Timer in
                // onTextChanged, so only one search runs, 1000 ms after the "b".
                timer = Timer()

                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        TimehandlerSearch.post(Runnable { searchAddress() })

                    }
                }, 1000)

            }

            override
            fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override
            fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs before afterTextChanged for the same edit, so the previous pending search
                // is dropped before a new one is scheduled.
                timer?.cancel()
            }
        })


        getListOfAddress()
    }

    fun getListOfAddress() {

        showProgressBar(true)
        // Throws if prefs or its token is null.
        getAddressViewModel.GetAddressViewModel(this, prefs?.token!!)

        getAddressViewModel.getAddressResponse.observe(
            this,
            Observer<AddressListResponseModel?> { result: AddressListResponseModel? ->

                showProgressBar(false)

                if (result != null) {

                    val status: Boolean? = result.success
                    val message: String? = result.message

                    // A null success flag is ignored; false shows the server message in a snackbar
                    // only when one is present.
                    when (status) {
                        true -> {
                            val value = result.data


                            if (value != null) {
                                // The list is replaced, not appended to.
                                addressAdapter.clearAdapter()
                                addressAdapter.refreshAdapter(value)
                            }
                        }

                        false -> {
                            if (message != null)
                                app.showSnakeBar(message, mainLayout)
                        }
                        else -> {}
                    }

                }
            })

    }

    fun searchAddress() {

        showProgressBar(true)
        searchAddressViewModel.searchAddress(this, addressModel)

        searchAddressViewModel.searchAddressResponse.observe(
            this,
            Observer<SearchAddressResponseModel?> { result: SearchAddressResponseModel? ->

                showProgressBar(false)

                if (result != null) {
                    // Cleared even when result.value is null, which leaves the list empty.
                    addressAdapter.clearAdapter()

                    result.value?.let { addressAdapter.refreshAdapter(it) }

                }
            })

        searchAddressViewModel.searchAddressError.observe(
            this,
            Observer {

                showProgressBar(false)

                // Search errors appear as a short toast rather than a snackbar.
                if (it != null) {
                    Toast.makeText(
                        this,
                        it, Toast.LENGTH_SHORT
                    ).show()
                }
            })

    }

    fun showProgressBar(shouldShow: Boolean) {

        // searchBtn and the two progress bars swap visibility, so the button is hidden while a
        // request is in flight.
        if (shouldShow) {
            progressBar.visibility = View.VISIBLE
            progressBarCenter.visibility = View.VISIBLE
            searchBtn.visibility = View.INVISIBLE
        } else {
            progressBar.visibility = View.INVISIBLE
            progressBarCenter.visibility = View.INVISIBLE
            searchBtn.visibility = View.VISIBLE
        }


    }

    override fun onDestroy() {
        // A search still pending from the last edit is dropped with the screen.
        timer?.cancel()
        super.onDestroy()
    }

    fun backBtnPressed(view: View) {
        super.onBackPressed()
    }


    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    /**
     * Called by AddressAdapter when a row is chosen.
     */
    override fun returnSelectedAddress(addressModel: AddressModel) {

        val intent = Intent()
        // The caller reads the address under this key.
        intent.putExtra("AddressModel", addressModel)
        // RESULT_OK plus the extra lets the caller tell a picked address from a back press.
        setResult(Activity.RESULT_OK, intent)
        finish()

    }

    override fun onClick(v: View) {
        if (v.id == R.id.provinceBtn)
            openListDialog()
    }


    fun openListDialog() {

        // Tag 5 marks this as the province list; okClicked checks the same tag.
        var elementListDialogFragment =
            ElementListDialogFragment(this, 5, resources.getString(R.string.select_province))
        elementListDialogFragment.setOnVerifyCancelClickListener(object :
            ElementListDialogFragment.ListDialogInterface {
            override fun okClicked(
                elementModel: ElementModel?,
                preSelectedItem: ElementModel?
            ) {

                // A null selection or another tag leaves the filter unchanged.
                if (elementListDialogFragment.viewTag == 5 && elementModel != null) {

                    addressModel.filter = elementModel.title

                    // Persisted so the next visit starts with the same province filter.
                    prefs?.defSearchProvince = elementModel.title
                    // Stored as "latitude,longitude"; for example, 35.7 and 51.4 give "35.7,51.4".
                    prefs?.centerMap = "${elementModel.latitude},${elementModel.longitude}"

                    // Re-runs the search with the new filter at once, without waiting for a text
                    // change.
                    searchAddress()

                    // Rebinding makes the layout show the new filter value.
                    binding.setVariable(BR.item, addressModel)
                    binding.executePendingBindings()

                }

            }
        })

        elementListDialogFragment.show(supportFragmentManager, "ElementListDialogFragment")

    }
}
