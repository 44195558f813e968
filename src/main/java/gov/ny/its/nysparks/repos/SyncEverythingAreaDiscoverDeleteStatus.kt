package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.dao.AreaDiscoverDao

class SyncEverythingAreaDiscoverDeleteStatus(
    private val _self: SyncDataRepositorySyncEverything2
) {
    /**
     * Removes every row through areaDiscoverDao; no filter is applied.
     */
    suspend operator fun invoke() {
        val areaDiscoverDao = _self.repository.appDatabase.areaDiscoverDao()
        areaDiscoverDao.deleteAllRecords()
    }
}
