package gov.ny.its.nysparks.data.dao

import gov.ny.its.nysparks.data.AppDatabase

/**
 * Deletes every region row and returns nothing to the caller.
 */
suspend fun deleteRegionRecords(appDatabase: AppDatabase) {
    appDatabase.regionDao().deleteAllRecords()
}
