package gov.ny.its.nysparks.network

import android.content.Context
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.utilities.NoNetworkException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request with [NoNetworkException] before it is sent when the device is offline.
 */
class ConnectivityInterceptorImpl(context: Context) : ConnectivityInterceptor {

    private val appContext = context.applicationContext ?: context

    /**
     * The `parks_api_base_url` string resource, unless the system property of the same name
     * (BASE_URL_PROPERTY) overrides it.
     */
    override val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY) ?: appContext.getString(R.string.parks_api_base_url)

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!NetworkHelper(appContext).checkDeviceHasInternet())
            throw NoNetworkException()
        return chain.proceed(chain.request())
    }

    companion object {
        const val BASE_URL_PROPERTY = "parks.api.base.url"
    }
}
