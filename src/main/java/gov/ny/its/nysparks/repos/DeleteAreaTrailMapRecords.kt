/*
 * Clears every area trail map record through the trailmap DAO, suspending until the delete
 * returns.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun deleteAreaTrailMapRecords(appDatabase: ParksRoomDatabase) {
    appDatabase.areaTrailmapDao().deleteAllRecords()
}
