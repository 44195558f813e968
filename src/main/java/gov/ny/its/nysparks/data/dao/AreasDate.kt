package gov.ny.its.nysparks.data.dao

import gov.ny.its.nysparks.data.AppDatabase

/**
 * Suspends while reading the areas table's last-updated date.
 */
suspend fun areasDate(appDatabase:AppDatabase) =
	appDatabase.areaDao().getLastUpdatedDate()
