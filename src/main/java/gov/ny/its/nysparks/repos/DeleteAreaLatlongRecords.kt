/*
 * Invoking an instance runs areaLatlongDao().deleteAllRecords() on the repository's appDatabase,
 * suspending until it returns.
 */
package gov.ny.its.nysparks.repos

class DeleteAreaLatlongRecords(
    private val repository: SyncDataRepository
) {
    suspend operator fun invoke() {
        repository.appDatabase.areaLatlongDao().deleteAllRecords()
    }
}
