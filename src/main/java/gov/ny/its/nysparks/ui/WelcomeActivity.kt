/*
 * Chooses between the onboarding slides and MainActivity at startup. On each creation it reads two
 * flags from the "sharedPrefs" file. If the application requests removal of offline map data and
 * this has not been done yet, it records the removal as done and then deletes the offline map info
 * and the app's external files directory. After that, a first launch shows four welcome slides in
 * a pager whose completion callback clears the first-launch flag. Any later launch forwards the
 * incoming extras straight to MainActivity.
 */
package gov.ny.its.nysparks.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

import gov.ny.its.nysparks.ParksApplication
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.adapters.WelcomePagerAdapter
import gov.ny.its.nysparks.ui.info.OfflineSharedPrefUtils

import java.io.File

class WelcomeActivity : AppCompatActivity() {

    private lateinit var sharedPrefs: SharedPreferences
    private val isFirstLaunchKey = "isFirstLaunch"
    /**
     * Once this key is true, the deletion block is skipped on later launches even when the
     * application still requests it.
     */
    private val isPrevOfflineMapClearedKey = "isPrevOfflineMapCleared56"
    private val layouts = arrayOf(
        R.layout.welcome_slide1,
        R.layout.welcome_slide2,
        R.layout.welcome_slide3,
        R.layout.welcome_slide4
    )

    /**
     * finish() removes this activity from the back stack, so pressing back from MainActivity does
     * not return here.
     */
    private fun goToMainActivity(extras: Bundle? = null) {
        val intent = Intent(this, MainActivity::class.java)
        extras?.let { intent.putExtras(it) }
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPrefs = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
        // A missing key counts as a first launch, so a fresh install shows the slides.
        val isFirstLaunch = sharedPrefs.getBoolean(isFirstLaunchKey, true)
        val isPrevOfflineMapClearedOnce = sharedPrefs.getBoolean(isPrevOfflineMapClearedKey, false)

        if (ParksApplication.shouldDeleteAllOfflineMapData && !isPrevOfflineMapClearedOnce) {
            with(sharedPrefs.edit()) {
                // The flag is saved before deletion is attempted, so a deletion that fails is not
                // tried again on the next launch.
                putBoolean(isPrevOfflineMapClearedKey, true)
                apply()

                try {
                    OfflineSharedPrefUtils.deleteAllOfflineMapInfo(this@WelcomeActivity)
                    val externalPath = this@WelcomeActivity.applicationContext.getExternalFilesDir(null)
                    // This removes the app's entire external files directory, not only map files.
                    // Exceptions are printed and startup continues.
                    File(externalPath?.path).deleteRecursively()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        if (isFirstLaunch) {
            setContentView(R.layout.activity_welcome)
            bindUI()
        } else {
            // Extras from the launching intent are passed through. The path through the slides
            // calls goToMainActivity without extras.
            goToMainActivity(intent.extras)
        }
    }

    private fun bindUI() {
        // draw the layout behind the status bar
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.colorStatusBar, null)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val swipeToContinueText = findViewById<View>(R.id.text_swipetocontinue)

        // The adapter gets a callback that clears the first-launch flag with commit(). commit()
        // writes synchronously, so the flag is stored before MainActivity starts.
        viewPager.adapter = WelcomePagerAdapter(layouts) {
            with(sharedPrefs.edit()) {
                putBoolean(isFirstLaunchKey, false)
                commit()
            }

            goToMainActivity()
        }

        // The tabs mirror the pager's pages and act as a page indicator.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageSelected(position: Int) {
                // With four layouts the last position is 3, so the swipe hint is hidden only on
                // the final slide.
                if (position == layouts.size - 1) {
                    swipeToContinueText.visibility = View.INVISIBLE
                } else {
                    swipeToContinueText.visibility = View.VISIBLE
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }
}
