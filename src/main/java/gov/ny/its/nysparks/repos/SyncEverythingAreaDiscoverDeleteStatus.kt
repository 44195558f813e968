package gov.ny.its.nysparks.repos

class SyncEverythingAreaDiscoverDeleteStatus(
    private val repository: SyncDataRepository
) {
    /**
     * Removes every row through areaDiscoverDao; no filter is applied.
     */
    suspend operator fun invoke() {
        repository.appDatabase.areaDiscoverDao().deleteAllRecords()
    }
}
