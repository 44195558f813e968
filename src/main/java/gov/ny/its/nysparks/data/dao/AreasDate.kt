/*
 * Suspends and returns the area DAO's last-updated date, adding no logic.
 */
package gov.ny.its.nysparks.data.dao

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun areasDate(appDatabase:ParksRoomDatabase) =
	appDatabase.areaDao().getLastUpdatedDate()
