/*
 * Runs the area-alert DAO's deleteAllRecords on the repository's database, suspending until done.
 */
package gov.ny.its.nysparks.repos

suspend fun deleteAreaAlertRecords(repository: SyncDataRepository) = repository.appDatabase.areaAlertDao().deleteAllRecords()
