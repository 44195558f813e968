/*
 * Invoking an instance runs areaKbygDao().deleteAllRecords() on the repository's appDatabase,
 * suspending until it returns.
 */
package gov.ny.its.nysparks.repos

class DeleteAreaKbygRecords(
    private val repository: SyncDataRepository
) {
    suspend operator fun invoke() {
        repository.appDatabase.areaKbygDao().deleteAllRecords()
    }
}
