/*
 * Suspends and returns the area trailmap thumbnail DAO's last-updated date unchanged.
 */
package gov.ny.its.nysparks.data.dao

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun areaTrailmapThumbnailDate(appDatabase:ParksRoomDatabase) =
    appDatabase.areaTrailmapThumbnailDao().getLastUpdatedDate()
