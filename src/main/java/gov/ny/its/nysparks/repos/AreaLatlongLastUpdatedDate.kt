/*
 * Fetches the area latlong DAO's last-updated date, suspending, so call it from a coroutine.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun areaLatlongLastUpdatedDate(appDatabase: ParksRoomDatabase) =
    appDatabase.areaLatlongDao().getLastUpdatedDate()
