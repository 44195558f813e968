/*
 * Keeps the user's park passes in the local Room database and checks them against the parks API.
 * loadPasses returns the DAO's LiveData, so observers see the rows that verification later updates
 * or marks deleted. verifyAllPasses reads the stored pass numbers and checks each one. A
 * successful response writes the expiry date and validity back. A parseable error body logically
 * deletes the pass. Any exception is logged and swallowed inside verifyPass, so the loop goes on
 * to the next number.
 */
package gov.ny.its.nysparks.repos

import android.util.Log
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import gov.ny.its.nysparks.data.ParksRoomDatabase
import gov.ny.its.nysparks.data.entity.PassEntity
import gov.ny.its.nysparks.network.ParksApiService
import gov.ny.its.nysparks.network.responses.ParksErrorResponse

class PassRepository (private val appDatabase: ParksRoomDatabase,
                      private val parksApiService: ParksApiService
) : BaseRepository() {

    /**
     * Fetches the user defined park passes
     */
    fun loadPasses() : LiveData<List<PassEntity>> {
        return appDatabase.passDao().getPasses()
    }

    /**
     * Inserts a pass into local database
     */
    suspend fun insertPass(passNumber: String){
        appDatabase.passDao().insertPass(passNumber)
    }

    /**
     * Calls verifyPass for all passes in local database
     */
    suspend fun verifyAllPasses(){
        Log.i(PassRepository::class.java.simpleName, "Verifying all park passes")
        // Passes are checked one after another, each waiting for its network call to finish before
        // the next starts.
        val passNumbers = appDatabase.passDao().getPassNumbers()
        passNumbers.forEach {
            verifyPass(it)
        }
    }

    /**
     * Verifies the pass based on passNumber
     * @param passNumber - will be used to search the api for pass
     */
    private suspend fun verifyPass(passNumber: String){
        try {
            val response = parksApiService.getPassExpDate(passNumber)
            if(response.isSuccessful){
                // Only the first element of the returned list is used; a null or empty body throws
                // here, and the catch below logs it.
                val parksPass = response.body()!![0]
                val passDao = appDatabase.passDao()
                passDao.updatePass(passNumber,parksPass.expDate, parksPass.isValid)
            } else {
                val parksErrorResponse: ParksErrorResponse? =
                    Gson().fromJson(response.errorBody()?.string(), ParksErrorResponse::class.java)
                // If the error body is missing or empty, fromJson gives null and the stored pass
                // is left unchanged.
                if (parksErrorResponse != null){
                    val msg = "Verify pass returned error: ${parksErrorResponse.error}"
                    Log.i(PassRepository::class.java.simpleName, msg)
                    appDatabase.passDao().logicalDelete(passNumber)
                }
            }
        } catch (e: Exception){
            Log.i(PassRepository::class.java.simpleName, "Error in verifyPass, exception: $e")
        }
    }

}
