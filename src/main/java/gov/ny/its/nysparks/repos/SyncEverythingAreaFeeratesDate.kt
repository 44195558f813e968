package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.dao.AreaFeeRatesDao

class SyncEverythingAreaFeeratesDate(
    private val _self: SyncDataRepositorySyncEverything2
) {
    /**
     * Returns Any?; callers must cast to a date type and null-check.
     */
    suspend operator fun invoke(): Any? {
        val areaFeeRatesDao = _self.repository.appDatabase.areaFeeRatesDao()
		return areaFeeRatesDao.getLastUpdatedDate()
    }
}
