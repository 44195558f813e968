/*
 * Runs the alert DAO's deleteAllRecords on the repository's database, suspending until done.
 */
package gov.ny.its.nysparks.repos

suspend fun deleteAlertRecords(repository: SyncDataRepository) = repository.appDatabase.alertDao().deleteAllRecords()
