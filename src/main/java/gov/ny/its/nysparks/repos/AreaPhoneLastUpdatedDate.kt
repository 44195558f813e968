package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.AppDatabase

/**
 * Callers compare this date themselves; no refresh decision is made here.
 */
suspend fun areaPhoneLastUpdatedDate(appDatabase: AppDatabase) =
    appDatabase.areaPhoneDao().getLastUpdatedDate()
