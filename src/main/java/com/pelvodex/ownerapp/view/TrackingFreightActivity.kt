/*
 * Shows a freight's route and its regularly refreshed position on a Google map, and can center the
 * map once on the device's own location. onCreate reads the freight model from the intent, binds
 * it to the layout and prepares the fused location client, request and settings request. onResume
 * requests the map once and starts a main-thread task that fetches the freight position at once
 * and then every 180 seconds until onPause. When the map is ready it is styled, and once its tiles
 * load the start and end markers are placed and the camera is fitted to them. Each successful
 * fetch replaces the single freight marker and zooms to it, while device location updates start
 * from the my-location button or a permission grant and stop after the first fix moves the camera.
 */
package com.pelvodex.ownerapp.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelvodex.ownerapp.BR
import com.pelvodex.ownerapp.FreightApplication
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.databinding.TrackingFreightActivityBinding
import com.pelvodex.ownerapp.model.ServerFreightModel
import com.pelvodex.ownerapp.utils.ShareprefrenceManager
import com.pelvodex.ownerapp.view.dialog.AskYesNoDialog
import com.pelvodex.ownerapp.viewmodel.GetFreightLocationViewModel

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Implements OnMapReadyCallback so getMapAsync in onResume hands the map to onMapReady; until then
 * googleMap is null and every googleMap?. call does nothing.
 */
class TrackingFreightActivity : AppCompatActivity(), OnMapReadyCallback {

    lateinit var binding: TrackingFreightActivityBinding

    /**
     * Assigned in onCreate from the "FreightModel" intent extra; its id, start and end coordinates
     * and driver phone drive the fetch URL, route markers and call dialog.
     */
    lateinit var serverFreightModel: ServerFreightModel

    private var googleMap : GoogleMap? = null

    /**
     * Holds the one live freight marker so each refresh can remove the previous marker before
     * adding the new one.
     */
    var freightMarker: Marker? = null

    var mapFragment: SupportMapFragment? = null

    /**
     * Set on the first onResume so the map fragment lookup and getMapAsync run only once per
     * activity instance.
     */
    var resumeCalled = false

    /**
     * Mirrors the map's traffic layer state; showTraffic flips the map and this flag together.
     */
    var isTrafficEnabled = false

    private var mFusedLocationClient: FusedLocationProviderClient? = null

    private var mSettingsClient: SettingsClient? = null

    private var mLocationRequest: LocationRequest? = null

    private var mLocationSettingsRequest: LocationSettingsRequest? = null

    private var mLocationCallback: LocationCallback? = null

    /**
     * Latest device fix from the location callback; showMyLocation resets it to null so an old fix
     * cannot move the camera.
     */
    private var mCurrentLocation: Location? = null

    lateinit var mainHandler: Handler

    lateinit var app: FreightApplication

    var prefs: ShareprefrenceManager? = null

    private val getFreightLocationViewModel : GetFreightLocationViewModel by viewModel()

    /**
     * Read with !! by updateLocationUI and only ever assigned true in this class, so every
     * non-null fix moves the camera.
     */
    var  changeCameraPosition : Boolean ?= true

    private var sheetBehavior: BottomSheetBehavior<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.tracking_freight_activity)
        // A missing extra or an extra of another type makes this cast throw, so the caller must
        // always put a ServerFreightModel under this key.
        serverFreightModel = intent.getParcelableExtra<Parcelable>("FreightModel") as ServerFreightModel

        app = application as FreightApplication

        prefs = ShareprefrenceManager(this)

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        mSettingsClient = LocationServices.getSettingsClient(this)

        // Order matters: buildLocationSettingsRequest dereferences mLocationRequest with !!, so
        // createLocationRequest must run before it.
        createLocationCallback()
        createLocationRequest()
        buildLocationSettingsRequest()

        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        // BottomSheetBehavior.from throws unless the scroll view's layout params carry a
        // BottomSheetBehavior inside a CoordinatorLayout.
        sheetBehavior = BottomSheetBehavior.from(scrollView)

        // binding variable id of the freight model
        binding.setVariable(BR.freight, serverFreightModel)
        binding.executePendingBindings()

        // Created in onCreate so it exists before onResume posts the polling task to it.
        mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Fetches the freight position, then reposts itself 180000 ms (3 minutes) later; onPause
     * removes it, so polling runs only while the screen is resumed.
     */
    private val updateTextTask = object : Runnable {
        override fun run() {

            getFreightLocation()
            mainHandler.postDelayed(this, 180000)
        }
    }

    /**
     * Builds the path from the freight id, e.g. id 42 gives "enduser/load/location/42", and sends
     * it with the stored token, where !! throws if prefs holds no token.
     */
    fun getFreightLocation(){

        val url = "enduser/load/location" +
                "/" + serverFreightModel.id

        getFreightLocationViewModel.getFreightLocation(this,url,prefs?.token!!)

        getFreightLocationViewModel.getFreightLocationResponse.observe(this, Observer {

            // Only a non-null response with a non-null success flag is handled; anything else is
            // ignored silently.
            if (it != null){

                if (it.success!=null){

                    val isSuccess = it.success!!

                    if (isSuccess){
                        // The 46 dp freight icon in pixels, e.g. 138 px on a 480 dpi screen.
                        val hight  = convertDpToPixel(46f)
                        it.data?.let {
                            if (it.latitude!=null){
                                // The parsed values are not used afterwards, but parsing here
                                // makes a non-numeric coordinate throw before any marker is built.
                                val lat = it.latitude!!.toDouble()
                                if (it.longitude!=null){
                                    val long = it.longitude!!.toDouble()
                                    // Coordinates travel as "lat,long" text, e.g. "35.7,51.4",
                                    // which getMarkerOption and changeMapCameraPosition split back
                                    // into doubles.
                                    val freightLatLng = "${it.latitude},${it.longitude}"
                                    val freightMarkerOption = getMarkerOption(freightLatLng)
                                    freightMarkerOption?.icon(BitmapDescriptorFactory.fromBitmap(resizeMapIcons("login",hight,hight)))
                                    // Removing the old marker first keeps exactly one freight
                                    // marker on the map across refreshes.
                                    if (freightMarker!=null){
                                        freightMarker?.remove()
                                        freightMarker = null
                                    }
                                    freightMarker = googleMap?.addMarker(freightMarkerOption)
                                    // Zoom 17 is closer than the route view so the user follows
                                    // the freight after each successful fetch.
                                    changeMapCameraPosition(freightLatLng,17)
                                }
                            }
                        }
                    }

                    // The server message is shown in a snackbar only when the request failed;
                    // success messages are not displayed.
                    if (it.message!=null){
                        if (!isSuccess){
                            app.showSnakeBar(it.message!!,findViewById<ScrollView>(R.id.mainLayout))
                        }
                    }
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()

        // The map fragment must exist in the layout under R.id.map, or the cast throws.
        if (!resumeCalled) {
            mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

            mapFragment?.getMapAsync(this)

            resumeCalled = true
        }

        // post runs the task immediately on every resume, and the task then schedules its own
        // repeats.
        mainHandler.post(updateTextTask)
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending repeat so no fetch runs while the activity is paused.
        mainHandler.removeCallbacks(updateTextTask)
    }

    override fun onDestroy() {
        // Updates asked for and not yet stopped by a fix end with the screen.
        mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
        super.onDestroy()
    }

    /**
     * Adds start and end markers with 66 dp icons when both coordinates of each are present, and
     * fits the camera only when both markers exist.
     */
    private fun addMarkerOnMap(){
        var srcMarker : Marker? = null
        var dstMarker : Marker? = null

        val hight  = convertDpToPixel(66f)

        if (serverFreightModel.startLat!=null){
            val lat = serverFreightModel.startLat!!.toDouble()
            if (serverFreightModel.startLong!=null){
                val long = serverFreightModel.startLong!!.toDouble()
                val gettingFrom = "${serverFreightModel.startLat},${serverFreightModel.startLong}"
                val srcMarkerOption = getMarkerOption(gettingFrom)
                srcMarkerOption?.icon(BitmapDescriptorFactory.fromBitmap(resizeMapIcons("src_marker",hight,hight)))
                srcMarker = googleMap?.addMarker(srcMarkerOption)
            }
        }

        if (serverFreightModel.endLat!=null){
            val lat = serverFreightModel.endLat!!.toDouble()
            if (serverFreightModel.endLong!=null){
                val long = serverFreightModel.endLong!!.toDouble()
                val gettingTo = "${serverFreightModel.endLat},${serverFreightModel.endLong}"
                val dstMarkerOption = getMarkerOption(gettingTo)
                dstMarkerOption?.icon(BitmapDescriptorFactory.fromBitmap(resizeMapIcons("dst_marker",hight,hight)))
                dstMarker = googleMap?.addMarker(dstMarkerOption)
            }
        }

        val builder = LatLngBounds.Builder()
        if (srcMarker!=null && dstMarker!=null){
            builder.include(srcMarker.position)
            builder.include(dstMarker.position)
            val bounds = builder.build()
            val width = resources.displayMetrics.widthPixels
            // For example, a 1080 px wide screen gives 216 px of padding on each side.
            val padding = (width * 0.20).toInt() // offset from edges of the map, 20% of screen width

            // newLatLngBounds with padding needs the map to have a size, which is why this runs
            // from the map-loaded callback rather than directly in onMapReady.
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            googleMap?.moveCamera(cu)
        }
    }

    /**
     * Stores the map, disables the my-location button, rotation and tilt, applies the night style
     * and defers marker placement until tiles load.
     */
    override fun onMapReady(googleMp: GoogleMap) {

        this.googleMap = googleMp

        googleMap!!.getUiSettings().setMyLocationButtonEnabled(false)

        googleMap?.getUiSettings()?.setRotateGesturesEnabled(false)
        googleMap?.getUiSettings()?.setTiltGesturesEnabled(false)

        // The blue-dot layer is enabled only with fine location already granted; otherwise
        // onRequestPermissionsResult enables it after a grant.
        if (checkPermissions()) {
            googleMap!!.setMyLocationEnabled(true)
        }

        changeMapStyle()

        // Markers and the bounds camera move wait for this callback so the map has its final
        // layout.
        googleMap?.setOnMapLoadedCallback {
            addMarkerOnMap()
        }
    }

    private fun checkPermissions(): Boolean {
        val permissionState = ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        return permissionState == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Both branches issue the same request; the answer arrives in onRequestPermissionsResult under
     * REQUEST_PERMISSIONS_REQUEST_CODE.
     */
    private fun requestPermissions() {
        val shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        if (shouldProvideRationale) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSIONS_REQUEST_CODE
            )

        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // An empty result array means the request was interrupted and is ignored; on a grant
            // the blue dot is enabled and device updates start.
            REQUEST_PERMISSIONS_REQUEST_CODE -> if (grantResults.size > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    googleMap?.setMyLocationEnabled(true)
                    startLocationUpdates()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Result of the resolution dialog started in startLocationUpdates; on RESULT_OK the
            // settings check and update request are retried.
            REQUEST_CHECK_SETTINGS -> when (resultCode) {
                Activity.RESULT_OK -> {
                    Log.i(
                        "tag",
                        "User agreed to make required location settings changes."
                    )

                    startLocationUpdates()
                }
                Activity.RESULT_CANCELED -> Log.i(
                    "tag",
                    "User chose not to make required location settings changes."
                )
            }
        }
    }

    private fun createLocationCallback() {
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)

                // Only the last location of the batch is kept, then updateLocationUI decides
                // whether to move the camera and stop.
                mCurrentLocation = locationResult.lastLocation
                updateLocationUI()
            }
        }
    }

    private fun createLocationRequest() {
        // Asks for high-accuracy fixes every 10 s, accepting them as often as every 5 s.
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

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Checks device settings against the request first; on success, updates are requested on
        // the calling thread's looper, and on a resolvable failure a system dialog opens whose
        // answer returns to onActivityResult.
        mSettingsClient!!
            .checkLocationSettings(mLocationSettingsRequest)
            .addOnSuccessListener(this) {
                Log.i(
                    "tag",
                    "All location settings are satisfied."
                )

                mFusedLocationClient!!.requestLocationUpdates(
                    mLocationRequest, mLocationCallback,
                    Looper.myLooper()
                )

                // mCurrentLocation is usually null here after showMyLocation, so the camera waits
                // for the first callback fix.
                updateLocationUI()
            }
            .addOnFailureListener(this) { e ->
                val statusCode = (e as ApiException).statusCode
                when (statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        Log.i(
                            "tag",
                            "Location settings are not satisfied. Attempting to " + "upgrade location settings "
                        )
                        try {
                            val rae = e as ResolvableApiException
                            rae.startResolutionForResult(this, REQUEST_CHECK_SETTINGS)
                        } catch (sie: IntentSender.SendIntentException) {
                            Log.i(
                                "tag",
                                "PendingIntent unable to execute request."
                            )
                        }
                    }
                    // This status cannot be resolved by a dialog, so the user is only told through
                    // a long toast.
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        val errorMessage =
                            "Location settings are inadequate, and cannot be " + "fixed here. Fix in Settings."
                        Toast.makeText(
                            this,
                            errorMessage, Toast.LENGTH_LONG
                        ).show()
                    }
                }
                // After a failed check the camera moves only if an earlier fix is still stored.
                updateLocationUI()
            }
    }

    /**
     * One-shot centering: the first non-null fix animates the camera to zoom 15 and then stops
     * device updates, so later fixes do not move the map.
     */
    private fun updateLocationUI() {
        if (mCurrentLocation != null) {
            if (changeCameraPosition!!){
                val cameraPosition = CameraPosition.Builder()
                    .target(LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude))
                    .zoom(15f)
                    .build()

                googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

                stopLocationUpdates()
            }
        }
    }

    private fun stopLocationUpdates() {
        mFusedLocationClient!!
            .removeLocationUpdates(mLocationCallback)
            .addOnCompleteListener(this) { }
    }

    /**
     * Toggles the traffic layer; the flag flips even before the map is ready, so the two can
     * differ if tapped early.
     */
    fun showTraffic(view: View) {
            googleMap?.isTrafficEnabled = !isTrafficEnabled
            isTrafficEnabled = !isTrafficEnabled
    }

    /**
     * Shows a yes/no dialog only when the freight has a driver phone; yes opens the dialer with
     * the number prefilled through ACTION_DIAL, which places no call by itself.
     */
    fun callToDriver(view: View){
        serverFreightModel.driverPhone?.let {
            val dialog = AskYesNoDialog(this, true ,getString(R.string.call_to_driver_title), getString(R.string.call_to_driver), getString(R.string.yes_str), getString(R.string.no_str))
            dialog.setOnYesNoClickListener(object : AskYesNoDialog.AskYesNoDialogInterface{
                override fun yesClicked() {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$it")
                    startActivity(intent)
                    dialog.dismiss()
                }

                override fun noClicked() {
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
    }

    /**
     * With permission, clears the old fix and restarts updates so the next fix recenters the
     * camera; without it, asks for fine location first.
     */
    fun showMyLocation(view: View){
        if (checkPermissions()) {
            mCurrentLocation = null
            changeCameraPosition = true
            startLocationUpdates()
        } else if (!checkPermissions()) {
            requestPermissions()
        }
    }

    fun changeMapStyle() {
        // Customise the styling of the base map using a JSON object defined
        // in a raw resource file.
        val mapStyle = MapStyleOptions.loadRawResourceStyle(
            this,
            R.raw.night)

        googleMap?.setMapStyle(mapStyle)
    }

    /**
     * Uses system display metrics, scaling by densityDpi/160 and rounding, e.g. 66 dp at 320 dpi
     * gives 132 px.
     */
    fun convertDpToPixel(dp: Float): Int {
        val resources = Resources.getSystem()
        val metrics = resources.displayMetrics
        return Math.round(dp * (metrics.densityDpi / 160f))
    }

    /**
     * Returns null when the text has no comma; otherwise the first two comma parts become latitude
     * and longitude, any extra parts are ignored and a non-numeric part throws
     * NumberFormatException.
     */
    private fun getMarkerOption(latlng: String): MarkerOptions?{
        if (latlng.contains(",")) {
            val latLngParts = latlng.split(",")

            val lat: Double
            lat = latLngParts[0].toDouble()
            val lon = latLngParts[1].toDouble()

            val position = LatLng(lat, lon)

            val markerOptions = MarkerOptions()
            markerOptions.position(position)

            return markerOptions

        }

        return null
    }

    /**
     * iconName must match a drawable resource name in this package; the bitmap is scaled to
     * exactly width by height without filtering.
     */
    fun resizeMapIcons(iconName: String, width: Int, height: Int): Bitmap {
        val imageBitmap: Bitmap = BitmapFactory.decodeResource(
            resources,
            resources.getIdentifier(iconName, "drawable", packageName)
        )
        return Bitmap.createScaledBitmap(imageBitmap, width, height, false)
    }

    /**
     * latLng must be non-null and hold "lat,long" text, as produced by getFreightLocation; zoom is
     * passed to the camera as a float.
     */
    fun changeMapCameraPosition(latLng: String?, zoom: Int) {
        val latLngParts = latLng!!.split(",")

        val lat: Double
        lat = latLngParts[0].toDouble()
        val lon = latLngParts[1].toDouble()

        val cameraPosition = CameraPosition.Builder()
            .target(LatLng(lat, lon))
            .zoom(zoom.toFloat())
            .build()

        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Wraps the base context with ViewPump so every view inflated in this activity passes through
     * its interceptors.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    companion object {
        /**
         * Request codes separating this activity's settings-resolution result from its permission
         * result.
         */
        private const val REQUEST_CHECK_SETTINGS = 1

        private const val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 10000

        /**
         * Half of 10000, so fixes may arrive as often as every 5000 ms.
         */
        private const val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2

        private const val REQUEST_PERMISSIONS_REQUEST_CODE = 34
    }
}
