/*
 * Reads the last-updated date of stored area alerts from their DAO.
 */
package gov.ny.its.nysparks.repos

suspend fun areaAlertsDate(repository: SyncDataRepository) = repository.appDatabase.areaAlertDao().getLastUpdatedDate()
