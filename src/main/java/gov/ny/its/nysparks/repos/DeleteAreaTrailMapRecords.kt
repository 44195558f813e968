package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.AppDatabase

/**
 * Suspends until the DAO delete returns, with no error handling here.
 */
suspend fun deleteAreaTrailMapRecords(appDatabase: AppDatabase) {
    appDatabase.areaTrailmapDao().deleteAllRecords()
}
