/*
 * Fetches the area phone DAO's last-updated date; it suspends and needs a coroutine caller.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun areaPhoneLastUpdatedDate(appDatabase: ParksRoomDatabase) =
    appDatabase.areaPhoneDao().getLastUpdatedDate()
