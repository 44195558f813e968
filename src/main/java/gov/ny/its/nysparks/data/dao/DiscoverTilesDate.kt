/*
 * Suspends and returns the discover tile DAO's last-updated date unchanged.
 */
package gov.ny.its.nysparks.data.dao

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun discoverTilesDate(appDatabase: ParksRoomDatabase) =
    appDatabase.discoverTileDao().getLastUpdatedDate()
