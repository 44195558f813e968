package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.dao.AreaDao

class SyncEverythingAreaDeleteStatus(
    private val _self: SyncDataRepositorySyncEverything2
) {
    /**
     * Removes every row through areaDao; no filter is applied.
     */
    suspend operator fun invoke() {
        val areaDao = _self.repository.appDatabase.areaDao()
        areaDao.deleteAllRecords()
    }
}
