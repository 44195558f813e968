package gov.ny.its.nysparks.data.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

/**
 * Shared writes of every DAO. No @JvmSuppressWildcards: the `_Impl` classes implement the
 * wildcard signatures (List<? extends T>, Continuation<? super Unit>).
 */
interface BaseDao<T> {
    @Insert
    suspend fun insert(obj: T)

    @Insert
    suspend fun insert(obj: Array<T>)

    @Insert
    suspend fun insert(obj: List<T>)

    @Delete
    suspend fun delete(obj: T)

    @Update
    suspend fun update(obj: T)
}
