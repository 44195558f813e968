package gov.ny.its.nysparks.repos

class AreaHoursLastUpdatedDate(
    private val repository: SyncDataRepository
) {
    /**
     * Reads the latest modifiedDate through areaHoursDao; null when the table is empty.
     */
    suspend operator fun invoke(): String? {
        return repository.appDatabase.areaHoursDao().getLastUpdatedDate()
    }
}
