/*
 * Fetches the area offline map DAO's last-updated date, suspending, so a coroutine must call it.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun areaOfflineMapLastUpdatedDate(appDatabase: ParksRoomDatabase) =
    appDatabase.areaOfflineMapDao().getLastUpdatedDate()
