/*
 * Runs the area-amenity DAO's deleteAllRecords on the repository's database, suspending until
 * done.
 */
package gov.ny.its.nysparks.repos

suspend fun deleteAreaAmenityRecords(repository: SyncDataRepository) = repository.appDatabase.areaAmenityDao().deleteAllRecords()
