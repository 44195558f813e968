/*
 * Suspends and returns the region DAO's last-updated date unchanged.
 */
package gov.ny.its.nysparks.data.dao

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun regionsDate(appDatabase: ParksRoomDatabase) =
    appDatabase.regionDao().getLastUpdatedDate()
