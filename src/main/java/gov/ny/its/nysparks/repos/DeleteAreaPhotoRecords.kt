package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.AppDatabase

/**
 * Delegates wholly to the DAO; nothing else is cleared alongside.
 */
suspend fun deleteAreaPhotoRecords(appDatabase: AppDatabase) {
    appDatabase.areaPhotoDao().deleteAllRecords()
}
