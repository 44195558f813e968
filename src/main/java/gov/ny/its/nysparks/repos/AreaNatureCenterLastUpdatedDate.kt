package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.AppDatabase

/**
 * Result type follows the DAO's getLastUpdatedDate, with no conversion or default applied here.
 */
suspend fun areaNatureCenterLastUpdatedDate(appDatabase: AppDatabase) =
    appDatabase.areaNatureCenterDao().getLastUpdatedDate()
