package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.AppDatabase

/**
 * Reads through the same DAO that deleteAreaPhotoRecords clears.
 */
suspend fun areaPhotosLastUpdatedDate(appDatabase: AppDatabase) =
    appDatabase.areaPhotoDao().getLastUpdatedDate()
