package gov.ny.its.nysparks.data.dao

import gov.ny.its.nysparks.data.AppDatabase

/**
 * Removes all discover tile rows and returns nothing to the caller.
 */
suspend fun discoverDeleteStatus(appDatabase:AppDatabase){
	appDatabase.discoverTileDao().deleteAllRecords()
}
