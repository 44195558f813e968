package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.dao.AreaDiscoverDao

class SyncEverythingAreaDiscoverDate(
    private val _self: SyncDataRepositorySyncEverything2
) {
    /**
     * Result is typed Any?, so callers must cast it and handle null.
     */
    suspend operator fun invoke(): Any? {
        val areaDiscoverDao = _self.repository.appDatabase.areaDiscoverDao()
		return areaDiscoverDao.getLastUpdatedDate()
    }
}
