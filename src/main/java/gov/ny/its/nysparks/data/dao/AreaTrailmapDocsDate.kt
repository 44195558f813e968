package gov.ny.its.nysparks.data.dao

import gov.ny.its.nysparks.data.AppDatabase

/**
 * Reads the area trailmap table's last-updated date; call it from a coroutine.
 */
suspend fun areaTrailmapDocsDate(appDatabase:AppDatabase) =
    appDatabase.areaTrailmapDao().getLastUpdatedDate()
