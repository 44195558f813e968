/*
 * Fetches the area nature center DAO's last-updated date; it suspends, so call it inside a
 * coroutine.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun areaNatureCenterLastUpdatedDate(appDatabase: ParksRoomDatabase) =
    appDatabase.areaNatureCenterDao().getLastUpdatedDate()
