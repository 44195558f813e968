/*
 * Holds shared test helpers plus end-to-end tests of MainActivity and WelcomeActivity under
 * Robolectric, with the app reaching the parks API through the parks.api.base.url system property.
 * The helpers drive the main looper by hand: waitFor polls a condition while idling the looper,
 * launchMain builds and idles the activity, and latestDialogTitled waits for a matching
 * AlertDialog. The tests cover onboarding, tab navigation and double-back exit, the one-time
 * location request, the version and new-features dialogs, push messages leading to alerts, and
 * info rows starting browser intents.
 */
package gov.ny.its.nysparks.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import gov.ny.its.nysparks.ParksApiStubServer
import gov.ny.its.nysparks.ParksApplication
import gov.ny.its.nysparks.ParksFirebaseMessagingService
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.stub.ParksApiStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Runs the main looper until [done] holds (background work posts back to it). */
internal fun <T : Any> waitFor(seconds: Int = 20, done: () -> T?): T {
    // The budget is wall-clock time: the default 20 seconds gives 20000 ms.
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        // Idling first runs whatever background work has posted back, so done sees fresh state on
        // each pass.
        shadowOf(Looper.getMainLooper()).idle()
        // A non-null result ends the wait and is returned, so callers can wait for a view or value
        // and fetch it in one step.
        done()?.let { return it }
        // done is always tried at least once. Once the deadline passes, the next failed pass
        // throws IllegalStateException.
        check(System.currentTimeMillis() < end) { "timed out" }
        // Sleeping between passes lets work on other threads make progress.
        Thread.sleep(50)
    }
}

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Starts MainActivity (TestParksApplication has already waited for the app's background setup). */
internal fun launchMain(intent: Intent? = null): MainActivity {
    // setup() takes the activity through create, start, resume and visible, and the extra idle
    // runs work posted during those steps.
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
}

/**
 * Only the most recent dialog is checked: it must be a showing AlertDialog whose title view reads
 * exactly the given title.
 */
internal fun latestDialogTitled(title: String): AlertDialog = waitFor {
    (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf {
        it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == title
    }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * This is a getter rather than a stored field, so each access reads the current application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<ParksApplication>()

    @Test
    fun onboardingOpensMainActivityThenLaterLaunchesGoStraightOn() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val pager = welcome.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(4, pager.adapter!!.count)
        // The last of the four pages hides the swipe hint and holds the get-started button.
        pager.setCurrentItem(3, false)
        idle()
        assertEquals(View.INVISIBLE, welcome.findViewById<View>(R.id.text_swipetocontinue).visibility)
        pager.findViewById<View>(R.id.button_getstarted).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(welcome.isFinishing)

        // A second launch goes straight to MainActivity, so finishing onboarding must persist
        // across activity instances.
        val later = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }

    @Test
    fun tabSwitchThenDoubleBackGoesHome() {
        val activity = launchMain()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_info
        idle()
        assertEquals(R.id.navigation_info, activity.navController.currentDestination!!.id)
        // The first back press only shows a toast. The second starts the home-screen intent
        // instead.
        activity.onBackPressed()
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        activity.onBackPressed()
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun locationPermissionIsAskedOnce() {
        val activity = launchMain()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        tabs.selectedItemId = R.id.navigation_search
        idle()
        // Opening the search tab triggers the fine-location request. The reference check below
        // shows that opening another tab issues no new request.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        tabs.selectedItemId = R.id.navigation_favorites
        idle()
        assertTrue(request === shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun versionDialogShowsTheStandInsStatus() {
        // A stand-in whose data names a newer current version answers status 2 (update available).
        val data = File("target/stub-data-newer").apply { deleteRecursively() }
        // The scratch copy is changed instead of the shared data, so the other tests keep the
        // normal version answer.
        File("stubs/parks-api/data").copyRecursively(data)
        // replaceFirst changes only the first quoted occurrence of the current version string.
        File(data, "mobile_details.json").apply { writeText(readText().replaceFirst("\"2.1.26\"", "\"2.2.0\"")) }
        val stub = ParksApiStub(data.toPath())
        // start() returns the bound port, and the property is set before the activity launches so
        // the version check reaches this server.
        System.setProperty("parks.api.base.url", "http://127.0.0.1:${stub.start()}/")
        try {
            launchMain()
            val dialog = latestDialogTitled("Update Available")
            assertEquals("Update Now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        } finally {
            // Stopping the extra server and restoring the shared URL in finally keeps later tests
            // on the normal API even when an assertion fails.
            stub.stop()
            System.setProperty("parks.api.base.url", ParksApiStubServer.url)
        }
    }

    @Test
    fun newFeaturesDialogShowsUntilContinueIsPressed() {
        val activity = launchMain()
        // The new-features dialog has no title to match, so it is found among all shown dialogs by
        // its continue button.
        val dialog = waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.findViewById<View>(R.id.continue_button) != null } }
        dialog.findViewById<View>(R.id.watch_video_button).performClick()
        assertEquals("https://parks.ny.gov/mobile/maps/", shadowOf(activity).nextStartedActivity.dataString)
        dialog.findViewById<View>(R.id.continue_button).performClick()
        assertFalse(dialog.isShowing)

        // Clearing the record of dialogs means the next check sees only what the second launch
        // shows. Finding no continue button there means the dismissal was remembered.
        ShadowDialog.reset()
        launchMain()
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.continue_button) != null })
    }

    @Test
    fun pushMessageShowsItsDialogWhoseButtonOpensAlerts() {
        val activity = launchMain()
        // These keys follow the Firebase notification payload format: gcm.n.e marks a
        // notification, alongside its title, body and channel id.
        val message = RemoteMessage(Bundle().apply {
            putString("from", "/topics/statewide")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Heat advisory")
            putString("gcm.n.body", "Bring water.")
            putString("gcm.n.android_channel_id", app.getString(R.string.push_channel_id_statewide))
        })
        // The service is created by Robolectric, and calling onMessageReceived directly delivers
        // the message as a push would.
        Robolectric.setupService(ParksFirebaseMessagingService::class.java).onMessageReceived(message)
        val dialog = latestDialogTitled("Heat advisory")
        assertEquals("Bring water.", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        // The dialog's positive button is expected to navigate to the alerts screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.alertsFragment, activity.navController.currentDestination!!.id)
    }

    @Test
    fun launchFromAPushOpensAlertsOnceAcrossRecreation() {
        // The google.message_id extra marks a launch from a notification, which sends MainActivity
        // to alerts with no further input.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("google.message_id", "0:1")).setup()
        idle()
        assertEquals(R.id.alertsFragment, controller.get().navController.currentDestination!!.id)
        // Counting process-lifecycle observers before recreation lets the test check that the
        // destroyed instance removed its observer.
        val observers = (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount
        controller.recreate()
        idle()
        // The old instance left the process lifecycle, and alerts stands once on the back stack.
        assertEquals(observers, (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount)
        val navController = controller.get().navController
        assertEquals(R.id.alertsFragment, navController.currentDestination!!.id)
        // A single pop reaches the start destination, which shows that recreation did not push
        // alerts a second time.
        navController.popBackStack()
        assertEquals(navController.graph.startDestination, navController.currentDestination!!.id)
    }

    @Test
    fun infoRowsOpenTheBrowser() {
        val activity = launchMain()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_info
        idle()
        // The park-website row is expected to start a VIEW intent for the parks site.
        activity.findViewById<View>(R.id.row_parkwebsite).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://parks.ny.gov", intent.dataString)
    }
}
