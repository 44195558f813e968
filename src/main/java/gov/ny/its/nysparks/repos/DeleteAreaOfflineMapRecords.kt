/*
 * Clears every area offline map record through its DAO, suspending until the delete returns.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun deleteAreaOfflineMapRecords(appDatabase: ParksRoomDatabase) {
    appDatabase.areaOfflineMapDao().deleteAllRecords()
}
