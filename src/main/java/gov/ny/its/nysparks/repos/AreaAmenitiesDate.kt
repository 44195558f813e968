/*
 * Reads the last-updated date of stored area amenities from their DAO.
 */
package gov.ny.its.nysparks.repos

suspend fun areaAmenitiesDate(repository: SyncDataRepository) = repository.appDatabase.areaAmenityDao().getLastUpdatedDate()
