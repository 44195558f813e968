package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.data.ParksPreferences
import gov.ny.its.nysparks.data.ParksRoomDatabase
import gov.ny.its.nysparks.data.dao.BaseDao
import gov.ny.its.nysparks.network.LastUpdatesParams
import gov.ny.its.nysparks.network.NetworkHelper
import gov.ny.its.nysparks.network.ParksApiService
import gov.ny.its.nysparks.network.mobile_details.MobileDetailsDataSource
import gov.ny.its.nysparks.network.mobile_details.VersionCheckResponse
import gov.ny.its.nysparks.network.responses.LastUpdatesResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import retrofit2.Response

class SyncDataRepository(
    private val appDatabase: ParksRoomDatabase,
    private val parksApiService: ParksApiService,
    private val mobileDetailsDataSource: MobileDetailsDataSource,
    private val parksPreferences: ParksPreferences,
    private val networkHelper: NetworkHelper
) : BaseRepository() {

    /**
     * This is read from preferences on every access, so it reflects the latest stored value and is
     * never cached here.
     */
    val lastSyncDate: Long
        get() = parksPreferences.lastSyncDate

    val isNewFeatureDialogShown: Boolean
        get() = parksPreferences.isNewFeatureDialogShown

    /**
     * This only ever sets the flag to true. Nothing in this class clears it.
     */
    fun setNewFeatureDialogShown() {
        parksPreferences.setNewFeatureDialogShown(true)
    }

    fun setQADBReplaced() {
        parksPreferences.setQADBReplaced(true)
    }

    suspend fun checkVersion(
        bundleId: String,
        os: String,
        version: String,
        language: String
    ): VersionCheckResponse = mobileDetailsDataSource.checkVersion(bundleId, os, version, language)

    suspend fun syncEverything() {
        // NonCancellable lets a sync that has started run to the end even if the caller's scope is
        // cancelled, so the tables are not left half-refreshed.
        withContext(NonCancellable) {
            // Every table request below shares this one lastSyncDate snapshot, so all of them ask
            // for changes since the same moment.
            val dates = LastUpdatesParams(parksPreferences.lastSyncDate)
            // body() is null when the response is not successful, which the check below treats as
            // "nothing to sync".
            val updatesNeeded = parksApiService.getLastUpdates(dates).body()
            hitAndSyncNeededApis(dates, updatesNeeded)
        }
    }

    // Refreshes only the tables the server reports as changed since the given dates.
    private suspend fun hitAndSyncNeededApis(
        dates: LastUpdatesParams,
        updatesNeeded: LastUpdatesResponse?
    ) {
        // With no response body, no table is touched.
        if (updatesNeeded == null)
            return
        // Each flag is checked on its own and the tables are fetched one after another in this
        // order. A failed table does not skip the ones after it unless hitApi throws.
        if (updatesNeeded.regions)
            appDatabase.regionDao().let {
                hitApiAndSync({ parksApiService.getRegions(dates) }, it)
            }
        if (updatesNeeded.areas)
            appDatabase.areaDao().let {
                hitApiAndSync({ parksApiService.getAreas(dates) }, it)
            }
        if (updatesNeeded.amenities)
            appDatabase.amenityDao().let {
                hitApiAndSync({ parksApiService.getAmenities(dates) }, it)
            }
        if (updatesNeeded.area_amenities)
            appDatabase.areaAmenityDao().let {
                hitApiAndSync({ parksApiService.getAreaAmenities(dates) }, it)
            }
        if (updatesNeeded.alerts)
            appDatabase.alertDao().let {
                hitApiAndSync({ parksApiService.getAlerts(dates) }, it)
            }
        if (updatesNeeded.area_alerts)
            appDatabase.areaAlertDao().let {
                hitApiAndSync({ parksApiService.getAreaAlerts(dates) }, it)
            }
        if (updatesNeeded.area_offline_maps)
            appDatabase.areaOfflineMapDao().let {
                hitApiAndSync({ parksApiService.getAreaOfflineMaps(dates) }, it)
            }
        if (updatesNeeded.area_trailmap_thumbnail)
            appDatabase.areaTrailmapThumbnailDao().let {
                hitApiAndSync({ parksApiService.getAreaTrailmapThumbnails(dates) }, it)
            }
        if (updatesNeeded.discover_tiles)
            appDatabase.discoverTileDao().let {
                hitApiAndSync({ parksApiService.getDiscoverTiles(dates) }, it)
            }
        if (updatesNeeded.area_discover)
            appDatabase.areaDiscoverDao().let {
                hitApiAndSync({ parksApiService.getAreaDiscover(dates) }, it)
            }
        if (updatesNeeded.area_knowbeforeyougo)
            appDatabase.areaKbygDao().let {
                hitApiAndSync({ parksApiService.getAreaKbyg(dates) }, it)
            }
        if (updatesNeeded.area_naturecenter_details)
            appDatabase.areaNatureCenterDao().let {
                hitApiAndSync({ parksApiService.getAreaNatureCenters(dates) }, it)
            }
        if (updatesNeeded.area_latlong)
            appDatabase.areaLatlongDao().let {
                hitApiAndSync({ parksApiService.getAreaLatlongs(dates) }, it)
            }
        if (updatesNeeded.area_operational_details)
            appDatabase.areaHoursDao().let {
                hitApiAndSync({ parksApiService.getAreaHours(dates) }, it)
            }
        if (updatesNeeded.area_fee_rates)
            appDatabase.areaFeeRatesDao().let {
                hitApiAndSync({ parksApiService.getAreaFeeRates(dates) }, it)
            }
        if (updatesNeeded.area_phoneno)
            appDatabase.areaPhoneDao().let {
                hitApiAndSync({ parksApiService.getAreaPhones(dates) }, it)
            }
        if (updatesNeeded.area_photos)
            appDatabase.areaPhotoDao().let {
                hitApiAndSync({ parksApiService.getAreaPhotos(dates) }, it)
            }
        if (updatesNeeded.area_map_docs)
            appDatabase.areaTrailmapDao().let {
                hitApiAndSync({ parksApiService.getAreaTrailmaps(dates) }, it)
            }
    }

    /**
     * The request is passed as a lambda so that it only runs inside hitApi, under NonCancellable,
     * and not when the argument is built.
     */
    private suspend fun <T> hitApiAndSync(
        call: suspend () -> Response<List<T>>,
        dao: BaseDao<T>
    ): Job = withContext(NonCancellable) {
        hitApi(call, dao)
    }
}
