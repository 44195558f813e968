/*
 * Wraps Retrofit calls so that failures come back as values rather than thrown exceptions.
 * safeApiResult runs the call and maps a successful response to Result.Success. An unsuccessful
 * status, or any caught Exception, becomes a Result.Error holding an IOException that carries the
 * message. safeApiCall unwraps that result into the response body, or returns null after logging
 * the error.
 */
package gov.ny.its.nysparks.repos

import android.util.Log
import gov.ny.its.nysparks.utilities.NoNetworkException
import java.io.IOException
import retrofit2.Response

open class BaseRepository {
    suspend fun <T : Any> safeApiCall(
        call: suspend () -> Response<T>,
        errorMessage: String
    ): T? {
        var result: T? = null

        when(val myResult  =
            safeApiResult(
                call,
                errorMessage
            )) {
            is Result.Success -> result = myResult.data
            is Result.Error -> Log.d(
                "1.DataRepository",
                "$errorMessage & Exception - ${myResult.exception}"
            )
        }

        return result
    }

    internal suspend fun <T : Any> safeApiResult(
        call: suspend () -> Response<T>,
        errorMessage: String
    ): Result<T> {
        // Stays null when the response is merely unsuccessful, so the message then reads
        // "exception = null".
        var exception: Exception? = null

        try {
            val response = call()

            if (response.isSuccessful) {
                // A successful response with a null body makes !! throw NullPointerException, and
                // the catch below turns that into an error result.
                return Result.Success(response.body()!!)
            }
        } catch (e: NoNetworkException) {
            exception = e
        } catch (e: Exception) {
            exception = e
        }

        return Result.Error(
            IOException(
                "Error Occurred during getting safe Api result, " +
                        "exception = $exception, " +
                        "Custom ERROR - $errorMessage"
            )
        )
    }
}
