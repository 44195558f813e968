package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.dao.AreaKbygDao

class SyncEverythingAreaKbygDeleteStatus(
    private val _self: SyncDataRepositorySyncEverything2
) {
    /**
     * Removes all rows through areaKbygDao; no filter is applied.
     */
    suspend operator fun invoke() {
        val areaKbygDao = _self.repository.appDatabase.areaKbygDao()
        areaKbygDao.deleteAllRecords()
    }
}
