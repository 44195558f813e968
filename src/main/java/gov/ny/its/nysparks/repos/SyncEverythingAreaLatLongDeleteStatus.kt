package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.dao.AreaLatlongDao

class SyncEverythingAreaLatLongDeleteStatus(
    private val _self: SyncDataRepositorySyncEverything2
) {
    /**
     * Removes all rows through areaLatlongDao; must run in a coroutine.
     */
    suspend operator fun invoke() {
        val areaLatlongDao = _self.repository.appDatabase.areaLatlongDao()
        areaLatlongDao.deleteAllRecords()
    }
}
