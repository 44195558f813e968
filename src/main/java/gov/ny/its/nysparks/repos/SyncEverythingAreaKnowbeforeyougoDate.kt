package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.dao.AreaKbygDao

class SyncEverythingAreaKnowbeforeyougoDate(
    private val _self: SyncDataRepositorySyncEverything2
) {
    /**
     * Returns Any? from areaKbygDao; callers must cast and null-check it.
     */
    suspend operator fun invoke(): Any? {
        val areaKbygDao = _self.repository.appDatabase.areaKbygDao()
		return areaKbygDao.getLastUpdatedDate()
    }
}
