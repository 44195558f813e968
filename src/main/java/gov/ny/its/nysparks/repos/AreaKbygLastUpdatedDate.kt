package gov.ny.its.nysparks.repos

class AreaKbygLastUpdatedDate(
    private val repository: SyncDataRepository
) {
    /**
     * Reads the latest modifiedDate through areaKbygDao; null when the table is empty.
     */
    suspend operator fun invoke(): String? {
        return repository.appDatabase.areaKbygDao().getLastUpdatedDate()
    }
}
