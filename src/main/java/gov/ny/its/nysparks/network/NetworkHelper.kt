package gov.ny.its.nysparks.network

import android.content.Context
import android.net.ConnectivityManager

class NetworkHelper(private val context: Context) {

    /**
     * True when the device has an active, connected network.
     */
    fun checkDeviceHasInternet(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }
}
