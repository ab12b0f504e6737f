/*
 * Lets the owner rate a driver for one load. It reads the driver name, avatar and load id from
 * intent extras, then fetches feedback reasons through one view model and splits them into a
 * positive and a negative checklist, each backed by its own FeedbackAdapter. On submit, the
 * checked items from both adapters, the star rating and the comment go to a second view model
 * together with LoadId. The reasons must load before saving, because the adapter fields start
 * empty and are only replaced once data arrives. The only call to finish() follows a successful
 * save.
 */
package com.pelvodex.ownerapp.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelvodex.ownerapp.FreightApplication
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.model.FeedbackModel
import com.pelvodex.ownerapp.utils.ShareprefrenceManager
import com.pelvodex.ownerapp.view.adapters.FeedbackAdapter
import com.pelvodex.ownerapp.viewmodel.GetRateDriverFeedbackViewModel
import com.pelvodex.ownerapp.viewmodel.SaveFeedbackViewModel
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.android.synthetic.main.activity_rate_driver.*
import org.koin.android.viewmodel.ext.android.viewModel

class RateDriverActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var app:FreightApplication
    private val getRateDriverFeedbackViewModel: GetRateDriverFeedbackViewModel by viewModel()
    private val saveFeedbackViewModel: SaveFeedbackViewModel by viewModel()
    /**
     * Stays 0 when the "loadId" extra is absent. The same value is used for the save request and
     * for cancelling the notification.
     */
    var LoadId:Int = 0
    var prefs: ShareprefrenceManager?=null
    // Empty until the feedback list loads, so a save before then sends no reasons.
    var positiveFeedbackAdapter = FeedbackAdapter(this, listOf())
    var negativeFeedbackAdapter = FeedbackAdapter(this, listOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rate_driver)
        app=application as FreightApplication
        prefs =ShareprefrenceManager(this)
        insertCommentBtn.setOnClickListener(this)
        retryButton.setOnClickListener(this)

        // Initializing data
        val driver = if (intent.hasExtra("driver")) this.intent.getStringExtra("driver")!! else ""
        val driverAvatar:String=if (intent.hasExtra("driver_avatar")) this.intent.getStringExtra("driver_avatar")!! else ""
        if(intent.hasExtra("loadId")){
            // The extra arrives as a string and is parsed with toInt, so a non-numeric value
            // throws in onCreate.
            LoadId = this.intent.getStringExtra("loadId")!!.toInt()
        }

        // The driver name is empty when the "driver" extra is missing.
        rateDriverNameTxt.text = String.format(getString(R.string.rate_to_driver_text), driver)
        // The profile drawable shows while the avatar loads and replaces it if loading fails.
        val options = RequestOptions()
        options.placeholder(R.drawable.profile)
        options.error(R.drawable.profile)

        Glide.with(this)
            .load(driverAvatar)
            .apply(options)
            .apply(RequestOptions.circleCropTransform())
            .into(avatarImg)
        getRateDriverFeedback()
    }

    private fun getComment():String{
        return commentEt.text.toString().trim()
    }
    override fun onClick(v: View) {
        when (v.id) {

            R.id.insertCommentBtn -> {
                // insert rate to driver here...
                saveFeedback()
            }
            R.id.retryButton -> {
                getRateDriverFeedback()
            }
        }
    }

    private fun getRateDriverFeedback(){
        showProgressBar(true)
        // The !! throws if prefs holds no token.
        val token = prefs?.token!!
        getRateDriverFeedbackViewModel.getRateDriverFeedback(this,token)
        // Each call, including every retry, registers another observer on the same response for
        // this lifecycle.
        getRateDriverFeedbackViewModel.getRateDriverFeedbackResponse.observe(this,
            Observer { getRateDriverFeedbackResponseModel->
                showProgressBar(false)
                if(getRateDriverFeedbackResponseModel!=null){
                    when(getRateDriverFeedbackResponseModel.success){
                        true ->
                            getRateDriverFeedbackResponseModel.data?.let {
                                val positiveDataList = ArrayList<FeedbackModel>()
                                val negativeDataList = ArrayList<FeedbackModel>()
                                // Null items are dropped. Only feedbackType 1 counts as positive;
                                // any other value, null included, goes to the negative list. For
                                // example, types [1, 2, null, 1] give 2 positive and 2 negative
                                // items.
                                for (data in it.filterNotNull()){
                                    if(data.feedbackType!=null && data.feedbackType == 1){
                                        positiveDataList.add(data)
                                    } else {
                                        negativeDataList.add(data)
                                    }
                                }
                                // Titles are hidden for empty lists, and nothing here shows them
                                // again.
                                if(positiveDataList.size==0){
                                    positiveTitleTxt.visibility=View.GONE
                                }
                                if(negativeDataList.size==0){
                                    negativeTitleTxt.visibility=View.GONE
                                }
                            // Replacing the adapters discards any boxes checked in the previous
                            // ones.
                            positiveFeedbackAdapter = FeedbackAdapter(this,positiveDataList )
                            positiveFeedbackRV.adapter= positiveFeedbackAdapter

                            negativeFeedbackAdapter = FeedbackAdapter(this,negativeDataList )
                            negativeFeedbackRV.adapter= negativeFeedbackAdapter
                        }
                        // A failure with a null message shows nothing, and the retry button stays
                        // hidden because showProgressBar(false) just hid it.
                        false->{
                            getRateDriverFeedbackResponseModel.message?.let {
                                showRetryButton(it)
                                app.showSnakeBar(it,mainLayout) }
                        }
                        else -> {}
                    }
                }
            })
    }
    fun saveFeedback(){
        showSaveProgressBar(true)

        // Positive picks come first, followed by negative ones. The rating is sent through toInt,
        // which drops any fraction, so 3.5 stars becomes 3.
        var checkedList = positiveFeedbackAdapter.returnCheckedItems()
        // we have both lists [positive list - negative list]
        checkedList+=negativeFeedbackAdapter.returnCheckedItems()

        // Time to send the request
        saveFeedbackViewModel.saveFeedback(this,driverRate.rating.toInt(),getComment(),checkedList,LoadId)
        saveFeedbackViewModel.saveFeedbackResponse.observe(this,
            Observer { getsaveFeedbackResponseModel->
                showSaveProgressBar(false)
                if(getsaveFeedbackResponseModel!=null){
                   when(getsaveFeedbackResponseModel.success){
                       true ->{
                           // Clears the notification tied to this load before leaving the screen.
                           app.cancelNotification(this,LoadId)
                           getsaveFeedbackResponseModel.message?.let { Toast.makeText(this,it, Toast.LENGTH_SHORT).show()}
                          // On failure the screen stays open with the snackbar, so the user can
                          // submit again.
                          finish()
                       }
                       false ->
                           getsaveFeedbackResponseModel.message?.let { app.showSnakeBar(it,mainLayout) }
                       else -> {}
                   }
                }
            })
    }
  /**
   * Called after showProgressBar(false), which hides the retry button, so this must run second for
   * the button to stay visible.
   */
  private fun showRetryButton(message:String){
      retryTxt.text = message
      retryButton.visibility = View.VISIBLE
  }

    private fun showProgressBar(shouldShow:Boolean){
        // Hidden on both show and hide, so a new fetch always clears an earlier retry prompt.
        retryButton.visibility = View.GONE
        if(shouldShow){
            circleProgressBar.visibility= View.VISIBLE
        } else {
            circleProgressBar.visibility = View.GONE
        }
    }
    /**
     * Hides the submit button while a save is pending, so it can't be tapped again mid-request.
     */
    private fun showSaveProgressBar(shouldShow:Boolean){
        if(shouldShow){
            progressBar.visibility= View.VISIBLE
            insertCommentBtn.visibility =View.GONE
        } else {
            progressBar.visibility = View.GONE
            insertCommentBtn.visibility = View.VISIBLE

        }
    }
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
        return
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context for ViewPump so it can intercept view inflation. The !! throws if
        // the context is null.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }
}
