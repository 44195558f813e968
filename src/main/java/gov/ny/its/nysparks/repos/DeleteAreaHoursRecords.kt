/*
 * Invoking an instance runs areaHoursDao().deleteAllRecords() on the repository's appDatabase,
 * suspending until it returns.
 */
package gov.ny.its.nysparks.repos

class DeleteAreaHoursRecords(
    private val repository: SyncDataRepository
) {
    suspend operator fun invoke() {
        repository.appDatabase.areaHoursDao().deleteAllRecords()
    }
}
