package gov.ny.its.nysparks.data.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

interface BaseDao<T> {
    @Insert
    @JvmSuppressWildcards
    suspend fun insert(obj: T)

    @Insert
    @JvmSuppressWildcards
    suspend fun insert(obj: Array<T>)

    @Insert
    @JvmSuppressWildcards
    suspend fun insert(obj: List<T>)

    @Delete
    @JvmSuppressWildcards
    suspend fun delete(obj: T)

    @Update
    @JvmSuppressWildcards
    suspend fun update(obj: T)
}
