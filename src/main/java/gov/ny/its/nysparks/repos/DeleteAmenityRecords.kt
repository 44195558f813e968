/*
 * Runs the amenity DAO's deleteAllRecords on the repository's database, suspending until done.
 */
package gov.ny.its.nysparks.repos

suspend fun deleteAmenityRecords(repository: SyncDataRepository) = repository.appDatabase.amenityDao().deleteAllRecords()
