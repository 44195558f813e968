package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.dao.AreaHoursDao

class SyncEverythingAreaHoursDeleteStatus(
    private val _self: SyncDataRepositorySyncEverything2
) {
    /**
     * Removes all rows through areaHoursDao unconditionally; the call suspends.
     */
    suspend operator fun invoke() {
        val areaHoursDao = _self.repository.appDatabase.areaHoursDao()
        areaHoursDao.deleteAllRecords()
    }
}
