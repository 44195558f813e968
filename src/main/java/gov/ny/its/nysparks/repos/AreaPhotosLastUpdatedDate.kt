/*
 * Fetches the last-updated date from the area photo DAO, suspending inside a coroutine.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun areaPhotosLastUpdatedDate(appDatabase: ParksRoomDatabase) =
    appDatabase.areaPhotoDao().getLastUpdatedDate()
