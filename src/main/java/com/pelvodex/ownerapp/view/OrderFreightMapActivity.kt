/*
 * Lets the user pick a source point and then a destination point by moving a Google map under a
 * fixed center pin, then fill in freight details in a bottom sheet before opening a review screen.
 * Every camera move rewrites mapCenter as a "lat,lng" string. addMarker turns that string into
 * srcMarker first and dstMarker second, copies the coordinates into freightModel and starts a
 * two-step reverse address lookup. Back presses undo those steps in reverse order before the
 * screen closes. freightModel is the single mutable state; it is rebound to the data binding after
 * each change, and address search, province picks and location fixes all move the camera by way of
 * mapCenter.
 */
package com.pelvodex.ownerapp.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.alirezaafkar.sundatepicker.DatePicker
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelvodex.ownerapp.BR
import com.pelvodex.ownerapp.FreightApplication
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.databinding.ActivityMapsBinding
import com.pelvodex.ownerapp.model.AddressModel
import com.pelvodex.ownerapp.model.Date
import com.pelvodex.ownerapp.model.ElementModel
import com.pelvodex.ownerapp.model.FastReverseSearchAddressResponseModel
import com.pelvodex.ownerapp.model.FreightModel
import com.pelvodex.ownerapp.model.GetTonKilometerResponseModel
import com.pelvodex.ownerapp.utils.ShareprefrenceManager
import com.pelvodex.ownerapp.view.dialog.AskYesNoDialog
import com.pelvodex.ownerapp.view.dialog.ElementListDialogFragment
import com.pelvodex.ownerapp.view.dialog.LoadingDialog
import com.pelvodex.ownerapp.view.dialog.SelectTimeDialog
import com.pelvodex.ownerapp.viewmodel.FastReverseSearchAddressViewModel
import com.pelvodex.ownerapp.viewmodel.GetTonKilometerViewModel
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.activity_maps.*
import kotlinx.android.synthetic.main.order_freight_sheet.*
import org.koin.android.viewmodel.ext.android.viewModel

class OrderFreightMapActivity : AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraChangeListener, View.OnClickListener, DateSetListener {


    /**
     * Which of the two markers is null decides the current step: both null means the source is
     * being chosen, only srcMarker set means the destination is being chosen, and both set means
     * the sheet is showing.
     */
    var srcMarker: Marker? = null
    var dstMarker: Marker? = null
    lateinit var app: FreightApplication
    var isTrafficEnabled: Boolean = false
    /**
     * While true, each location fix recenters the camera and stops updates. addMarker sets it
     * false once the source is placed, so later fixes cannot pull the camera away; it is read with
     * !! and never set to null here.
     */
    var changeCameraPosition: Boolean? = true
    lateinit var freightModel: FreightModel
    private lateinit var sheetBehavior: BottomSheetBehavior<*>
    var mapFragment: SupportMapFragment? = null
    /**
     * Measured height of peekHeightView, used as the sheet's peek height once the sheet expands;
     * stays 0 until the first layout pass has run.
     */
    var dynamicHeight = 0

    /**
     * Set only through showProgressBar; while true, onBackPressed returns at once.
     */
    var isInProgress: Boolean = false
    var loadingDialog: LoadingDialog? = null
    lateinit var selectTimeDialog: SelectTimeDialog
    private val getTonKilometerViewModel: GetTonKilometerViewModel by viewModel()
    lateinit var prefs: ShareprefrenceManager
    private val fastReverseSearchAddressViewModel: FastReverseSearchAddressViewModel by viewModel()

    lateinit var binding: ActivityMapsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the synthetic view references, such as povinceTxt
        // just below, are read.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_maps)
        prefs = ShareprefrenceManager(this)
        // Replaces the field's default center with the saved one, so the map opens where the last
        // province pick left it.
        mapCenter = prefs.centerMap
        povinceTxt.text = prefs.defSearchProvince
        app = application as FreightApplication
        changeCameraPosition = true
        // Must run before any click or map callback, because they all read the lateinit
        // freightModel.
        primaryFreight()
        // Initialize Fused location
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Initialize Settings Client
        mSettingsClient = LocationServices.getSettingsClient(this)

        // Build the LocationCallback, LocationRequest and LocationSettingsRequest
        createLocationCallback()
        // buildLocationSettingsRequest reads mLocationRequest with !!, so the request has to exist
        // first.
        createLocationRequest()
        buildLocationSettingsRequest()

        // Exactly one branch runs: updates start when fine location is granted, otherwise the
        // permission is requested, and onRequestPermissionsResult starts updates if it is granted.
        if (checkPermissions()) {
            startLocationUpdates()
        } else if (!checkPermissions()) {
            requestPermissions()
        }
        // The map loads asynchronously; googleMap stays null until onMapReady assigns it.
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment!!.getMapAsync(this)
        // The center pin starts with the source icon because the first tap on it places the
        // source.
        setCenterImage("src_marker")

        sheetBehavior = BottomSheetBehavior.from(scrollView)
        calculatePeakHeight()
        cancelBtn.setOnClickListener(this)
        verifyBtn.setOnClickListener(this)
        minusTuna.setOnClickListener(this)
        addTuna.setOnClickListener(this)
        sentDateBtn.setOnClickListener(this)

    }

    /**
     * Adds a one-shot global layout listener: it removes itself before calling f, so f runs once,
     * after the next layout pass, when view sizes are known. crossinline lets the lambda be called
     * from inside the listener object.
     */
    inline fun View.waitForLayout(crossinline f: () -> Unit) {
        this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@waitForLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        })
    }

    /**
     * Stores the height of peekHeightView once it is laid out; until then dynamicHeight stays 0.
     */
    fun calculatePeakHeight() {
        peekHeightView.waitForLayout {
            dynamicHeight = peekHeightView.height
        }
    }

    /**
     * Builds the initial model. Placeholder ElementModels carry id 0, which verifyBtn treats as
     * not chosen. Weight and vehicle count start at 1.
     */
    fun primaryFreight() {
        // The time string is built without zero padding, so 9:05 becomes "9:5".
        val c = Calendar.getInstance()
        val hours = c[Calendar.HOUR_OF_DAY]
        val minutes = c[Calendar.MINUTE]
        val time = "$hours:$minutes"
        val vehicleModel = ElementModel(0, getString(R.string.select_car_type))
        val barrierModel = ElementModel(0, "" )
        val freightModel = ElementModel(0, getString(R.string.select_freight_type))
        val packingModel = ElementModel(0, getString(R.string.select_wrap_type))

        val weight: Int? = 1
        val vehicleNo: Int? = 1
        val data = Date()
        val srcProvaice = ElementModel(0, getString(R.string.src_select_province))
        val src = ElementModel(0, "")
        val dstProvaice = ElementModel(0, getString(R.string.dst_select_province))
        val dst = ElementModel(0, "")
        // The local freightModel above shadows the property, so this. is needed to store the new
        // model on the activity.
        this.freightModel = FreightModel(null, null, null, null,
                vehicleModel, barrierModel, freightModel, packingModel, null,
                weight, vehicleNo, null, null, data, null, time, srcProvaice,
                src, dstProvaice, dst, null, null, null, null, null, null, false, false, null)
        // The same model instance is mutated everywhere and rebound as the freight variable, then
        // executed immediately so the views update now.
        binding.setVariable(BR.freight, this.freightModel)
        binding.executePendingBindings()
        // Created once here and reused by every selectTime call.
        selectTimeDialog = SelectTimeDialog(this,true)


    }
    /**
     * Looks the drawable up by name at runtime; getIdentifier returns 0 when no drawable has that
     * name.
     */
    fun setCenterImage(imageName: String){
        val imageResource = resources.getIdentifier(imageName, "drawable", packageName)
        centerImg!!.setImageDrawable(resources.getDrawable(imageResource))
    }

    /**
     * The center under the pin as "lat,lng". onCameraChange rewrites it on every camera change,
     * and the marker, search and province code all parse it by splitting on the comma.
     */
    var mapCenter="35.685657,51.421047"
    /**
     * Click handler from the layout; it always places the destination marker when the source
     * already exists.
     */
    fun addMarker(view: View?){
       addMarker(true)
    }
    /**
     * Places the marker for the current step at mapCenter. The first call creates srcMarker,
     * stores srcCoord and nudges the camera off the new marker. A second call stores dstCoord.
     * With addDstMarker true it then adds dstMarker, fits both markers on screen, expands the
     * sheet and starts the address lookup. With false it only recenters on the destination at zoom
     * 17.
     */
    fun addMarker(addDstMarker : Boolean){
        // Registered again on each call, replacing any earlier callback. Hiding the sheet counts
        // as a back press. Expanding it sets the peek height to the measured summary height, so
        // collapsing leaves that part visible.
        sheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> this@OrderFreightMapActivity.onBackPressed()
                    BottomSheetBehavior.STATE_EXPANDED ->

                        sheetBehavior.setPeekHeight(dynamicHeight)

                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // getMarkerOption returns null for a string without a comma, and then this whole method
        // does nothing.
        var markerOptopns = getMarkerOption(mapCenter)
        // 66 dp in pixels; at 480 dpi this is 66 × 3 = 198 px, used for both icon sides.
        var px = convertDpToPixel(66F)
        if (markerOptopns != null) {
            if (srcMarker == null) {
                freightModel.srcCoord=mapCenter;
                markerOptopns.icon(BitmapDescriptorFactory.fromBitmap(resizeMapIcons("src_marker",px , px)))
                srcMarker = googleMap!!.addMarker(markerOptopns)
                setCenterImage("dst_marker")
                // The shift distance in km grows as the map zooms out. At zoom 15 it is (20 − 15)
                // × 50 / 1000 = 0.25 km, and at zoom 10 it is 0.5 km.
                var zoomCoff = (20-googleMap!!.cameraPosition.zoom)*50/1000.0
                // A negative distance at bearing 1° moves the point about that far south, so the
                // new center clears the source marker. At zoom 15 the camera moves about 250 m.
                var newLatLng = getDestinationPoint(mapCenter,1.0,-1*zoomCoff)
                // Stops later location fixes from moving the camera away from the chosen source.
                changeCameraPosition = false

                var cameraPosition = CameraPosition.Builder()
                        .target(LatLng(newLatLng!!.latitude, newLatLng!!.longitude)) // Sets the new camera position
                        .zoom(googleMap!!.cameraPosition.zoom) // Sets the zoom
                        .build() // Creates a CameraPosition from the builder
                googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

            } else if (dstMarker == null) {
                // dstCoord is stored even when no marker is added, because the else branch below
                // recenters on it.
                freightModel.dstCoord=mapCenter;
                setCenterImage("dst_marker")

                if(addDstMarker){
                    markerOptopns.icon(BitmapDescriptorFactory.fromBitmap(resizeMapIcons("dst_marker", px, px)))
                    dstMarker = googleMap!!.addMarker(markerOptopns)


                    val builder = LatLngBounds.Builder()
                    builder.include(srcMarker?.position)
                    builder.include(dstMarker?.position)

                    val bounds = builder.build()

                    // Padding is 12% of the screen width; on a 1080 px wide screen this is 129.6,
                    // truncated to 129 px.
                    var padding = 0.12*resources.displayMetrics.widthPixels.toDouble()  // offset from edges of the map in pixels
                    var cu = CameraUpdateFactory.newLatLngBounds(bounds, padding.toInt());
                    googleMap?.moveCamera(cu)
                    // Both points are now real markers, so the pin is hidden until a back press
                    // removes the destination.
                    centerImg!!.visibility = View.INVISIBLE
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)

                    // Starts the chain that fills the source address and then the destination
                    // address.
                    getSrcDstFastReverseSearchAddress()

                }else{


                    // Parses the dstCoord just taken from mapCenter and zooms in on it without
                    // adding a marker.
                    var lat = freightModel.dstCoord?.split(",")?.get(0)?.toDouble()!!
                    var lng = freightModel.dstCoord?.split(",")?.get(1)?.toDouble()!!

                    val latLng = LatLng(lat, lng)
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                    googleMap?.animateCamera(CameraUpdateFactory.zoomTo(17.0f))
                }




            }

            // Pushes the updated coordinates to the bound views immediately.
            binding.setVariable(BR.freight, freightModel)
            binding.executePendingBindings()

        }
    }

    /**
     * Ignored while a request is in progress. Once a destination exists, a confirmation comes
     * first; choosing no expands the sheet again, because a back press that came from hiding the
     * sheet would otherwise leave it hidden.
     */
    override fun onBackPressed() {

        if (isInProgress) {
            return
        }

        if (dstMarker != null) {
            val askYesNoDialog = AskYesNoDialog(this, false, getString(R.string.cancel_title_str),
                    getString(R.string.ask_cancel_str), getString(R.string.yes_str), getString(R.string.no_str))
            askYesNoDialog.setOnYesNoClickListener(object : AskYesNoDialog.AskYesNoDialogInterface {
                override fun noClicked() {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    askYesNoDialog.dismiss()
                }

                override fun yesClicked() {
                    doOnBackPress()
                    askYesNoDialog.dismiss()
                }
            })
            askYesNoDialog.show()
        } else {
            doOnBackPress()
        }


    }


    /**
     * Undoes one step: the destination when it exists, otherwise the source, and with neither, it
     * closes the screen.
     */
    fun doOnBackPress(){
        // The peek height is cleared and the callback removed before the sheet state changes
        // below, so those changes cannot fire the callback's back press again; addMarker registers
        // it anew.
        sheetBehavior.setPeekHeight(0)
        sheetBehavior.setBottomSheetCallback(null)

        if (dstMarker != null) {
            dstMarker?.remove()
            dstMarker = null

            freightModel.toId=null
            freightModel.saveTo=false
            freightModel.dstAddress=null

            // The camera goes back to the destination point before dstCoord is cleared further
            // down, so the user can adjust the point and place it again.
            changeMapCameraPosition(freightModel.dstCoord,15.0f)

            centerImg!!.setImageDrawable(resources.getDrawable(R.drawable.src_marker))

            // The pin shows the destination icon because the next placement will again be the
            // destination.
            setCenterImage("dst_marker")
            centerImg!!.visibility = View.VISIBLE
            freightModel.dstCoord=null

            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else if (srcMarker != null) {
            srcMarker?.remove()
            srcMarker = null
            freightModel.fromId=null
            freightModel.saveFrom=false
            freightModel.srcAddress=null
            changeMapCameraPosition(freightModel.srcCoord,15.0f)
            centerImg!!.setImageDrawable(resources.getDrawable(R.drawable.src_marker))
            setCenterImage("src_marker")
            centerImg!!.visibility = View.VISIBLE
            freightModel.srcCoord=null
        } else {
            // Nothing has been placed, so a back press leaves the screen.
            finish()
        }


        binding.setVariable(BR.freight, freightModel)
        binding.executePendingBindings()

    }


    var googleMap: GoogleMap? = null
    /**
     * Wires the camera listeners, disables rotation and tilt, enables the my-location layer only
     * when permission is held, and applies the map style.
     */
    override fun onMapReady(googleMp: GoogleMap) {
        this.googleMap = googleMp
        val mapSettings = googleMp.uiSettings
        mapSettings.isMyLocationButtonEnabled = false
        this.googleMap?.setOnCameraIdleListener(this)
        this.googleMap?.setOnCameraChangeListener(this)
        // Without a location fix yet, the camera starts at mapCenter at zoom 15; once a fix
        // arrives, updateLocationUI recenters on it.
        if(mCurrentLocation==null) {


            var lat = mapCenter.split(",")[0].toDouble()
            var lng = mapCenter.split(",")[1].toDouble()

            val latLng = LatLng(lat, lng)
            
            this.googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            this.googleMap?.animateCamera(CameraUpdateFactory.zoomTo(15.0f))
        }
        this.googleMap?.uiSettings?.isRotateGesturesEnabled=false
        this.googleMap?.uiSettings?.isTiltGesturesEnabled=false
        if (checkPermissions()) {
            this.googleMap?.setMyLocationEnabled(true)
        }

        val timer = Timer()
        this.timer = timer
        val handler = Handler()
        val doAsynchronousTask: TimerTask = object : TimerTask() {

            override fun run() {

                handler.post {
                }
            }
        }
        timer.schedule(doAsynchronousTask, 2000, 2000) //execute every 2000 ms


        changeMapStyle();

    }

    override fun onCameraIdle() {

    }

    /**
     * Keeps mapCenter equal to the camera target, for example "35.7,51.4", which every marker
     * placement then reads.
     */
    override fun onCameraChange(cameraPosition: CameraPosition) {
        mapCenter = cameraPosition.target.latitude.toString() + "," + cameraPosition.target.longitude.toString()
    }


    // region Permission and GPS service
    private fun checkPermissions(): Boolean {
        return ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermissions() {
        val shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
        if (shouldProvideRationale) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_PERMISSIONS_REQUEST_CODE)
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_PERMISSIONS_REQUEST_CODE)
        }
    }

    /**
     * On a grant for request code 34, turns on the my-location layer and starts updates. A denial
     * or an empty result array leaves things as they are.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_PERMISSIONS_REQUEST_CODE -> // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    googleMap?.setMyLocationEnabled(true)
                    startLocationUpdates()
                }
        }
    }

    /**
     * Request codes: REQUEST_CHECK_SETTINGS comes back from the location settings dialog, 2000
     * from the review screen, 3000 from address search, and 1000 carries a "latLng" string to
     * recenter on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CHECK_SETTINGS -> when (resultCode) {
                Activity.RESULT_OK -> {
                    Log.i("tag", "User agreed to make required location settings changes.")
                    // The user accepted the settings change, so the settings check is run again
                    // and updates start.
                    startLocationUpdates()
                }
                Activity.RESULT_CANCELED -> Log.i("tag", "User chose not to make required location settings changes.")
            }
             1000 -> if (resultCode == Activity.RESULT_OK) {
                 val bundle = data!!.extras
                 val mapCoord = bundle!!.getString("latLng")
                 changeMapCameraPosition(mapCoord,15.0f)
             }
            // A successful review also closes this screen.
            2000 ->{
                if (resultCode == Activity.RESULT_OK) {
                    finish()
                }
            }

            // Search result: the camera center becomes the returned address. A saved address with
            // an id is placed as the current marker right away, with its stored text, so the
            // reverse lookup skips that end.
            3000 ->{
                if (resultCode == Activity.RESULT_OK) {
                    val addressModel = data?.getParcelableExtra<AddressModel>("AddressModel")
                    mapCenter = "${addressModel?.latitude},${addressModel?.longitude}"
                    povinceTxt.text = prefs.defSearchProvince;
                    if (srcMarker == null){

                        // Only addresses with an id are placed directly; other results fall
                        // through to the camera move below, and the user confirms the point by
                        // hand.
                        if(addressModel!=null && addressModel!!.id!=null) {
                            freightModel.fromId = addressModel!!.id!!
                            freightModel.saveFrom = true
                            freightModel.srcAddress = addressModel!!.address
                            addMarker(true)
                            binding.setVariable(BR.freight, freightModel)
                            binding.executePendingBindings()
                            return@onActivityResult
                        }

                    }else if (dstMarker == null){
                        if(addressModel!=null && addressModel!!.id!=null) {
                            freightModel.toId = addressModel!!.id!!
                            freightModel.saveTo = true
                            freightModel.dstAddress = addressModel!!.address
                            addMarker(true)
                            binding.setVariable(BR.freight, freightModel)
                            binding.executePendingBindings()
                            return@onActivityResult
                        }
                    }
                }else if (resultCode == Activity.RESULT_CANCELED) {
                    // On cancel the camera goes back to the saved province center.
                    mapCenter=prefs.centerMap;
                    povinceTxt.text = prefs.defSearchProvince;

                }




                // Reached when no marker was placed from the result; the camera moves to mapCenter
                // at zoom 14.
                var latLng1 = LatLng(mapCenter.split(",")[0].toDouble(), mapCenter.split(",")[1].toDouble())
                googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng1))
                googleMap?.animateCamera(CameraUpdateFactory.zoomTo(14.0f))
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    //endregion


    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mSettingsClient: SettingsClient? = null
    /**
     * Latest fix from the callback. Null means no fix yet; onMapReady checks this, and
     * showMyLocation resets it to force a recenter.
     */
    var mCurrentLocation: Location? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLocationSettingsRequest: LocationSettingsRequest? = null
    private var mLocationCallback: LocationCallback? = null
    // Started in onMapReady, cancelled with the screen.
    private var timer: Timer? = null

    override fun onDestroy() {
        // Updates still running (the source placed before the first fix) end with the screen.
        mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
        timer?.cancel()
        super.onDestroy()
    }
    /**
     * Each result keeps the newest location and hands it to updateLocationUI.
     */
    private fun createLocationCallback() {
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                mCurrentLocation = locationResult.lastLocation
                updateLocationUI()
            }
        }
    }


    /**
     * Asks for high accuracy fixes about every 10 s, and never more often than every 5 s.
     */
    private fun createLocationRequest() {
        mLocationRequest = LocationRequest()
        mLocationRequest!!.interval = UPDATE_INTERVAL_IN_MILLISECONDS
        mLocationRequest!!.fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
        mLocationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    private fun buildLocationSettingsRequest() {
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequest!!)
        mLocationSettingsRequest = builder.build()
    }


    /**
     * Location settings are checked first. On success, updates are requested on the calling
     * thread's looper. On failure, a resolvable error opens the system dialog, whose answer comes
     * back to onActivityResult as REQUEST_CHECK_SETTINGS; a non-fixable error shows a toast.
     */
    private fun startLocationUpdates() { // Begin by checking if the device has the necessary location settings.
        mSettingsClient!!.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(this, object : OnSuccessListener<LocationSettingsResponse> {
                    override fun onSuccess(locationSettingsResponse: LocationSettingsResponse?) {
                        Log.i("tag", "All location settings are satisfied.")
                        mFusedLocationClient!!.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper())
                        updateLocationUI()
                    }
                })
                .addOnFailureListener(this, object : OnFailureListener {
                    override fun onFailure(e: Exception) {
                        val statusCode = (e as ApiException).statusCode
                        when (statusCode) {
                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                                Log.i("tag", "Location settings are not satisfied. Attempting to upgrade " + "location settings ")
                                try { // Show the dialog by calling startResolutionForResult(), and check the
                                    // result in onActivityResult().
                                    val rae = e as ResolvableApiException
                                    rae.startResolutionForResult(this@OrderFreightMapActivity, REQUEST_CHECK_SETTINGS)
                                } catch (sie: IntentSender.SendIntentException) {
                                    Log.i("tag", "PendingIntent unable to execute request.")
                                }

                            }
                            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                                val errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings."
                                Toast.makeText(this@OrderFreightMapActivity, errorMessage, Toast.LENGTH_LONG).show()
                            }
                        }
                        // Even after a failure, any earlier fix can still recenter the map.
                        updateLocationUI()
                    }
                })
    }

    /**
     * Recenters once on the current fix at zoom 15 and then stops updates, so the camera follows
     * the user only until the first fix. When changeCameraPosition is false, fixes are stored but
     * leave the camera and the running updates untouched.
     */
    private fun updateLocationUI() {
        if (mCurrentLocation != null) {
            if (changeCameraPosition!!) {
                val cameraPosition = CameraPosition.Builder()
                        .target(LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude)) // Sets the new camera position
                        .zoom(15F) // Sets the zoom
                        .build() // Creates a CameraPosition from the builder

                googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                stopLocationUpdates()
            }
        }
    }

    private fun stopLocationUpdates() {
        mFusedLocationClient!!.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this) { }
    }


    companion object {
        private const val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 10000

        /**
         * The fastest rate for active location updates. Updates will never be more frequent
         * than this value.
         */
        private const val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS: Long = 5000

        /**
         * Matched in onActivityResult to restart updates after the user fixes the location
         * settings.
         */
        private const val REQUEST_CHECK_SETTINGS = 1


        /**
         * Matched in onRequestPermissionsResult.
         */
        private const val REQUEST_PERMISSIONS_REQUEST_CODE = 34
    }

    /**
     * Layout click handler that takes the same path as the system back button, including the
     * in-progress guard.
     */
    fun backBtnPressed(view: View) {
        onBackPressed()
    }

    /**
     * Province picker, opened with dialog tag 5. The chosen title and center are saved in prefs,
     * so the next launch and a cancelled search both start there; the camera moves to the province
     * but keeps the current zoom.
     */
    fun openProvinceListDialog(view: View) {
        val title = getString(R.string.select_province)
        var elementListDialogFragment = ElementListDialogFragment(this,5,title)
        elementListDialogFragment.setOnVerifyCancelClickListener(object : ElementListDialogFragment.ListDialogInterface{
            override fun okClicked(elementModel: ElementModel?, preSelectedItem: ElementModel?) {
                if (elementListDialogFragment.viewTag==5){
                    if(elementModel != null){
                        povinceTxt.text = elementModel.title
                        prefs.defSearchProvince = elementModel.title
                        mapCenter = "${elementModel.latitude},${elementModel.longitude}"
                        prefs.centerMap = mapCenter
                        Log.e("lklklklklklklk",googleMap!!.cameraPosition.zoom.toString())
                        changeMapCameraPosition(mapCenter,googleMap!!.cameraPosition.zoom)
                    }

                }
            }

        })
        elementListDialogFragment.show(supportFragmentManager, "ElementListDialogFragment")
    }

    /**
     * Sends the current center to the search screen; its result returns under request code 3000.
     */
    fun searchAddress(view: View) {
        val intent = Intent(this@OrderFreightMapActivity, SearchAddressActivity::class.java)
        intent.putExtra("latlng", mapCenter)
            startActivityForResult(intent,3000)

    }




    /**
     * Toggles the map and the flag together, so the flag always matches the traffic layer.
     */
    fun showTraffic(view: View?) {
        googleMap?.setTrafficEnabled(!isTrafficEnabled)
        isTrafficEnabled=!isTrafficEnabled
    }
    /**
     * Clearing the fix and re-enabling recentering makes the next fix move the camera, even after
     * the source has been placed.
     */
    fun showMyLocation(view: View?) {
        if (checkPermissions()) {
            mCurrentLocation=null
            changeCameraPosition=true
            startLocationUpdates()
        } else if (!checkPermissions()) {
            requestPermissions()
        }
    }

    /**
     * Loads the night style from a raw resource; it only has an effect once googleMap is set,
     * which is why onMapReady calls it.
     */
    fun changeMapStyle() {
        val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(this, R.raw.night)
        googleMap?.setMapStyle(mapStyleOptions)
    }



    /**
     * Spherical destination formula on a 6371 km Earth radius: dist is in km and brng in degrees.
     * From the source, dist −0.25 at 1° is −0.25 / 6371 ≈ 3.92e-5 rad, which lowers the latitude
     * by about 0.00225°. It returns null when the result is NaN.
     */
    private fun getDestinationPoint(src: String?, brng: Double, dist: Double): LatLng? {
        var src = LatLng(src!!.split(",")[0].toDouble(), src!!.split(",")[1].toDouble())
        val dist = dist / 6371 // convert dist to angular distance in radians

        val brng = Math.toRadians(brng) // bearing in radians
        val lat1 = Math.toRadians(src.latitude)
        val lon1 = Math.toRadians(src.longitude)
        val lat2 = Math.asin(Math.sin(lat1) * Math.cos(dist) + Math.cos(lat1) * Math.sin(dist) * Math.cos(brng))
        val lon2 = lon1 + Math.atan2(Math.sin(brng) * Math.sin(dist) * Math.cos(lat1), Math.cos(dist) - Math.sin(lat1) * Math.sin(lat2))
        return if (lat2.isNaN() || lon2.isNaN()) null else LatLng(Math.toDegrees(lat2), Math.toDegrees(lon2))
    }
    /**
     * Uses the system display metrics with 160 dpi as the 1× base; at 440 dpi, 66 dp gives 66 ×
     * 2.75 = 181.5, which rounds to 182 px.
     */
    fun convertDpToPixel(dp: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        return Math.round(dp * (metrics.densityDpi / 160f))
    }



    /**
     * Needs a non-null "lat,lng" string; without a comma it returns null, and callers then skip
     * placing a marker.
     */
    private fun getMarkerOption(latlng: String?): MarkerOptions? {
        var options: MarkerOptions? = null

        if (latlng!!.contains(",")) {
            val latLng = LatLng(latlng!!.split(",")[0].toDouble(), latlng!!.split(",")[1].toDouble())

            options = MarkerOptions()
                    .position(latLng)

        }
        return options

    }




    /**
     * Decodes the drawable by name and scales it to exactly width × height without filtering,
     * ignoring the aspect ratio.
     */
    fun resizeMapIcons(iconName: String, width: Int, height: Int): Bitmap {
        val imageBitmap = BitmapFactory.decodeResource(resources, resources.getIdentifier(iconName, "drawable", packageName))
        val resizedBitmap = Bitmap.createScaledBitmap(imageBitmap, width, height, false)
        return resizedBitmap
    }

    /**
     * Parses a "lat,lng" string and animates to it at the given zoom; callers pass 15 after undo
     * and after search, and the current zoom after a province pick.
     */
    fun changeMapCameraPosition(latLng: String?, zoom: Float) {

        var latLng = latLng!!.split(",")

        val cameraPosition = CameraPosition.Builder()
                .target(LatLng(latLng[0].toDouble(), latLng[1].toDouble())) // Sets the new camera position
                .zoom(zoom) // Sets the zoom
                .build() // Creates a CameraPosition from the builder

        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

    }


    /**
     * The dialog is built once and reused. Retry reruns the whole lookup chain. Text and spinner
     * are reset on every show, because the error observer turns the spinner off.
     */
    private fun showGetAddressLoading() {
        if (loadingDialog == null)
            loadingDialog = LoadingDialog(this@OrderFreightMapActivity, false, getString(R.string.wait_str),
                    getString(R.string.is_loading_locationss_address))
        loadingDialog?.setOnRetryClickListener(object : LoadingDialog.LoadingDialogInterface {
            override fun retryClicked() {
                getSrcDstFastReverseSearchAddress()
            }
        })
        loadingDialog?.show()

        loadingDialog?.setTextOfDialog(getString(R.string.wait_str), getString(R.string.is_loading_locationss_address))
        loadingDialog?.showProgressBar(true)
    }
    /**
     * Two-step lookup. While the source address is empty, it looks up srcCoord. The "src" response
     * stores the text and calls back in, which now looks up dstCoord, and the "dst" response
     * closes the dialog. When both texts are already set, it just closes the dialog.
     */
    private fun getSrcDstFastReverseSearchAddress() {
        var locationType=""
        var lat =0.0
        var lng = 0.0
        if(freightModel.srcAddress != null && freightModel.srcAddress?.trim()!="")
        {
            if(freightModel.dstAddress != null && freightModel.dstAddress?.trim()!="")
            {
                loadingDialog?.dismiss();
                return;
            }
            if (freightModel.dstCoord!=null && freightModel.dstCoord!!.contains(",")){
                locationType = "dst"
                lat = freightModel.dstCoord?.split(",")?.get(0)?.toDouble()!!
                lng = freightModel.dstCoord?.split(",")?.get(1)?.toDouble()!!
            }else{
                loadingDialog?.dismiss();
                return;
            }


        }else if (freightModel.srcCoord!=null && !freightModel.srcCoord!!.contains(",")){
             return;
        }else if (freightModel.srcCoord!=null){
            locationType = "src"
            lat = freightModel.srcCoord?.split(",")?.get(0)?.toDouble()!!
            lng = freightModel.srcCoord?.split(",")?.get(1)?.toDouble()!!

        }

        // A coordinate of exactly 0.0, which is also the value left when no branch above matched,
        // counts as "nothing to look up".
        if(lat!=0.0 && lng!=0.0 ){
            showGetAddressLoading()
            // The handler below tells source from destination by the response's locationType, not
            // by the value sent here.
            fastReverseSearchAddressViewModel.fastReverseSearchAddress(this, lat, lng, locationType)
            fastReverseSearchAddressViewModel.fastReverseSearchAddressResponseModel.observe(this, object : Observer<FastReverseSearchAddressResponseModel> {

                override fun onChanged(fastReverseSearchAddressResponseModel: FastReverseSearchAddressResponseModel?) {
                    // Responses without geometry coordinates are ignored and leave the dialog
                    // open.
                    if (fastReverseSearchAddressResponseModel != null && fastReverseSearchAddressResponseModel.geom?.coordinates!=null) {
                      if(fastReverseSearchAddressResponseModel.locationType=="src") {
                          freightModel.srcAddress=fastReverseSearchAddressResponseModel.address_compact
                          getSrcDstFastReverseSearchAddress()

                      }
                        if(fastReverseSearchAddressResponseModel.locationType=="dst") {
                            freightModel.dstAddress=fastReverseSearchAddressResponseModel.address_compact
                            loadingDialog?.dismiss();
                        }
                        binding.setVariable(BR.freight, freightModel)
                        binding.executePendingBindings()
                    }
                }
            })
            // Errors stop the spinner but leave the dialog open, so its retry button can restart
            // the lookup.
            fastReverseSearchAddressViewModel.fastReverseSearchAddressError.observe(this, object : Observer<String> {

                override fun onChanged(errorMessage: String?) {
                    loadingDialog?.showProgressBar(false)
                    if (errorMessage != null){
                        Toast.makeText(this@OrderFreightMapActivity, errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }else{
            loadingDialog?.dismiss();
        }

    }

    /**
     * The view's tag picks the list and its title: 1 vehicle, 3 freight, 4 packing, 5 source
     * province, 7 destination province. Any other tag opens the list with an empty title, and
     * OpenListDialogListener applies the choice.
     */
    fun openListDialog(view: View) {
        var title=""
        when (view.tag.toString().toInt()) {
            1->{
                title = getString(R.string.select_car_type)


            }
            3->{
                title = getString(R.string.select_freight_type)
            }
            4->{
                title = getString(R.string.select_wrap_type)
            }
            5->{
                title = getString(R.string.src_select_province)
            }
            7->{
                title = getString(R.string.dst_select_province)
            }
        }
        var elementListDialogFragment = ElementListDialogFragment(this,view.tag.toString().toInt(),title)
        elementListDialogFragment.setOnVerifyCancelClickListener(OpenListDialogListener(this, elementListDialogFragment))
    elementListDialogFragment.show(supportFragmentManager, "ElementListDialogFragment")

}
    /**
     * Wraps the base context with ViewPump, so its interceptors apply to views inflated by this
     * activity.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancelBtn -> onBackPressed()
            // Weight never drops below 1: 3 becomes 2, and 1 stays 1. There is no upper limit on
            // the add side.
            R.id.minusTuna -> {
                if (freightModel.weight!! > 1) {
                    freightModel.weight =  freightModel.weight!!.minus(1)
                }
                binding.setVariable(BR.freight, freightModel)
                binding.executePendingBindings()
            }
            R.id.addTuna -> {
                freightModel.weight =  freightModel.weight!!.plus(1)
                binding.setVariable(BR.freight, freightModel)
                binding.executePendingBindings()
            }
            // The three placeholders from primaryFreight are checked in order, and the first one
            // still at id 0 shows its prompt. The review screen then opens under code 2000, and
            // its RESULT_OK closes this screen too.
            R.id.verifyBtn -> {
                if (freightModel.vehicleModel.id == 0) {
                    val title = getString(R.string.select_car_type)
                    app.showSnakeBar(title, mainLayout)
                    return;
                }
                if (freightModel.freightModel.id == 0) {
                    val title = getString(R.string.select_freight_type)
                    app.showSnakeBar(title, mainLayout)
                    return;
                }
                if (freightModel.packingModel.id == 0) {
                    val title = getString(R.string.select_wrap_type)
                    app.showSnakeBar(title, mainLayout)
                    return;
                }

                val intent = Intent(this@OrderFreightMapActivity, FreightReviewActivity::class.java)

                intent.putExtra("FreightModel",  freightModel)
                startActivityForResult(intent,2000)
            }
            // Picker range is ten years either side of today. It opens at the current sentDate,
            // and id 1 is what onDateSet matches.
            R.id.sentDateBtn -> {

                val calendar = Calendar.getInstance()
                val date = Calendar.getInstance()
                date[Calendar.YEAR] = date[Calendar.YEAR] + 10
                calendar[Calendar.YEAR] = calendar[Calendar.YEAR] -  10

                DatePicker.Builder()
                        .id(1)
                        .minDate(calendar)
                        .maxDate(date)
                        .setRetainInstance(true)
                        .date(freightModel.sentDate!!.day, freightModel.sentDate!!.month, freightModel.sentDate!!.year)
                        .build(this)
                        .show(supportFragmentManager, "")
            }
        }
    }

    private fun getTonKilometer() {

        showProgressBar(true)
        getTonKilometerViewModel.GetTonKilometerViewModel(this,freightModel)
        getTonKilometerViewModel.getTonKilometerResponse.observe(this, object : Observer<GetTonKilometerResponseModel> {
            override fun onChanged(getTonKilometerResponseModel: GetTonKilometerResponseModel?) {
                showProgressBar(false)
                if(getTonKilometerResponseModel!=null && getTonKilometerResponseModel.success !=null ){
                    if (getTonKilometerResponseModel.message != null) {
                        app.showSnakeBar(getTonKilometerResponseModel.message!!, mainLayout)
                        freightModel.reviewTitleMassege = getTonKilometerResponseModel.message!!
                    }
                    if (getTonKilometerResponseModel.success!!) {

                        freightModel.price = getTonKilometerResponseModel.data?.price

                        val intent = Intent(this@OrderFreightMapActivity, FreightReviewActivity::class.java)

                        intent.putExtra("FreightModel",  freightModel)
                        startActivityForResult(intent,2000)
                    }
                }
            }
        })

    }
    /**
     * Swaps the verify button for the spinner and sets isInProgress, which blocks back presses
     * until it is called with false.
     */
    private fun showProgressBar(shouldShow: Boolean) {
        isInProgress = shouldShow
        if (shouldShow) {
            progressBar.visibility = View.VISIBLE
            verifyBtn.visibility = View.GONE
        } else {
            progressBar.visibility = View.INVISIBLE
            verifyBtn.visibility = View.VISIBLE
        }

    }



    /**
     * The shared dialog gets a new listener on every open. Only the sentTimeBtn view writes
     * sentTime, but the model is rebound either way.
     */
    fun selectTime(view: View) {

        selectTimeDialog.setOnVerifyClickListener(object : SelectTimeDialog.SelectTimeDialogInterface {
            override fun verifiedButtonClicked(selectedTime: String) {
                    if(view.id == R.id.sentTimeBtn) {
                        freightModel.sentTime =  selectedTime
                    }
                binding.setVariable(BR.freight, freightModel)
                binding.executePendingBindings()
                selectTimeDialog.dismiss()

            }
        })

        selectTimeDialog.show()
    }

    /**
     * Only picker id 1 updates the date, by mutating the existing sentDate object in place; the
     * binding is refreshed for any id.
     */
    override fun onDateSet(id: Int, calendar: Calendar?, day: Int, month: Int, year: Int) {
        if (id == 1) {
            freightModel.sentDate!!.setDate(day, month, year)
        }
        binding.setVariable(BR.freight, freightModel)
        binding.executePendingBindings()
    }
}
