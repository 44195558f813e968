/*
 * Reads the last-updated date of stored alerts from their DAO.
 */
package gov.ny.its.nysparks.repos

suspend fun alertsDate(repository: SyncDataRepository) = repository.appDatabase.alertDao().getLastUpdatedDate()
