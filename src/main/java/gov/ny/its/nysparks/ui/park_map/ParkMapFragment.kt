/*
 * Shows a park map in a map view, loaded either from a portal item when online or from a mobile
 * map package on disk when offline, as chosen by the preview state in the fragment's arguments.
 * onCreateView reads the arguments, and onActivityCreated calls bindUI, which wires the buttons
 * and starts the online or offline load. Once the map loads, both paths record the initial extent,
 * collect the trail feature layers and show or hide the bookmark button. Taps go through the inner
 * touch listener, which identifies the layer under the finger and shows a bottom sheet, a mileage
 * callout or a facility callout. The location button runs settings and permission checks before
 * setting up the location display.
 */
package gov.ny.its.nysparks.ui.park_map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.esri.arcgisruntime.data.Feature
import com.esri.arcgisruntime.geometry.Envelope
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.SpatialReferences
import com.esri.arcgisruntime.layers.ArcGISTiledLayer
import com.esri.arcgisruntime.layers.FeatureLayer
import com.esri.arcgisruntime.loadable.LoadStatus
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.Basemap
import com.esri.arcgisruntime.mapping.MobileMapPackage
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener
import com.esri.arcgisruntime.mapping.view.LocationDisplay
import com.esri.arcgisruntime.mapping.view.MapView
import com.esri.arcgisruntime.portal.Portal
import com.esri.arcgisruntime.portal.PortalItem
import com.esri.arcgisruntime.toolkit.compass.Compass
import com.esri.arcgisruntime.toolkit.scalebar.Scalebar
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.ui.park_map.arcgis.BaseMapTypes
import gov.ny.its.nysparks.ui.park_map.arcgis.BottomSheetContentConfig
import gov.ny.its.nysparks.ui.park_map.arcgis.BottomSheetFragment
import gov.ny.its.nysparks.utilities.AlertHelper
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein

/**
 * Gets its dependency container from the nearest enclosing Kodein scope through the kodein
 * property. The map view is looked up by id on each use rather than kept in a field, so every
 * access needs the fragment's view to exist.
 */
class ParkMapFragment : Fragment(), KodeinAware {
    companion object {

        /**
         * Argument keys read in onCreateView. The preview state selects online or offline loading,
         * the item id names the portal item for online maps, and the download id names the package
         * file under the app's external files directory for offline maps.
         */
        const val KEY_MAP_PREVIEW_STATE = "mapPreviewState"
        const val KEY_MAP_ITEM_ID = "mapItemId"
        const val KEY_MAP_URL_SEGMENT = "mapUrlSegment"
        const val KEY_MAP_DOWNLOAD_ID = "mDownloadMapID"

    }
    override val kodein by closestKodein()
    private var mMapPreviewState: MapPreviewState? = null
    private var mMapItemId: String? = null
    private var mMapUrlSegment: String? = null
    /**
     * Key under which mMapState is written in onSaveInstanceState and read back in onCreateView.
     */
    private val KEY_MAP_STATE = "MapState"
    private var mMapState: String? = null
    private var mDownloadMapID:Int? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Assigned only in loadMap. Because it is lateinit, reading it before an offline load has
     * started throws.
     */
    lateinit var mapPackage: MobileMapPackage
    /**
     * Set when the map finishes loading. For packages it is projected to WGS84; for portal maps it
     * keeps the map's own spatial reference. It stays unset when the map has no initial viewpoint.
     */
    lateinit var initialEnvelope: Envelope
    /**
     * Filled by initializeTrailFeatureLayerList after the map loads. Until then it is empty, so
     * taps before loading clear no selections.
     */
    var trailFeatureLayerList: List<FeatureLayer> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fused location client needs an activity. If the fragment has none yet, the client
        // stays null and the safe calls in isUserInPark then do nothing.
        activity?.let { activity ->
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        }
    }

    /**
     * Runtime location permission exists only from API 23 (M); below that the check passes. Only
     * fine location is checked here, while isUserInPark also accepts coarse location.
     */
    private fun checkAppPermissions(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks Play services whether the device's location settings satisfy a high-accuracy request.
     * On success, the app permission decides between showing the location and showing the
     * permissions dialog. On failure, the settings dialog is shown whatever the exception was.
     */
    private fun devicePermissions() {
        // Get location request set up
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client: SettingsClient = LocationServices.getSettingsClient(requireContext())
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            // Check app permissions for location
            if (checkAppPermissions())
                isUserInPark()
            else {
                locationPermissionsDeniedDialog()
            }
        }
        task.addOnFailureListener { exception ->
            // is system level location services turned off
            locationServicesDisabledDialog()
        }
    }

    /**
     * Reads the airplane-mode flag as an int, using 0 when it is unset; any non-zero value counts
     * as enabled.
     */
    private fun isFlightModeEnabled() =
        Settings.System.getInt(requireContext().contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

    /**
     * Dialog whose Settings button opens this app's details screen, addressed by a package URI
     * built from the activity's package name, so the user can grant location there.
     */
    private fun locationPermissionsDeniedDialog() {
        AlertHelper.createSingleButtonAlert(
            requireContext(), "Location Permissions Denied",
            "Please enable location permissions to display your location on the map.", true,
            "Settings", { _, _ ->
                val permissionsIntent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", requireActivity().packageName, null)
                    }
                startActivityForResult(permissionsIntent, 0)
            }
        ).show()
    }

    /**
     * Same single-button dialog, but its button opens the system location source settings instead
     * of the app's details.
     */
    private fun locationServicesDisabledDialog() {
        AlertHelper.createSingleButtonAlert(
            requireContext(), "Location Services Disabled",
            "Please enable location services to display your location on the map.", true,
            "Settings", { _, _ ->
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).also { startActivityForResult(it, 0) }
            }
        ).show()
    }

    /**
     * Writes the map state only when it is non-null, so a missing key on restore means none was
     * saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapState?.let { outState.putString(KEY_MAP_STATE, it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.apply {
            // The preview state is read only when the arguments exist and contain it. Otherwise
            // mMapPreviewState stays null: bindUI then loads no map, and the pause, resume and
            // dispose calls are skipped.
            getParcelable<MapPreviewState>(KEY_MAP_PREVIEW_STATE)?.run { mMapPreviewState = this }
        }
        mMapItemId = arguments?.getString(KEY_MAP_ITEM_ID)
        mMapUrlSegment = arguments?.getString(KEY_MAP_URL_SEGMENT)
        mDownloadMapID = arguments?.getInt(KEY_MAP_DOWNLOAD_ID)
        // Restores the map state saved by onSaveInstanceState. On first creation
        // savedInstanceState is null and mMapState stays null.
        savedInstanceState?.apply { mMapState = getString(KEY_MAP_STATE, null) }
        return inflater.inflate(R.layout.fragment_park_map, container, false)
    }

    /**
     * bindUI needs the inflated view, which exists by this point because onCreateView returned it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindUI()
    }

    override fun onPause() {
        // The map view is paused and resumed along with the fragment, but only when a preview
        // state was given, which matches the cases where bindUI may load a map.
        mMapPreviewState?.run { requireView().findViewById<MapView>(R.id.mapView).pause() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mMapPreviewState?.run { requireView().findViewById<MapView>(R.id.mapView).resume() }
    }

    override fun onDestroyView() {
        // The map view is disposed with the fragment's view, while the view still exists.
        mMapPreviewState?.run { view?.findViewById<MapView>(R.id.mapView)?.dispose() }
        super.onDestroyView()
    }

    private fun bindUI() {
        // The compass and scale bar are bound to the map view here, before any map is assigned to
        // it.
        requireView().findViewById<Compass>(R.id.compass).bindTo(requireView().findViewById<MapView>(R.id.mapView))
        requireView().findViewById<Scalebar>(R.id.scalebar).bindTo(requireView().findViewById<MapView>(R.id.mapView))
        requireView().findViewById<ImageView>(R.id.back_button).setOnClickListener {
            findNavController().popBackStack()
        }
        // The location button picks its check chain by preview state. Online always goes through
        // the settings check. Offline with airplane mode on skips the settings check and tests
        // only the app permission. Offline with airplane mode off takes the same path as online.
        requireView().findViewById<ImageView>(R.id.navigation_button).setOnClickListener {
            mMapPreviewState?.run {
                when(this) {
                    // if not downloaded the user is online. Only check permissions
                    MapPreviewState.ONLINE -> devicePermissions()
                    MapPreviewState.OFFLINE -> {
                        // If flight mode is enabled.
                        if(isFlightModeEnabled()) {
                            // If we have permissions, display the user's location.
                            if (checkAppPermissions())
                                isUserInPark()
                             else {
                                locationPermissionsDeniedDialog()
                            }
                        }
                        else {
                            // If user has offline map, and flight mode is disabled, we will check permissions and see if we can.
                            devicePermissions()
                        }
                    }
                    else -> {
                        // Do Nothing
                    }
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.layout_button).setOnClickListener {
            showBasemapsListDialog()
        }
        // Starts the map load. Online loads a portal item. Offline hides the basemap button and
        // loads the package named by the download id from the external files directory; for
        // example, download id 42 gives the path <external files path>/42.
        mMapPreviewState?.run {
            when(this) {
                MapPreviewState.ONLINE -> bindOnlineMapView()
                MapPreviewState.OFFLINE -> {
                    requireView().findViewById<ImageView>(R.id.layout_button).apply {
                        visibility = View.GONE
                    }
                    if (mDownloadMapID != null) {
                        val filePath = "${requireContext().getExternalFilesDir(null)?.path}/$mDownloadMapID"
                        loadMap(filePath)
                    }
                }
                else -> { // Do Nothing }
                }
            }
        }
        requireView().findViewById<MapView>(R.id.mapView).apply {

            // The location display is set up with auto-pan off at bind time. isUserInPark sets it
            // up again later, without the auto-pan argument, once a last location is known.
            ArcgisHelper.setupLocationDisplay(
                locationDisplay, requireActivity(),
                LocationDisplay.AutoPanMode.OFF
            )
        }
    }

    /**
     * Returns early when neither fine nor coarse location is granted. Otherwise it asks the fused
     * client for the last known location. A null location, which the client can return when none
     * is cached, leaves the display unchanged. No park extent is compared here; a known location
     * only triggers the location display setup.
     */
    private fun isUserInPark() {
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        fusedLocationClient?.lastLocation?.addOnSuccessListener { location ->
            location?.let {
                if (requireView().findViewById<MapView>(R.id.mapView).locationDisplay != null) {
                    requireView().findViewById<MapView>(R.id.mapView).locationDisplay?.run {
                        ArcgisHelper.setupLocationDisplay(
                            this,
                            requireActivity()
                        )
                    }
                }
            }

        }

    }

    /**
     * Loads a mobile map package from a file path. The done-loading listener runs once loading
     * ends, whether it succeeded or not. Only a loaded package with at least one map is shown, and
     * then only its first map. Any other outcome is only logged with the load error, and the
     * progress bar stays visible.
     */
    private fun loadMap(mmpkFile: String) {
        mapPackage = MobileMapPackage(mmpkFile)
        mapPackage.apply {
            loadAsync()
            addDoneLoadingListener {
                if (loadStatus == LoadStatus.LOADED && maps.isNotEmpty()) {
                    requireView().findViewById<MapView>(R.id.mapView).apply {
                        map = mapPackage.maps[0]

                        // The touch listener is attached only after the map is set, so taps
                        // identify against the package's layers.
                        setOnTouchListener(MyTouchListener(requireContext(),requireView().findViewById<MapView>(R.id.mapView)))

                        // The package's map loads separately, and its initial viewpoint is read
                        // only then. The target geometry is cast to Envelope and projected to
                        // WGS84, so initialEnvelope holds latitude and longitude degrees. A map
                        // without an initial viewpoint gets the error dialog, whose only action is
                        // going back.
                        map.addDoneLoadingListener {
                            if (requireView().findViewById<MapView>(R.id.mapView).map.initialViewpoint != null) {
                                initialEnvelope =
                                    GeometryEngine.project(
                                        requireView().findViewById<MapView>(R.id.mapView).map.initialViewpoint!!.targetGeometry as Envelope,
                                        SpatialReferences.getWgs84()
                                    ) as Envelope
                                initializeTrailFeatureLayerList()
                            } else {
                                showErrorLoadingAlert()
                            }
                        }

                        // For this package, add the separately stored tile cache as the lowest base layer
                        if(mmpkFile.contains("/thacher_test.mmpk")) {
                            val tileCacheFilePath = "${activity?.getExternalFilesDir(null)?.path}/thacher.tpkx"
                            val tiledLayer = ArcGISTiledLayer(tileCacheFilePath)
                            requireView().findViewById<MapView>(R.id.mapView).map.basemap.baseLayers.add(0,tiledLayer)
                        }

                        // The progress bar is hidden as soon as the map is assigned, before the
                        // map itself has finished loading.
                        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                    }
                    // Here bookmark visibility is read right after the map is assigned; the online
                    // path does this inside its done-loading listener instead.
                    initBookmarkIconVisibility()
                    requireView().findViewById<MapView>(R.id.mapView).run{
                        locationDisplay.addDataSourceStatusChangedListener {dataSourceStatusChangedEvent ->
                            if(!dataSourceStatusChangedEvent.isStarted) {
                                dataSourceStatusChangedEvent.error
                            }
                        }
                    }
                } else {
                    // Failure case, logged at info level with the package load error message. When
                    // loadError is null, the message prints as null.
                    Log.i(ParkMapFragment::class.java.simpleName, "MSG:" + loadError?.message)
                }
            }
        }
    }

    private fun bindOnlineMapView() {
        setupOnlineMap()
    }

    /**
     * Starts the portal map load first, then attaches the touch listener. Unlike the offline path,
     * the listener is attached whether or not a map was created.
     */
    private fun setupOnlineMap() {
        loadOnlineMap()
        requireView().findViewById<MapView>(R.id.mapView).apply {
            setOnTouchListener(
                MyTouchListener(requireContext(),requireView().findViewById<MapView>(R.id.mapView))
            )
        }
    }

    /**
     * Creates the map from a portal item only when an item id was passed; without an id, no map is
     * assigned here.
     */
    private fun loadOnlineMap() {
        val portal = Portal("https://www.arcgis.com/")
        if (mMapItemId != null) {
            val portalItem = PortalItem(portal, mMapItemId)
            // instantiate a map from the portal item
            requireView().findViewById<MapView>(R.id.mapView).apply {
                map = ArcGISMap(portalItem)
            }
        }
        // When the map finishes loading, the initial viewpoint's envelope is stored unprojected,
        // in the map's own spatial reference, unlike the offline path. The progress bar is hidden
        // and bookmark visibility is set whether or not a viewpoint was found.
        requireView().findViewById<MapView>(R.id.mapView).map.addDoneLoadingListener {
            if (requireView().findViewById<MapView>(R.id.mapView) != null) {
                if (requireView().findViewById<MapView>(R.id.mapView).map.initialViewpoint != null) {
                    initialEnvelope =
                        requireView().findViewById<MapView>(R.id.mapView).map.initialViewpoint!!.targetGeometry as Envelope
                    initializeTrailFeatureLayerList()
                } else {
                    showErrorLoadingAlert()
                }

                requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                initBookmarkIconVisibility()
            }
        }
    }


    /**
     * The dialog cannot be cancelled, so the user can only leave through GO BACK, which pops the
     * navigation back stack.
     */
    internal fun showErrorLoadingAlert() {
        val materialAlertDialogBuilder = MaterialAlertDialogBuilder(requireContext(),R.style.AlertDialog)
            .setTitle("Error loading map")
            .setPositiveButton("GO BACK") { _, _ ->
                findNavController().popBackStack()
            }
        materialAlertDialogBuilder.setCancelable(false).show()
    }

    /**
     * Hides the bookmark button when the map has no bookmarks. Otherwise it shows the button and
     * makes it open the helper's bookmark list for this map view. The click listener is set only
     * in the non-empty case.
     */
    internal fun initBookmarkIconVisibility () {
        if(requireView().findViewById<MapView>(R.id.mapView).map.bookmarks.toList().isEmpty()) {
            requireView().findViewById<ImageView>(R.id.bookmark_button).apply {
                visibility = View.GONE
            }
        }
        else {
            requireView().findViewById<ImageView>(R.id.bookmark_button).apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<ImageView>(R.id.bookmark_button).setOnClickListener {
                ArcgisHelper.showBookmarkListDialog(requireView().findViewById<MapView>(R.id.mapView), requireContext())
            }
        }
    }

    /**
     * Inner class, so it can read trailFeatureLayerList and the enclosing fragment's activity. A
     * single tap opens trail details or a facility callout; a long press on a trail selects it and
     * shows its mileage.
     */
    inner class MyTouchListener(private val context: Context, private val mapView: MapView?) : DefaultMapViewOnTouchListener(context, mapView) {

        val  TAG = "MyTouchListener"
        /**
         * Each confirmed tap first clears the selection on every trail layer and dismisses any
         * open callout, so only the new result stays on screen. Returning true consumes the tap,
         * so the default handling runs only when no map view was given.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (mapView != null) {
                trailFeatureLayerList.forEach {layer ->
                    layer.clearSelection()
                }
                mapView.callout?.dismiss()
                val screenPoint = Point(e.x.toInt(), e.y.toInt())
                doIdentify(mapView, screenPoint)
                return true
            }
            return super.onSingleTapConfirmed(e)
        }

        /**
         * Clears selections and the callout as a single tap does, then identifies in long-press
         * mode; the default long-press handling still runs afterwards. A null event or map view
         * does nothing.
         */
        override fun onLongPress(e: MotionEvent?) {
            if(mapView != null && e != null) {
                trailFeatureLayerList.forEach {layer ->
                    layer.clearSelection()
                }
                mapView.callout?.dismiss()
                val screenPoint = Point(e.x.toInt(), e.y.toInt())
                doIdentify(mapView, screenPoint,true)
                super.onLongPress(e)
            }
        }


        /**
         * Identifies up to 3 elements per layer within a tolerance of 10, returning geoelements
         * rather than only popups, and handles only the first layer result in the list. Trail
         * layers open a bottom sheet on tap, or select the feature and show its mileage on long
         * press. Facility layers show a callout with the sub-asset and name, then center the map
         * on the tap point.
         */
        private fun doIdentify(mapView: MapView, screenPoint: Point, longPress:Boolean = false) {
            // identify the layers at the tapped screen point
            val identifyResultsFuture = mapView.identifyLayersAsync(screenPoint, 10.0, false, 3)
            identifyResultsFuture.addDoneListener {
                try {
                    // get() runs inside the done listener, after the identify has finished. Any
                    // failure from the identify, a cast or an empty elements list lands in the
                    // catch below and is only logged.
                    val identifyLayerResults = identifyResultsFuture.get()
                    if (identifyLayerResults == null || identifyLayerResults.isEmpty()) {
                        Log.i(TAG,"Null or empty result from identify. ")
                        return@addDoneListener
                    }
                    // for the first result, get the GeoElement
                    val identifyLayerResult = identifyLayerResults[0]
                    if(isTrailLayer(identifyLayerResult.layerContent?.name)) {
                        if(!longPress) {
                            // elements[0] throws when the layer result has no elements; the catch
                            // below handles that.
                            val geoElement = identifyLayerResult.elements[0]
                            val attributes = geoElement.attributes
                            createPopupView(attributes)

                        }
                        else {
                            // Highlight feature selection and display line mileage callout
                            val feature = identifyLayerResult.elements.filterIsInstance(Feature::class.java).first()
                            // The identified feature is passed to every trail layer, not only to
                            // the layer it came from.
                            trailFeatureLayerList.forEach {
                                it.selectFeature(feature)

                            }
                            val calloutLocation = mapView.screenToLocation(screenPoint)
                            // The Miles attribute must be a Double; any other type throws
                            // ClassCastException, which is caught below. Two-decimal formatting
                            // turns 3.456 into 3.46, with the default locale choosing the decimal
                            // separator.
                            val miles = identifyLayerResult.elements[0].attributes["Miles"] as Double
                            createTrailMilageCallout(calloutLocation,String.format("%.2f",miles))

                        }
                    }
                    else if(isPointIconLayer(identifyLayerResult.layerContent?.name)) {
                        // Display string value
                        val calloutLocation = mapView.screenToLocation(screenPoint)
                        val calloutContent = TextView(context).apply {
                            setTextColor(Color.BLACK)

                        }
                        val subAsset = identifyLayerResult.elements[0].attributes["Sub_Asset"] as? String
                        val name = identifyLayerResult.elements[0].attributes["Name"] as? String
                        // The text is the sub-asset, plus the name on a second line when the name
                        // is non-empty; a missing sub-asset prints as null. For example, sub-asset
                        // Restroom with no name shows just Restroom.
                        calloutContent.text = "$subAsset" + if(name.isNullOrEmpty()) "" else { "\n$name"
                        }
                        // get callout, set content and show
                        mapView.callout.apply {
                            location = calloutLocation
                            content = calloutContent
                            show()
                        }
                        // Centers the map on the tapped location after the callout is shown.
                        mapView.setViewpointCenterAsync(calloutLocation)
                    }
                } catch (e: Exception) {
                    Log.i(TAG,"exception in identify: ${e.message}")
                }
            }
        }

        /**
         * Uses the listener's own map view and does nothing when it is null. The text is kept on
         * one line; for example, input 2.50 shows 2.50 Miles.
         */
        internal fun createTrailMilageCallout(mapPoint: com.esri.arcgisruntime.geometry.Point, milage:String) {
            mapView?.callout?.apply {
                location = mapPoint
                val calloutContent = TextView(context).apply {
                    setTextColor(Color.BLACK)
                    setSingleLine()
                }
                calloutContent.text = "$milage Miles"
                content = calloutContent
                show()
            }
        }

        /**
         * Builds the bottom sheet content from the feature's attributes and shows it through the
         * host activity's fragment manager; nothing happens when there is no activity. Text values
         * that contain null in any letter case count as absent: an Asset of NULL becomes empty,
         * and a Description of null becomes null.
         */
        internal fun createPopupView(attributes: Map<String, Any>) {
            activity?.apply {
                // grab trail name if available
                val networkName = attributes["Name"] as? String

                // specific trail name
                var trailName = attributes["Asset"] as? String
                if(trailName?.contains("null",true) == true) {
                    trailName = ""
                }

                // details of the specific trail
                var trailDetails = attributes["Description"] as? String
                if(trailDetails?.contains("null",true) == true) {
                    trailDetails = null
                }

                // details of blaze data
                val blazeDetails = mutableListOf<String>()
                // The first blaze is added whenever it is text, without the null-text check that
                // the second blaze gets.
                val blaze = attributes["Blaze"] as? String
                if(blaze != null) {
                    blazeDetails.add(blaze)
                }
                var sndBlaze = attributes["Blaze_2"] as? String
                if(sndBlaze?.contains("null",true) == true) {
                    sndBlaze = null
                }
                if(sndBlaze != null) {
                    blazeDetails.add(sndBlaze)
                }

                // details for trail uses
                val trailUses = mutableListOf<String>()
                // Each use is added when its attribute matches one of that use's accepted codes,
                // ignoring case, and the accepted sets differ per use. For example, Bike E adds
                // Bike, while Foot E adds nothing, since Foot accepts only Y or M.
                val foot = attributes["Foot"] as? String
                if(foot != null && (foot.equals("Y",true) || foot.equals("M",true))) {
                    trailUses.add("Foot")
                }
                val bike = attributes["Bike"] as? String
                if(bike != null && (bike.equals("Y",true) || bike.equals("M",true) || bike.equals("E",true) || bike.equals("MD",true) || bike.equals("D",true))) {
                    trailUses.add("Bike")
                }
                val horse = attributes["Horse"] as? String
                if(horse != null && (horse.equals("Y",true) || horse.equals("M",true) || horse.equals("PTF",true))) {
                    trailUses.add("Horse")
                }
                val xc = attributes["XC"] as? String
                if(xc != null && (xc.equals("Y",true) || xc.equals("M",true) || xc.equals("E",true) || xc.equals("MD",true) || xc.equals("D",true))) {
                    trailUses.add("XC")
                }
                val snowShoe = attributes["SS"] as? String
                if(snowShoe != null && (snowShoe.equals("Y",true) || snowShoe.equals("M",true) || snowShoe.equals("E",true) || snowShoe.equals("MD",true) || snowShoe.equals("D",true))) {
                    trailUses.add("SS")
                }
                val snowMob = attributes["Snowmb"] as? String
                if(snowMob != null && (snowMob.equals("Y",true) || snowMob.equals("M",true))) {
                    trailUses.add("Snowmb")
                }
                // The sheet is shown with the bottom sheet class's simple name as its tag.
                val bottomSheetFrag = BottomSheetFragment.newInstance(BottomSheetContentConfig(networkName,trailDetails,blazeDetails,trailUses))
                bottomSheetFrag.show(supportFragmentManager,BottomSheetFragment::class.java.simpleName)
            }
        }

    }

    /**
     * Matches a name equal to Trail, ignoring case, or a name containing Transportation. A null
     * name matches neither, because the nullable equals returns false for null against a non-null
     * string.
     */
    internal fun isTrailLayer(layerName: String?): Boolean {
        return layerName.equals("Trail",true) || (layerName?.contains("Transportation",true) ?: false)
    }

    /**
     * A null layer name never counts as a point icon layer.
     */
    internal fun isPointIconLayer(layerName: String?): Boolean {
        return layerName?.contains("Facility",true) ?: false
    }

    /**
     * Keeps only feature layers among the operational layers, filtered by isTrailLayer. The list
     * is rebuilt on each map load, replacing the previous one.
     */
    internal fun initializeTrailFeatureLayerList() {
        // get trail feature layer
        trailFeatureLayerList = requireView().findViewById<MapView>(R.id.mapView).map.operationalLayers.filterIsInstance(FeatureLayer::class.java).filter { isTrailLayer(it.name) }
    }

    /**
     * Offers four basemap names; picking one replaces the current map's basemap with the matching
     * factory basemap. Any value outside the four falls back to terrain with labels.
     */
    private fun showBasemapsListDialog() {
        val basemapValues = ArrayList<String>().apply {
            add(BaseMapTypes.IMAGERY_WITH_LABELS.baseMapValue)
            add(BaseMapTypes.STREETS.baseMapValue)
            add(BaseMapTypes.TERRAIN_WITH_LABELS.baseMapValue)
            add(BaseMapTypes.TOPOGRAPHIC_DEFAULT.baseMapValue)
        }
        AlertHelper.createPickerAlert(requireContext(), "Basemap", basemapValues
        ) { _, selectedItemIndex ->
            val selectedBasemap = basemapValues[selectedItemIndex]
            Log.i(ParkMapFragment::class.java.simpleName, "Selected basemap $selectedBasemap")

            requireView().findViewById<MapView>(R.id.mapView).map.basemap =
                when (selectedBasemap) {
                    BaseMapTypes.IMAGERY_WITH_LABELS.baseMapValue -> Basemap.createImageryWithLabels()
                    BaseMapTypes.STREETS.baseMapValue -> Basemap.createStreets()
                    BaseMapTypes.TERRAIN_WITH_LABELS.baseMapValue -> Basemap.createTerrainWithLabels()
                    BaseMapTypes.TOPOGRAPHIC_DEFAULT.baseMapValue -> Basemap.createTopographicVector()
                    else -> Basemap.createTerrainWithLabels()
                }
        }.show()

    }

}
