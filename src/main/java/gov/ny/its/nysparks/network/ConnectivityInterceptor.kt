package gov.ny.its.nysparks.network

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * OkHttp interceptor that every parks API client is built with. It also carries the API's base
 * URL, read from the app's settings.
 */
interface ConnectivityInterceptor : Interceptor {
    val baseUrl: String
}

/**
 * A Retrofit client of service [T] at the API's base URL, whose requests pass this interceptor.
 */
inline fun <reified T> ConnectivityInterceptor.createService(converterFactory: Converter.Factory? = null): T =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(this).build())
        .apply { converterFactory?.let { addConverterFactory(it) } }
        .build()
        .create(T::class.java)
