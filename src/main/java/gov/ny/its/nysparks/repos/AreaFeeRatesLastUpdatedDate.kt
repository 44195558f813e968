package gov.ny.its.nysparks.repos

class AreaFeeRatesLastUpdatedDate(
    private val repository: SyncDataRepository
) {
    /**
     * Reads the latest modifiedDate through areaFeeRatesDao; null when the table is empty.
     */
    suspend operator fun invoke(): String? {
        return repository.appDatabase.areaFeeRatesDao().getLastUpdatedDate()
    }
}
