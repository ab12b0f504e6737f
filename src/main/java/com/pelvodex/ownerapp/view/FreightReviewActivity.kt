/*
 * Shows a freight request passed in through the launching intent for review, and lets the user
 * change the vehicle count, the insurance flag and the pricing method before submitting it.
 * onCreate binds the model and starts loading the pricing methods through ListOfElementsViewModel,
 * and a successful load reveals the form and picks the first method. Radio-button clicks and the
 * insurance checkbox write straight into the shared freightModel, which insertFreight then checks
 * and posts through AddFreightViewModel. A successful post ends the screen with RESULT_OK, and
 * isInProgress blocks back navigation while the post runs.
 */
package com.pelvodex.ownerapp.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.pelvodex.ownerapp.BR
import com.pelvodex.ownerapp.FreightApplication
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.databinding.FreightReviewBinding
import com.pelvodex.ownerapp.model.FreightModel
import com.pelvodex.ownerapp.utils.NumberTextWatcherForThousand
import com.pelvodex.ownerapp.utils.ShareprefrenceManager
import com.pelvodex.ownerapp.viewmodel.AddFreightViewModel
import com.pelvodex.ownerapp.viewmodel.ListOfElementsViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import kotlinx.android.synthetic.main.freight_review.*

import org.koin.android.viewmodel.ext.android.viewModel

class FreightReviewActivity : AppCompatActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    lateinit var binding: FreightReviewBinding

    lateinit var freightModel: FreightModel
    lateinit var app: FreightApplication
    /**
     * True only while a submission is running, set by showProgressBar; onBackPressed reads it.
     */
    var isInProgress = false
    private val addFreightViewModel by viewModel<AddFreightViewModel>()
    private val listOfElementsViewModel by viewModel<ListOfElementsViewModel>()

    /**
     * Its token is read with !! before each request, so a stored token is required.
     */
    var prefs: ShareprefrenceManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.freight_review)
        prefs = ShareprefrenceManager(this@FreightReviewActivity)
        app = application as FreightApplication
        // The caller must put the model under the "FreightModel" key; every later step reads and
        // mutates this one instance.
        freightModel = intent.getParcelableExtra("FreightModel")
        binding.setVariable(BR.freight, freightModel)
        binding.executePendingBindings()

        // Both price fields format their input with thousands grouping as the user types.
        suggestedPriceEt.addTextChangedListener(NumberTextWatcherForThousand(suggestedPriceEt))

        cargoPriceEt.addTextChangedListener(NumberTextWatcherForThousand(cargoPriceEt))

        addVehicleNo.setOnClickListener(this)
        minusVehicleNo.setOnClickListener(this)
        pelvodexInsuranceChk.setOnCheckedChangeListener(this)

        retryButton.setOnClickListener(this)
        rb1.setOnClickListener(this)
        rb2.setOnClickListener(this)
        rb3.setOnClickListener(this)
        getPricingMethods()
    }

    fun insertFreight(view: View) {
        addFreight()
    }

    fun returnBack(view: View) {
        onBackPressed()
    }

    private fun getPricingMethods() {
        showFirstLoadProgressBar(true)

        // The "PricingMethods/Lookup" lookup fills the radio group; the observer below reacts to
        // its response.
        listOfElementsViewModel.listOfElementTypes(
            this@FreightReviewActivity,
            prefs?.token!!,
            "PricingMethods/Lookup",
            null
        )
        listOfElementsViewModel.listOfElementsViewModelResponse.observe(this, Observer { model ->
            showFirstLoadProgressBar(false)

            model?.let {
                it.success?.let {
                    if (it) {
                        childLayout.visibility = View.VISIBLE
                        binding.setVariable(BR.item, model)
                        binding.executePendingBindings()
                        rb1.isChecked = true


                        // The first method returned becomes the default, matching rb1 being
                        // checked above; if its id is 2, the price entry is hidden, as
                        // setRBClickMethod does.
                        model.data?.let {
                            if (it.size > 0) {
                                freightModel.PricingMethodId = it[0].id
                            }
                            if (it.isNotEmpty() && it[0].id == 2) {
                                enterPriceEt.visibility = View.GONE
                            } else {
                                enterPriceEt.visibility = View.VISIBLE
                            }
                        }


                    } else {
                        // A failed load leaves childLayout hidden and shows the retry button and
                        // server message; retry calls getPricingMethods again.
                        retryButton.visibility = View.VISIBLE
                        model.message?.let {
                            retryTxt.text = it
                            app.showSnakeBar(it, mainLayout)
                        }

                    }
                }

            }

        })

    }

    /**
     * Hiding only removes the spinner; the response handler decides whether the form or the retry
     * button appears.
     */
    private fun showFirstLoadProgressBar(shouldShow: Boolean) {
        if (shouldShow) {
            firstLoadProgressBar.visibility = View.VISIBLE
            childLayout.visibility = View.GONE
            retryButton.visibility = View.GONE


        } else {
            firstLoadProgressBar.visibility = View.GONE

        }
    }

    private fun addFreight() {

        // A suggested price is required unless the pricing method id is 2. For example, with
        // method 1 and PriceFromUser null, or with an empty price field, the user gets a snackbar
        // and focus moves to the price field.
        if ((!(freightModel.PricingMethodId != null && freightModel.PricingMethodId == 2) && !(freightModel.PriceFromUser != null && suggestedPriceEt.text.toString()
                .trim().isNotEmpty()))
        ) {
            val msg = getString(R.string.enter_suggested_price)

            app.showSnakeBar(msg, mainLayout)
            suggestedPriceEt.requestFocus()
            return

        } else if (freightModel.IsPelvodexInsurance && freightModel.CargoPrice == null) {
            val msg = getString(R.string.enter_cargo_price)

            app.showSnakeBar(msg, mainLayout)
            cargoPriceEt.requestFocus()
            return
        } else {
            // Stale values are cleared so that method 2 sends no user price and an uninsured
            // freight sends no cargo price.
            if (freightModel.PricingMethodId != null && freightModel.PricingMethodId == 2) {
                suggestedPriceEt.setText(null)
                freightModel.PriceFromUser = null
            }
            if (!freightModel.IsPelvodexInsurance) {
                cargoPriceEt.setText(null)
                freightModel.CargoPrice = null

            }
            showProgressBar(true)

            addFreightViewModel.AddFreightViewModel(
                this@FreightReviewActivity,
                freightModel,
                prefs?.token!!
            )
            // The progress bar is hidden on every response; only success == true closes the
            // screen, while a failure only shows the message.
            addFreightViewModel.addFreightResponse.observe(this, Observer { model ->
                showProgressBar(false)
                model?.let {
                    it.success?.let { t ->
                        it.message?.let {
                            app.showSnakeBar(it, mainLayout)

                            if (t) {
                                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                            }
                        }
                        if (t) {
                            val returnIntent = Intent()
                            // An empty intent with RESULT_OK tells the launching screen that the
                            // freight was added.
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()
                        }

                    }

                }

            })

        }

    }

    private fun showProgressBar(shouldShow: Boolean) {
        isInProgress = shouldShow
        if (shouldShow) {
            progressBar.visibility = View.VISIBLE
            verifyBtn.visibility = View.GONE


        } else {
            // INVISIBLE rather than GONE keeps the spinner's space, so the layout does not shift
            // when the button comes back.
            progressBar.visibility = View.INVISIBLE
            verifyBtn.visibility = View.VISIBLE
        }
    }


    /**
     * Back presses are ignored while a submission is running, so the screen cannot close before
     * the response arrives.
     */
    override fun onBackPressed() {
        if (!isInProgress) {
            super.onBackPressed()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!));
    }

    /**
     * Formats with the default locale's grouping, for example 1234567 becomes "1,234,567" in
     * English; any exception gives null.
     */
    public fun thousandFormatPrice(price: Int): String? {
        var formattedPrice: String? = null
        try {
            formattedPrice = String.format("%,d", price)
        } catch (e: Throwable) {
        }
        return formattedPrice
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.addVehicleNo -> {
                // The vehicle count stays between 1 and 5: pressing plus at 5 or minus at 1 leaves
                // it unchanged, but the view is still rebound.
                if (freightModel.VehicleNo!! < 5) {
                    freightModel.VehicleNo = freightModel.VehicleNo!! + 1

                }
                binding.setVariable(BR.freight, freightModel)
                binding.executePendingBindings()
            }
            R.id.minusVehicleNo -> {

                if (freightModel.VehicleNo!! > 1) {
                    freightModel.VehicleNo = freightModel.VehicleNo!! - 1

                }
                binding.setVariable(BR.freight, freightModel)
                binding.executePendingBindings()
            }
            R.id.retryButton -> getPricingMethods()
            else -> setRBClickMethod(v)
        }
    }

    /**
     * Exclusive selection across the three buttons is kept by hand. Each button's tag must be an
     * Int because it becomes PricingMethodId, and tag 2 hides the price entry.
     */
    private fun setRBClickMethod(rb: View) {
        when (rb.id) {
            R.id.rb1 -> {
                rb1.setChecked(true)
                rb2.setChecked(false)
                rb3.setChecked(false)
            }

            R.id.rb2 -> {
                rb2.setChecked(true)
                rb3.setChecked(false)
                rb1.setChecked(false)
            }
            R.id.rb3 -> {
                rb3.setChecked(true)
                rb1.setChecked(false)
                rb2.setChecked(false)
            }
        }
        freightModel.PricingMethodId = rb.tag as Int
        if (rb.tag as Int == 2) {
            enterPriceEt.visibility = View.GONE
        } else {
            enterPriceEt.visibility = View.VISIBLE
        }
    }

    /**
     * Every checkbox change is written into the model, and rebinding refreshes views bound to the
     * insurance flag.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        freightModel.IsPelvodexInsurance = isChecked
        binding.setVariable(BR.freight, freightModel)
        binding.executePendingBindings()


    }
}
