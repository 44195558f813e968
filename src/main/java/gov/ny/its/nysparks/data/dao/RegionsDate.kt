package gov.ny.its.nysparks.data.dao

import gov.ny.its.nysparks.data.AppDatabase

/**
 * Reads the regions table's last-updated date from within a coroutine.
 */
suspend fun regionsDate(appDatabase: AppDatabase) =
    appDatabase.regionDao().getLastUpdatedDate()
