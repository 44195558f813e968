package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.dao.AreaFeeRatesDao

class SyncEverythingAreaFeeRateDeleteStatus(
    private val _self: SyncDataRepositorySyncEverything2
) {
    /**
     * Removes every row through areaFeeRatesDao; nothing is kept.
     */
    suspend operator fun invoke() {
        val areaFeeRatesDao = _self.repository.appDatabase.areaFeeRatesDao()
        areaFeeRatesDao.deleteAllRecords()
    }
}
