/*
 * Suspends while the region DAO deletes all its records, returning nothing.
 */
package gov.ny.its.nysparks.data.dao

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun deleteRegionRecords(appDatabase: ParksRoomDatabase) {
    appDatabase.regionDao().deleteAllRecords()
}
