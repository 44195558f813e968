/*
 * Suspends while the area trailmap thumbnail DAO deletes all its records.
 */
package gov.ny.its.nysparks.data.dao

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun deleteAreaTrailMapThumbnailRecords(appDatabase:ParksRoomDatabase){
    appDatabase.areaTrailmapThumbnailDao().deleteAllRecords()
}
