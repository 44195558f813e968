/*
 * Builds the info screen: it wires its rows to the phone dialer, web pages, in-app navigation and
 * the system notification settings, and shows the app's notification state. Click handlers are
 * attached once in bindUI, after the view and the NavController exist. onResume reads the
 * notification state again each time the screen comes back, so changes made in system settings
 * show up on return. On API 26 and above the screen shows one row per notification channel with an
 * ON/OFF label; below that it shows a single row that leads to the app's settings.
 */
package gov.ny.its.nysparks.ui.info

import android.annotation.TargetApi
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.ui.MainActivity
import gov.ny.its.nysparks.utilities.DeviceInfoHelper
import gov.ny.its.nysparks.utilities.NysHelper
import gov.ny.its.nysparks.views.RowButton

/**
 * Passing the layout to the Fragment constructor inflates fragment_info, so no onCreateView
 * override is needed.
 */
class InfoFragment : Fragment(R.layout.fragment_info) {

    /**
     * Set in onViewCreated and read only by the offline map row's click handler, which cannot fire
     * before the view exists.
     */
    private lateinit var navController: NavController

    /**
     * This runs after onViewCreated, so requireView succeeds and navController is already set when
     * bindUI attaches the listeners.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        bindUI()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = Navigation.findNavController(view)
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume. The enable card is hidden while the app may post
        // notifications and shown while they are blocked, so a change made in system settings
        // appears when the user returns.
        requireView().findViewById<MaterialCardView>(R.id.cardviewNotifications).visibility = if (areNotificationsEnabled()) View.GONE else View.VISIBLE

        // Channel labels are refreshed only on API 26 and above, the only level where bindUI
        // leaves the channel rows visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setRowNotificationsButtonText()
        }
    }

    /**
     * Attaches each row's click behavior once per view; every lookup goes through requireView, so
     * the view must already exist.
     */
    private fun bindUI() {
        //    View.OnLongClickListener - shows the app version and checks for an app update
        requireView().findViewById<ImageView>(R.id.image_nysHeader).setOnLongClickListener {
            Toast.makeText(context, "Version " + DeviceInfoHelper.appVersionNameAndCode(), Toast.LENGTH_SHORT).show()
            (activity as MainActivity).checkAppVersion()
            // Returning true marks the long press as handled.
            true
        }

        //  View.OnClickListener - RowButton - calls phone dialer with Park main number
        requireView().findViewById<RowButton>(R.id.row_parkmainoffice).setOnClickListener {
            NysHelper.makeCall(activity, "518-474-0456")
        }

        // View.OnClickListener - RowButton - opens NYS Park website
        requireView().findViewById<RowButton>(R.id.row_parkwebsite).setOnClickListener { view ->
            NysHelper.openUrl(context, "https://parks.ny.gov")
        }
        //    View.OnClickListener - RowButton - opens camping link
        requireView().findViewById<RowButton>(R.id.row_camp).setOnClickListener { view ->
            NysHelper.openUrl(context, requireContext().getString(R.string.link_camping))
        }


        // View.OnClickListener - RowButton - Empire Pass row, opens Patriot Plan benefit page
        requireView().findViewById<RowButton>(R.id.row_empirepass).setOnClickListener { view ->
            NysHelper.openUrl(context, "https://www.parks.ny.gov/admission/patriot-plan-benefit/default.aspx")
        }

        // View.OnClickListener - RowButton - opens Golden Park Program page
        requireView().findViewById<RowButton>(R.id.row_goldenparkprogram).setOnClickListener { view ->
            NysHelper.openUrl(context, "https://www.parks.ny.gov/admission/golden-park-program.aspx")
        }

        // View.OnClickListener - RowButton - opens every kid in a park pass website page
        requireView().findViewById<RowButton>(R.id.row_everykid).setOnClickListener { view ->
            NysHelper.openUrl(context, "https://www.parks.ny.gov/environment/connect-kids.aspx")
        }

        // View.OnClickListener - RowButton - opens Access Pass page
        requireView().findViewById<RowButton>(R.id.row_accesspass).setOnClickListener { view ->
            NysHelper.openUrl(context, "https://www.parks.ny.gov/admission/access-pass/default.aspx")
        }

        // View.OnClickListener - RowButton - opens Lifetime Liberty page
        requireView().findViewById<RowButton>(R.id.row_lifetimeliberty).setOnClickListener { view ->
            NysHelper.openUrl(context, "https://www.parks.ny.gov/admission/lifetime-liberty-pass.aspx")
        }



        // View.OnClickListener - RowButton - Facebook
        requireView().findViewById<RowButton>(R.id.row_facebook).setOnClickListener { view ->
            NysHelper.openUrl(context, "https://www.facebook.com/nystateparks")
        }

        // View.OnClickListener - RowButton - Twitter
        requireView().findViewById<RowButton>(R.id.row_twitter).setOnClickListener { view ->
            NysHelper.openUrl(context, "http://twitter.com/NYstateparks")
        }

        // View.OnClickListener - RowButton - Instagram
        requireView().findViewById<RowButton>(R.id.row_instagram).setOnClickListener { view ->
            NysHelper.openUrl(context, "http://instagram.com/nystateparks")
        }

        // View.OnClickListener - RowButton - More Apps link to developer page on Play Store
        requireView().findViewById<RowButton>(R.id.row_moreappsnys).setOnClickListener { view ->
            NysHelper.openUrl(context, "https://play.google.com/store/apps/developer?id=NYS+Office+of+Information+Technology+Services&hl=en_US")
        }

        // View.OnClickListener - RowButton - Adirondacks link
        requireView().findViewById<RowButton>(R.id.row_adirondack).setOnClickListener { view ->
            NysHelper.openUrl(context, "https://www.dec.ny.gov/outdoor/119734.html")
        }

        // View.OnClickListener - RowButton - Catskills link
        requireView().findViewById<RowButton>(R.id.row_catskills).setOnClickListener { view ->
            NysHelper.openUrl(context, "https://www.dec.ny.gov/outdoor/120094.html")
        }

        // The card's enable button opens the same settings screen as the notifications row does
        // before API 26.
        requireView().findViewById<Button>(R.id.buttonCardEnable).setOnClickListener {
            openNotificationSettings()
        }

        // Navigates inside the app's nav graph instead of opening an external page.
        requireView().findViewById<RowButton>(R.id.row_offline_trail_map_manager).setOnClickListener {
            navController.navigate(R.id.navigation_offline_map_manager)
        }

        // Notification channels exist only from API 26 (O), so which notification rows are shown
        // depends on the platform level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Notification Channels

            requireView().findViewById<RowButton>(R.id.row_notifications_statewide).setOnClickListener {
                // Each channel row opens the system page for its own channel, using the channel id
                // read from string resources.
                openNotificationChannelSettings(
                    getString(R.string.push_channel_id_statewide)
                )
            }

            requireView().findViewById<RowButton>(R.id.row_notifications_favorited).setOnClickListener {
                openNotificationChannelSettings(
                    getString(R.string.push_channel_id_favorited)
                )
            }

            requireView().findViewById<RowButton>(R.id.row_notifications).visibility = View.GONE // parent Notifications shouldn't show for 26+

        } else {
            requireView().findViewById<RowButton>(R.id.row_notifications_statewide).visibility = View.GONE // Notifications Channels shouldn't show before 26
            requireView().findViewById<RowButton>(R.id.row_notifications_favorited).visibility = View.GONE // Notifications Channels shouldn't show before 26

            // Before API 26 there are no channels, so this single row opens the app-wide
            // notification settings.
            requireView().findViewById<RowButton>(R.id.row_notifications).setOnClickListener {
                openNotificationSettings()
            }
        }

    }

    /**
     * On API 24 (N) and above this uses the platform NotificationManager, and below that it uses
     * NotificationManagerCompat. Both report whether the user allows this app's notifications at
     * all, independent of channels.
     */
    private fun areNotificationsEnabled(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The fragment must be attached: if activity is null, the non-null cast throws.
            val mNotificationManager = activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.areNotificationsEnabled()
        } else {
            val notificationManagerCompat = NotificationManagerCompat.from(requireContext())
            notificationManagerCompat.areNotificationsEnabled()
        }
    }

    /**
     * On API 26 and above this opens the app's notification settings, with the app identified by
     * the package extra. Earlier versions lack that action, so the app details page is opened
     * through a package: URI instead.
     */
    private fun openNotificationSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity?.packageName)
            startActivity(intent)
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:${activity?.packageName}")
            startActivity(intent)
        }
    }


    /**
     * Labels each channel row "ON" or "OFF" followed by its name, and colors the rows by the
     * app-wide switch. Example: with app notifications on, statewide blocked and favorited
     * allowed, the statewide row reads a red "OFF - " before its label and the favorited row reads
     * a plain "ON - ". With app notifications off, "OFF" stays uncolored and both rows turn grey
     * whatever each channel's state is.
     */
    private fun setRowNotificationsButtonText() {
        var areNotificationsEnabled = areNotificationsEnabled()

        // One spannable is shared by both rows, and it is colored only when app notifications are
        // on.
        val off = SpannableString("OFF")

        // The normal color is restored here because a previous resume may have greyed the rows.
        if (areNotificationsEnabled) {
            // restore the normal text color of the channel row buttons
            requireView().findViewById<RowButton>(R.id.row_notifications_statewide).findViewById<MaterialButton>(R.id.button).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRowButtonText))
            requireView().findViewById<RowButton>(R.id.row_notifications_favorited).findViewById<MaterialButton>(R.id.button).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRowButtonText))

            // The span covers indices 0 to 3, the full length of "OFF".
            off.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorMaterialRed)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // make "OFF" red while app notifications are on
        }

        // TextUtils.concat keeps the spans of its spannable parts, so the red "OFF" survives in
        // the combined label.
        requireView().findViewById<RowButton>(R.id.row_notifications_statewide).findViewById<MaterialButton>(R.id.button).text =
                TextUtils.concat(if (isChannelEnabled(getString(R.string.push_channel_id_statewide))) "ON" else off, " - ", getString(
                    R.string.button_statewide_notifications
                ))
        requireView().findViewById<RowButton>(R.id.row_notifications_favorited).findViewById<MaterialButton>(R.id.button).text =
                TextUtils.concat(if (isChannelEnabled(getString(R.string.push_channel_id_favorited))) "ON" else off, " - ", getString(
                    R.string.button_favorited_notifications
                ))

        if (!areNotificationsEnabled) {
            // grey out the channel row buttons while app notifications are disabled
            requireView().findViewById<RowButton>(R.id.row_notifications_statewide).findViewById<MaterialButton>(R.id.button).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDisabled))
            requireView().findViewById<RowButton>(R.id.row_notifications_favorited).findViewById<MaterialButton>(R.id.button).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDisabled))
        }

    }

    /**
     * Called only from the API 26 and above branch of bindUI, which is the level this annotation
     * declares.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun openNotificationChannelSettings(channelId: String) {
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity?.packageName)
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
        startActivity(intent)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun isChannelEnabled(channelId: String) : Boolean {
        // As in areNotificationsEnabled, a detached fragment makes activity null, and the cast
        // then throws.
        val notificationManager = activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannelByID = notificationManager.getNotificationChannel(channelId)

        // A channel counts as enabled unless its importance is NONE, the blocked level. Any other
        // importance, including low, returns true.
        return notificationChannelByID.importance != NotificationManager.IMPORTANCE_NONE
    }


}
