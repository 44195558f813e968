package gov.ny.its.nysparks.network

import okhttp3.Interceptor

/**
 * OkHttp interceptor that every parks API client is built with. It also carries the API's base
 * URL, read from the app's settings.
 */
interface ConnectivityInterceptor : Interceptor {
    val baseUrl: String
}
