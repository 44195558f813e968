package gov.ny.its.nysparks.network

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Downloads offline map packages from the absolute URLs the parks API lists.
 */
interface ArcgisApiService {

    /**
     * The body is streamed, not held in memory.
     */
    @Streaming
    @GET
    suspend fun downloadOfflineMap(@Url url: String): Response<ResponseBody>

    companion object {
        operator fun invoke(connectivityInterceptor: ConnectivityInterceptorImpl): ArcgisApiService =
            connectivityInterceptor.createService()
    }
}
