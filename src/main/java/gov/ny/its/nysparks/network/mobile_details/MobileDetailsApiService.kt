/*
 * Declares the app version check as a Retrofit call against the parks API base URL, with Gson
 * parsing and the shared connectivity interceptor.
 */
package gov.ny.its.nysparks.network.mobile_details

import gov.ny.its.nysparks.network.ConnectivityInterceptor
import gov.ny.its.nysparks.network.createService
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The mobile details part of the parks API: how the installed app version stands.
 */
interface MobileDetailsApiService {

    /**
     * The parsed body is returned directly, with no Response wrapper to inspect.
     */
    @GET("mobile_details/version_check")
    suspend fun checkVersion(
        @Query("bundle_id") bundleId: String,
        @Query("os") os: String,
        @Query("version") version: String,
        @Query("language") language: String
    ): VersionCheckResponse

    companion object {
        /**
         * Builds a fresh client per call and reads baseUrl at that moment.
         */
        operator fun invoke(connectivityInterceptor: ConnectivityInterceptor): MobileDetailsApiService =
            connectivityInterceptor.createService(GsonConverterFactory.create())
    }
}
