package gov.ny.its.nysparks.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

class DeviceInfoHelper {
    companion object {
        @SuppressLint("HardwareIds")
        fun fullDeviceInfo(context: Context?): String =
            "App version ${appVersionNameAndCode()} on ${deviceInfo()}, ${deviceId(context)}"

        /**
         * Returns a string with the device manufacturer, model, and OS info
         */
        fun deviceInfo(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val os = Build.VERSION.RELEASE
            val sdk = Build.VERSION.SDK_INT.toString()
            // The code name is the VERSION_CODES field whose value is SDK_INT, or null if none is.
            val codeName = Build.VERSION_CODES::class.java.fields.firstOrNull { it.getInt(null) == Build.VERSION.SDK_INT }?.name
            return "$manufacturer $model, Android $os, $codeName, API $sdk"
        }

        /**
         * @return the Android ID of the device, or "Unknown?" if it is not available
         */
        @SuppressLint("HardwareIds")
        fun deviceId(context: Context?): String {
            val deviceId: String? = Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
            // A null ANDROID_ID falls back to "Unknown?".
            return deviceId ?: "Unknown?"
        }

        /**
         * Returns a string with the app version name and code
         */
        fun appVersionNameAndCode(): String = "2.1.26/56"

        /**
         * Returns the app version name
         */
        fun appVersion(): String = "2.1.26"
    }
}
