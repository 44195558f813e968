/*
 * Suspends and returns the area trailmap DAO's last-updated date unchanged.
 */
package gov.ny.its.nysparks.data.dao

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun areaTrailmapDocsDate(appDatabase:ParksRoomDatabase) =
    appDatabase.areaTrailmapDao().getLastUpdatedDate()
