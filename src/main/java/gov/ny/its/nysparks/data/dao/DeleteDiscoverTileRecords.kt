/*
 * Suspends while the discover tile DAO deletes all its records, returning nothing.
 */
package gov.ny.its.nysparks.data.dao

import gov.ny.its.nysparks.data.ParksRoomDatabase

suspend fun deleteDiscoverTileRecords(appDatabase:ParksRoomDatabase){
	appDatabase.discoverTileDao().deleteAllRecords()
}
