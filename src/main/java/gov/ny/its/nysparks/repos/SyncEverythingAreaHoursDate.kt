package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.dao.AreaHoursDao

class SyncEverythingAreaHoursDate(
    private val _self: SyncDataRepositorySyncEverything2
) {
    /**
     * The result is untyped, so callers must cast before comparing dates.
     */
    suspend operator fun invoke(): Any? {
        val areaHoursDao = _self.repository.appDatabase.areaHoursDao()
		return areaHoursDao.getLastUpdatedDate()
    }
}
