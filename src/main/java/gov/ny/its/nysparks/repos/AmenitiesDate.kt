/*
 * Reads the last-updated date of stored amenities from their DAO.
 */
package gov.ny.its.nysparks.repos

suspend fun amenitiesDate(repository: SyncDataRepository) = repository.appDatabase.amenityDao().getLastUpdatedDate()
