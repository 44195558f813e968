/*
 * Launches a coroutine that fetches a list through the repository's safeApiCall, logs its size,
 * and inserts any non-null result into the given DAO.
 */
package gov.ny.its.nysparks.repos

import android.util.Log
import gov.ny.its.nysparks.data.dao.BaseDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Response

fun <T> CoroutineScope.hitApiAndSync(repository: SyncDataRepository, call: suspend () -> Response<List<T>>, dao: BaseDao<T>) = launch {
    val result = repository.safeApiCall(call, "error")
    Log.i(CoroutineScope::class.java.simpleName, "API result count is ${result?.size ?: "null"}")
    // A null result skips the insert, but an empty list still reaches the DAO.
    result?.let {
        dao.insert(result)
    }
}
