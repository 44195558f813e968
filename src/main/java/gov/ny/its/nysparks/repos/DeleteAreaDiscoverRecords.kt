/*
 * Invoking an instance runs areaDiscoverDao().deleteAllRecords() on the repository's appDatabase,
 * suspending until it returns.
 */
package gov.ny.its.nysparks.repos

class DeleteAreaDiscoverRecords(
    private val repository: SyncDataRepository
) {
    suspend operator fun invoke() {
        repository.appDatabase.areaDiscoverDao().deleteAllRecords()
    }
}
