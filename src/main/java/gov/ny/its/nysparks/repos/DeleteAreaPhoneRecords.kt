/*
 * Clears every area phone record through its DAO, suspending until the delete returns.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun deleteAreaPhoneRecords(appDatabase: ParksRoomDatabase) {
    appDatabase.areaPhoneDao().deleteAllRecords()
}
