/*
 * Invoking an instance runs areaFeeRatesDao().deleteAllRecords() on the repository's appDatabase,
 * suspending until it returns.
 */
package gov.ny.its.nysparks.repos

class DeleteAreaFeeRatesRecords(
    private val repository: SyncDataRepository
) {
    suspend operator fun invoke() {
        repository.appDatabase.areaFeeRatesDao().deleteAllRecords()
    }
}
