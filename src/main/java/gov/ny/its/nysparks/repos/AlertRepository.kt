/*
 * Reads alert data from the Room database as LiveData, in matching pairs: a has-method that yields
 * a Boolean, and a load-method that yields alerts together with their parks. Each pair covers one
 * scope: statewide alerts, a set of area ids, or a single area. Every call passes the DAO's
 * LiveData straight through without changing it.
 */
package gov.ny.its.nysparks.repos

import androidx.lifecycle.LiveData
import gov.ny.its.nysparks.data.ParksRoomDatabase
import gov.ny.its.nysparks.data.entity.AlertWithParks
import gov.ny.its.nysparks.network.ParksApiService

class AlertRepository(
    private val appDatabase: ParksRoomDatabase,
    private val parksApiService: ParksApiService
) : BaseRepository() {

    fun hasStatewideAlerts(): LiveData<Boolean> {
        return appDatabase.alertDao().hasStatewideAlerts()
    }

    fun loadStatewideAlerts(): LiveData<List<AlertWithParks>> {
        return appDatabase.alertDao().getStatewideAlerts()
    }

    /**
     * Takes a list of area ids so alerts can be checked for several areas in one query, unlike
     * hasAlerts, which takes a single id.
     */
    fun hasFavoritedAlerts(areaIds: List<Int>): LiveData<Boolean> {
        return appDatabase.alertDao().hasFavoritedAlerts(areaIds)
    }

    fun loadFavoritedAlerts(areaIds: List<Int>): LiveData<List<AlertWithParks>> {
        return appDatabase.alertDao().getFavoritedAlerts(areaIds)
    }

    fun hasAlerts(areaId: Int): LiveData<Boolean> {
        return appDatabase.alertDao().hasAlerts(areaId)
    }

    fun loadAlerts(areaId: Int): LiveData<List<AlertWithParks>> {
        return appDatabase.alertDao().getAlerts(areaId)
    }


}
