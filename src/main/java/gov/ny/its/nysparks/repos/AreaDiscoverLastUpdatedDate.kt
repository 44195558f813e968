package gov.ny.its.nysparks.repos

class AreaDiscoverLastUpdatedDate(
    private val repository: SyncDataRepository
) {
    /**
     * Reads the latest modifiedDate through areaDiscoverDao; null when the table is empty.
     */
    suspend operator fun invoke(): String? {
        return repository.appDatabase.areaDiscoverDao().getLastUpdatedDate()
    }
}
