/*
 * Clears every area nature center record through its DAO, suspending until the delete returns.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun deleteAreaNatureCenterRecords(appDatabase: ParksRoomDatabase) {
    appDatabase.areaNatureCenterDao().deleteAllRecords()
}
