/*
 * A Robolectric test that lets the test application start the app, checks two effects of that
 * setup, then finds and launches the launcher activity, collects the visible texts of its window
 * and writes a PNG of it.
 */
package gov.ny.its.nysparks

import android.app.Activity
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the app starts as Android starts it (see [TestParksApplication]),
 * then the launcher activity; prints the first screen's texts and saves its screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun startsToTheFirstScreen() {
        val app = ApplicationProvider.getApplicationContext<ParksApplication>()
        val notifications = app.getSystemService(NotificationManager::class.java)
        // Two notification channels and night mode YES are what the app's startup is expected to
        // leave behind.
        assertEquals(2, notifications.notificationChannels.size)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // The activity is not named here; it is taken from the launch intent, so the test follows
        // whichever activity the manifest marks as launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() drives the activity through create, start and resume so the first screen is laid
        // out before it is read.
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        val root = activity.window.decorView
        val texts = texts(root)
        println("First screen (${type.simpleName}):\n" + texts.joinToString("\n") { "  $it" })
        assertTrue(texts.isNotEmpty())

        // Each size is raised to at least 1 because createBitmap rejects a zero width or height,
        // which an unmeasured window would have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The PNG goes under target in the working directory; mkdirs creates that folder when it
        // is missing.
        File("target").mkdirs()
        File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Walks the tree depth first in child order; a view that is not VISIBLE cuts off its whole
     * subtree, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
