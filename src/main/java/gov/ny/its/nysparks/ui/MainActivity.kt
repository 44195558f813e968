/*
 * Hosts the app's navigation graph under a bottom navigation bar and routes app-wide events
 * through the shared parks view model. onCreate wires the nav controller first, then a destination
 * listener that syncs data, sets or clears the park filter, asks for fine location and fetches the
 * last known location as screens change. Push notifications arrive either as launch extras, which
 * open alerts directly, or as a shared live event that shows a dialog and is cleared in onPause.
 * Process lifecycle callbacks sync data each time the app returns to the foreground. On the
 * top-level tabs, back must be pressed twice within two seconds to send the user home.
 */
package gov.ny.its.nysparks.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics

import gov.ny.its.nysparks.Events
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.ui.alerts.AlertsFragment
import gov.ny.its.nysparks.ui.explore.ExploreFragment
import gov.ny.its.nysparks.ui.explore.ExploreFragmentDirections
import gov.ny.its.nysparks.ui.favorites.FavoritesFragment
import gov.ny.its.nysparks.ui.info.InfoFragment
import gov.ny.its.nysparks.ui.search.SearchFragment
import gov.ny.its.nysparks.ui.sharedviewmodels.ParkFilter
import gov.ny.its.nysparks.ui.sharedviewmodels.ParksViewModel
import gov.ny.its.nysparks.ui.sharedviewmodels.ParksViewModelFactory
import gov.ny.its.nysparks.ui.wallet.WalletFragment
import gov.ny.its.nysparks.utilities.AlertHelper
import gov.ny.its.nysparks.utilities.NysHelper

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

/**
 * Implements LifecycleObserver so the annotated ON_START and ON_STOP methods can be registered on
 * the process lifecycle, and KodeinAware so the view model factory comes from the closest Kodein
 * container.
 */
class MainActivity : AppCompatActivity(R.layout.activity_main), KodeinAware, LifecycleObserver {
    override val kodein: Kodein by closestKodein()
    private val parksViewModelFactory: ParksViewModelFactory by instance()

    /**
     * The delegate builds the view model with the injected factory on first access and keeps it
     * for the activity's lifetime.
     */
    internal val viewModel: ParksViewModel by viewModels { parksViewModelFactory }
    /**
     * Created lazily, so no location client exists until the first location fetch gets past its
     * permission check.
     */
    private val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Both are assigned in onCreate, so touching them before then throws.
     */
    internal lateinit var navController: NavController
    internal lateinit var navHostFragment: NavHostFragment
    /**
     * Being a function, this leaves the view model untouched until the first observe call in onCreate.
     */
    fun isSyncing(): LiveData<Boolean> = viewModel.isSyncing
    private lateinit var handler: Handler
    /**
     * Kept as a field so onPause can remove this same pending instance.
     */
    private val resetDoubleBackToExit = Runnable {
        doubleBackToExitPressedOnce = false
    }
    private var doubleBackToExitPressedOnce = false

    /**
     * Not saved in the instance state, so a recreated activity may ask for location again.
     */
    internal var hasRequestedLocationPermission = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.let { extras ->
            for (key in extras.keySet()) {
                Log.d("MainActivity: ", "Key: $key Value: ${extras.get(key)}")
            }
        }
        handler = Handler(Looper.getMainLooper())
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Binds tab taps to navigation and keeps the selected tab in step with the current
        // destination.
        findViewById<BottomNavigationView>(R.id.bottom_nav_view).setupWithNavController(
            navController
        )

        // NavController calls a newly added listener at once for the current destination, so the
        // start screen also goes through the sync and location rules.
        addNavigationListeners()
        checkAppVersion()

        // Only logs the sync state; a null value logs nothing.
        isSyncing().observe(this) { syncing ->
            if (syncing != null) {
                val s = if (syncing) "START" else "END"
                Log.i(
                    MainActivity::class.java.simpleName,
                    "syncing $s"
                )
            }
        }

        intent.extras?.run {
            // This runs after the controller is wired up. When the app is launched from a
            // notification, it goes straight to alerts.
            // A recreated activity keeps its back stack, so it does not navigate again.
            if (savedInstanceState == null && containsKey("google.message_id")) { // Sent from a push notification
                navController.navigate(ExploreFragmentDirections.actionAlerts())
            }
        }

        // LiveData hands its latest value to an observer that becomes active, so without the reset
        // in onPause the same message could show again on every resume.
        Events.pushNotificationEvent.observe(this) { message ->
            message?.let {
                // Syncs first so the alerts list can include the new message before the user opens
                // it.
                viewModel.syncData()
                AlertHelper.createSingleButtonAlert(
                    this,
                    message.title,
                    message.body,
                    false,
                    "See Alert"
                ) { _, _ ->
                    val fragments = navHostFragment.childFragmentManager.fragments
                    // Treats the first child fragment as the screen on display and skips
                    // navigating when that screen is already alerts, so no second alerts screen is
                    // stacked.
                    if (fragments.first() !is AlertsFragment) {
                        navController.navigate(ExploreFragmentDirections.actionAlerts())
                    }
                }.show()
            }
        }

        // Lay the content out behind the status bar
        val decorView = window.decorView
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        // Sets the status bar colour from resources.
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.colorStatusBar, null)

        // This observes the whole process rather than this activity. ON_START and ON_STOP
        // therefore fire when the app as a whole enters or leaves the foreground, so data syncs
        // once per return to the app. onDestroy removes this instance again.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Runs last, after the view model and navigation are ready.
        showFeaturesDialog()
    }

    override fun onDestroy() {
        // The process lifecycle outlives this activity, so without removal a destroyed instance
        // would keep syncing on every return to the foreground.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    /**
     * Launched in lifecycleScope, so the check is cancelled if the activity is destroyed while
     * waiting.
     */
    fun checkAppVersion() = lifecycleScope.launch(Dispatchers.Main) {
        val packageName = this@MainActivity.packageName ?: "gov.ny.its.nysparks"
        // Shows an alert only when the check yields a result and the helper builds a dialog for
        // it.
        viewModel.getVersionCheckAsync(packageName).await()?.let { versionCheck ->
            AlertHelper.createVersionCheckAlert(this@MainActivity, versionCheck)?.show()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        Log.i(MainActivity::class.java.simpleName, "PARKS app going to foreground")
        viewModel.syncData()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        Log.i(MainActivity::class.java.simpleName, "PARKS app going to background")
    }

    override fun onPause() {
        super.onPause()
        // Drops a pending reset so it does not run while the activity is paused.
        handler.removeCallbacks(resetDoubleBackToExit)
        // Clears the event so the observer, which ignores null, does not show the same message
        // again.
        Events.pushNotificationEvent.value = null
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default up handling when the nav graph has nothing to pop.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * Forwards the intent only when the displayed fragment is the search screen; the safe cast
     * skips every other screen.
     */
    override fun onNewIntent(intent: Intent) {
        (supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager
            ?.fragments
            ?.get(0)
                as? SearchFragment)?.onNewIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onBackPressed() {
        val fragments = navHostFragment.childFragmentManager.fragments

        // The listed fragments are the top-level screens that use double back; any other screen
        // pops normally.
        when (fragments.first()) {
            is ExploreFragment,
            is SearchFragment,
            is FavoritesFragment,
            is WalletFragment,
            is InfoFragment -> {
                // A second press inside the window starts the home screen instead of finishing, so
                // this activity and its back stack remain in the task.
                if (doubleBackToExitPressedOnce) {
                    val startMain = Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_HOME)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(startMain)
                    return
                }

                this.doubleBackToExitPressedOnce = true
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()
                // Clears the flag after 2000 ms; a press after that counts as a first press again.
                handler.postDelayed(resetDoubleBackToExit, 2000)
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    private fun addNavigationListeners() {
        // Captured by the listener and updated on each call, so every log line names the previous
        // label; the first navigation has no "from" part.
        var prevDest: String? = null
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val fromPart = prevDest?.let { " from $it" } ?: ""
            val toPart = "${destination.label}"
                .also { prevDest = it }
            Log.i(
                MainActivity::class.java.simpleName,
                "Navigating$fromPart to $toPart"
            )
            // Hides the soft keyboard on every destination change.
            hideKeyboard(this)

            // Syncs on alerts or when the last sync is stale: a last sync 20 minutes ago gives
            // 1,200,000 ms, which exceeds the 900,000 ms limit, so data syncs; 10 minutes ago
            // gives 600,000 ms and does not.
            val currentDate = Date()
            if (destination.id == R.id.alertsFragment ||
                currentDate.time - viewModel.getLastSyncDate() > TimeUnit.MINUTES.toMillis(15)
            ) {
                viewModel.syncData()
            }

            when (destination.id) {
                R.id.navigation_search -> {
                    // Clears any filter other than search parameters; a null filter is left as it
                    // is.
                    if (viewModel.parkFilter.value != null && viewModel.parkFilter.value !is ParkFilter.SearchParams) {
                        viewModel.setFilter(null, null, null)
                    }
                }
                R.id.navigation_favorites -> {
                    // Switches to the favourites filter only when it is not already set, so repeat
                    // visits do not reset it.
                    if (viewModel.parkFilter.value !is ParkFilter.Favorites) {
                        viewModel.setFilterFavorites()
                    }
                }
                else -> {
                }
            }

            when (destination.id) {
                R.id.discoverFragment,
                R.id.navigation_search,
                R.id.navigation_favorites,
                R.id.parkFragment -> {
                    // Asks for fine location at most once per activity instance, and only on these
                    // screens while permission is missing.
                    if (!hasPermissions(this, PERMISSIONS_REQUIRED_FINE_LOCATION) &&
                        !hasRequestedLocationPermission
                    ) {
                        ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_REQUIRED_FINE_LOCATION,
                            PERMISSIONS_REQUEST_CODE_FINE_LOCATION
                        )
                        hasRequestedLocationPermission = true
                    }
                }
            }

            when (destination.id) {
                R.id.navigation_explore -> {
                    // Fetches a location only when the view model has none yet; once permission is
                    // granted, the permission result fetches one as well.
                    if (viewModel.location.value == null) getLastKnownLocation()
                }
            }
        }
    }

    fun hideKeyboard(activity: Activity) {
        // Uses the activity that is passed in, not necessarily this one.
        val inputManager = activity.getSystemService(INPUT_METHOD_SERVICE)
                as InputMethodManager
        // Find the currently focused view, so we can grab the correct window token from it.
        val currentFocusedView = activity.currentFocus
        // If no view is focused, an NPE will be thrown
        currentFocusedView?.let {
            inputManager.hideSoftInputFromWindow(
                currentFocusedView.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    private fun hideBottomNavigation() {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        bottomNavigationView.animate()
            .alpha(0f)
            .withEndAction {
                bottomNavigationView.visibility = View.GONE
            }
            .translationY(bottomNavigationView.height.toFloat())
            .setDuration(200)
    }

    private fun showBottomNavigation() {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        bottomNavigationView.visibility = View.VISIBLE
        bottomNavigationView.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(200)
    }

    internal fun getLastKnownLocation() {

        // Returns silently without permission; callers get no location and no error.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The result arrives later through the listener; nothing is set on failure or when the
        // location is null.
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location: Location? ->
                // GPS location can be null if GPS is switched off
                location?.let {
                    viewModel.setLocation(it)
                }
            }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // An empty grant array, as on a cancelled request, gives null here and so no fetch.
            PERMISSIONS_REQUEST_CODE_FINE_LOCATION ->
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) getLastKnownLocation()
        }
    }

    companion object {
        private const val PERMISSIONS_REQUEST_CODE_FINE_LOCATION = 3031
        /**
         * Shared with other classes in the module.
         */
        internal val PERMISSIONS_REQUIRED_FINE_LOCATION =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

        /**
         * Returns false at the first permission not granted; an empty array returns true.
         */
        fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
            permissions.forEach { permission ->
                if (ContextCompat.checkSelfPermission(
                        context, permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) return false
            }
            return true
        }
    }

    /**
     * Selects the search item through the bottom navigation menu rather than calling navigate
     * directly.
     */
    fun goToSearchTab() {
        findViewById<BottomNavigationView>(R.id.bottom_nav_view)
            .menu
            .performIdentifierAction(R.id.navigation_search, 0)
    }

    private fun showFeaturesDialog() {
        // Shown until the view model records it as seen.
        val alreadyShown = viewModel.isNewFeatureDialogShown()
        if (!alreadyShown) {
            val dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_new_feature_buttons, null)

            // Not cancellable, so only the continue button closes it; the dialog reference is kept
            // for that dismiss.
            val dialog = MaterialAlertDialogBuilder(this, R.style.NewFeatureDialogTheme)
                .setTitle("New Features")
                .setView(dialogView)
                .setCancelable(false)
                .show()
            val watchVideoButton =
                dialogView.findViewById<MaterialButton>(R.id.watch_video_button)
            // Opens the video link and leaves the dialog open, so the feature is not yet marked as
            // shown.
            watchVideoButton.setOnClickListener { openNewFeatureVideoURL() }
            val continueButton =
                dialogView.findViewById<MaterialButton>(R.id.continue_button)
            continueButton.setOnClickListener {
                dialog.dismiss()
                // Marks the dialog as shown only after the user continues, so it appears again on
                // later launches until then.
                viewModel.setNewFeatureDialogShown()
            }
        }
    }

    /**
     * Opening the link is left to the helper.
     */
    private fun openNewFeatureVideoURL() =
        NysHelper.openUrl(this, "https://parks.ny.gov/mobile/maps/")
}
