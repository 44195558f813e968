/*
 * Clears every area photo record through its DAO, suspending until the delete returns.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun deleteAreaPhotoRecords(appDatabase: ParksRoomDatabase) {
    appDatabase.areaPhotoDao().deleteAllRecords()
}
