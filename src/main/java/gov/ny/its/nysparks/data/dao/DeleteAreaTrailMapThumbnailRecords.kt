package gov.ny.its.nysparks.data.dao

import gov.ny.its.nysparks.data.AppDatabase

/**
 * Clears every stored area trailmap thumbnail row and returns nothing to the caller.
 */
suspend fun deleteAreaTrailMapThumbnailRecords(appDatabase:AppDatabase){
    appDatabase.areaTrailmapThumbnailDao().deleteAllRecords()
}
