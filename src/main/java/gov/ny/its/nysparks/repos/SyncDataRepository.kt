/*
 * Keeps the local Room database in step with the parks server. syncEverything first checks for
 * internet, then may wipe every table once. It reads each table's last-modified date concurrently
 * and sends all of them in one last-updates request. It then fetches and stores, one after
 * another, only the tables the response flags as changed. Each table's wipe and date lookup are
 * bundled in a SyncTable, and every fetch-and-store goes through hitApiAndSync under
 * NonCancellable. Preferences hold the state shared across runs: the one-time wipe flag, the
 * new-feature dialog flag and the last sync time.
 */
package gov.ny.its.nysparks.repos

import android.util.Log
import gov.ny.its.nysparks.data.ParksPreferences
import gov.ny.its.nysparks.data.ParksRoomDatabase
import gov.ny.its.nysparks.data.dao.BaseDao
import gov.ny.its.nysparks.data.dao.areaTrailmapDocsDate
import gov.ny.its.nysparks.data.dao.areaTrailmapThumbnailDate
import gov.ny.its.nysparks.data.dao.areasDate
import gov.ny.its.nysparks.data.dao.deleteAreaTrailMapThumbnailRecords
import gov.ny.its.nysparks.data.dao.deleteDiscoverTileRecords
import gov.ny.its.nysparks.data.dao.deleteRegionRecords
import gov.ny.its.nysparks.data.dao.discoverTilesDate
import gov.ny.its.nysparks.data.dao.fetchLastUpdates
import gov.ny.its.nysparks.data.dao.regionsDate
import gov.ny.its.nysparks.network.LastUpdatesParams
import gov.ny.its.nysparks.network.NetworkHelper
import gov.ny.its.nysparks.network.ParksApiService
import gov.ny.its.nysparks.network.mobile_details.MobileDetailsDataSource
import gov.ny.its.nysparks.network.mobile_details.VersionCheckResponse
import gov.ny.its.nysparks.network.responses.LastUpdatesResponse
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Exposes appDatabase and parksApiService publicly because the table helpers and hitApiAndSync
 * receive this repository itself, not just the database.
 */
class SyncDataRepository(
    val appDatabase: ParksRoomDatabase,
    val parksApiService: ParksApiService,
    private val mobileDetailsDataSource: MobileDetailsDataSource,
    private val parksPreferences: ParksPreferences,
    private val networkHelper: NetworkHelper
) : BaseRepository() {

    /**
     * Epoch milliseconds from Date().time, written by syncEverything only when the last-updates
     * call returned a non-null result.
     */
    val lastSyncDate: Long
        get() = parksPreferences.lastSyncDate

    val isNewFeatureDialogShown: Boolean
        get() = parksPreferences.isNewFeatureDialogShown

    /**
     * Only ever sets the flag to true; nothing in this class clears it.
     */
    fun setNewFeatureDialogShown() {
        parksPreferences.isNewFeatureDialogShown = true
    }

    /**
     * Called by syncEverything only after every wipe has been awaited, so once true, later syncs
     * skip the wipe block.
     */
    fun setQADBReplaced() {
        parksPreferences.isQADBReplaced = true
    }

    /**
     * Delegates directly to the mobile details source, so this repository adds no handling of its
     * own.
     */
    suspend fun checkVersion(
        bundleId: String,
        os: String,
        version: String,
        language: String
    ): VersionCheckResponse = mobileDetailsDataSource.checkVersion(bundleId, os, version, language)

    /**
     * One table's wipe and last-modified date, each run by that table's helper.
     */
    private class SyncTable(val deleteAll: suspend () -> Unit, val getLastUpdatedDate: suspend () -> String?)

    /**
     * Some helpers take appDatabase and others take this repository, and the capitalised ones are
     * constructed and then invoked on each call. The lambdas only capture references here and do
     * no database work until syncEverything calls them.
     */
    private val regionDao = SyncTable({ deleteRegionRecords(appDatabase) }, { regionsDate(appDatabase) })
    private val areaDao = SyncTable({ DeleteAreaRecords(this)() }, { areasDate(appDatabase) })
    private val amenityDao = SyncTable({ deleteAmenityRecords(this) }, { amenitiesDate(this) })
    private val areaAmenityDao = SyncTable({ deleteAreaAmenityRecords(this) }, { areaAmenitiesDate(this) })
    private val alertDao = SyncTable({ deleteAlertRecords(this) }, { alertsDate(this) })
    private val areaAlertDao = SyncTable({ deleteAreaAlertRecords(this) }, { areaAlertsDate(this) })
    private val discoverTileDao = SyncTable({ deleteDiscoverTileRecords(appDatabase) }, { discoverTilesDate(appDatabase) })
    private val areaDiscoverDao = SyncTable({ DeleteAreaDiscoverRecords(this)() }, { AreaDiscoverLastUpdatedDate(this)() })
    private val areaKbygDao = SyncTable({ DeleteAreaKbygRecords(this)() }, { AreaKbygLastUpdatedDate(this)() })
    private val areaNatureCenterDao = SyncTable({ deleteAreaNatureCenterRecords(appDatabase) }, { areaNatureCenterLastUpdatedDate(appDatabase) })
    private val areaLatLongDao = SyncTable({ DeleteAreaLatlongRecords(this)() }, { areaLatlongLastUpdatedDate(appDatabase) })
    private val areaHoursDao = SyncTable({ DeleteAreaHoursRecords(this)() }, { AreaHoursLastUpdatedDate(this)() })
    private val areaFeeRateDao = SyncTable({ DeleteAreaFeeRatesRecords(this)() }, { AreaFeeRatesLastUpdatedDate(this)() })
    private val areaPhoneDao = SyncTable({ deleteAreaPhoneRecords(appDatabase) }, { areaPhoneLastUpdatedDate(appDatabase) })
    private val areaPhotoDao = SyncTable({ deleteAreaPhotoRecords(appDatabase) }, { areaPhotosLastUpdatedDate(appDatabase) })
    private val areaTrailMapDao = SyncTable({ deleteAreaTrailMapRecords(appDatabase) }, { areaTrailmapDocsDate(appDatabase) })
    private val offlineMapDao = SyncTable({ deleteAreaOfflineMapRecords(appDatabase) }, { areaOfflineMapLastUpdatedDate(appDatabase) })
    private val trailMapThumbnailDao = SyncTable({ deleteAreaTrailMapThumbnailRecords(appDatabase) }, { areaTrailmapThumbnailDate(appDatabase) })

    /**
     * Runs inside coroutineScope, so it returns only after every async child finishes. Any child
     * that fails cancels its siblings and rethrows from here.
     */
    suspend fun syncEverything() = coroutineScope {
        // Tags every log line with the simple name of CoroutineScope, not of this repository.
        val TAG = CoroutineScope::class.java.simpleName

        // Fallback used when a table has no last-update date yet
        val DEFAULT_DATE = "1980-02-28T17:02:27Z"

        Log.i(TAG, "Sync everything")

        // Without internet it returns before any wipe, date read or preference write, so
        // lastSyncDate stays unchanged.
        if (!networkHelper.checkDeviceHasInternet()){
            return@coroutineScope
        }

        // One-time wipe of all tables so that records from the QA database get replaced
        if (!parksPreferences.isQADBReplaced){
            // All 18 wipes are launched concurrently in this scope. If one throws, its await
            // rethrows before setQADBReplaced runs, so the flag stays false and the whole wipe is
            // retried on the next sync.
            val regionsDeleteStatus = async {
                regionDao.deleteAll()
            }
            val areaDeleteStatus = async {
                areaDao.deleteAll()
            }

            val amenityDeleteStatus = async {
                amenityDao.deleteAll()
            }

            val areaAmenityDeleteStatus = async {
                areaAmenityDao.deleteAll()
            }

            val alertDeleteStatus = async {
                alertDao.deleteAll()
            }

            val areaAlertDeleteStatus = async {
                areaAlertDao.deleteAll()
            }

            val discoverDeleteStatus = async {
                discoverTileDao.deleteAll()
            }

            val areaDiscoverDeleteStatus = async {
                areaDiscoverDao.deleteAll()
            }

            val areaKbygDeleteStatus = async {
                areaKbygDao.deleteAll()
            }

            val areaNatureDeleteStatus = async {
                areaNatureCenterDao.deleteAll()
            }

            val areaLatLongDeleteStatus = async {
                areaLatLongDao.deleteAll()
            }

            val areaHoursDeleteStatus = async {
                areaHoursDao.deleteAll()
            }

            val areaFeeRateDeleteStatus = async {
                areaFeeRateDao.deleteAll()
            }

            val areaPhoneDeleteStatus = async {

                areaPhoneDao.deleteAll()
            }

            val areaPhotoDeleteStatus = async {
                areaPhotoDao.deleteAll()
            }

            val areaTrailMapDeleteStatus = async {
                areaTrailMapDao.deleteAll()
            }

            val areaOfflineDeleteStatus = async {
                offlineMapDao.deleteAll()
            }

            val areaTrailMapThumbnailDeleteStatus = async {
                trailMapThumbnailDao.deleteAll()
            }

            // The await order does not affect correctness. Each await just blocks until that wipe
            // is done, and all must finish before the flag is set.
            regionsDeleteStatus.await()
            areaDeleteStatus.await()
            amenityDeleteStatus.await()
            areaAmenityDeleteStatus.await()
            alertDeleteStatus.await()
            areaAlertDeleteStatus.await()
            discoverDeleteStatus.await()
            areaDiscoverDeleteStatus.await()
            areaKbygDeleteStatus.await()
            areaNatureDeleteStatus.await()
            areaLatLongDeleteStatus.await()
            areaHoursDeleteStatus.await()
            areaFeeRateDeleteStatus.await()
            areaPhoneDeleteStatus.await()
            areaPhotoDeleteStatus.await()
            areaTrailMapDeleteStatus.await()
            areaOfflineDeleteStatus.await()
            areaTrailMapThumbnailDeleteStatus.await()

            setQADBReplaced()
            Log.i(TAG,"Delete All records to replace QA DB in Prod")

        }

        // Date reads start only after the wipe block has fully completed, so a first run reads the
        // emptied tables rather than the old rows.
        val regionsDate = async {
            regionDao.getLastUpdatedDate()
        }
        val areasDate = async {
            areaDao.getLastUpdatedDate()
        }

        val amenitiesDate = async {
            amenityDao.getLastUpdatedDate()
        }

        val areaAmenitiesDate = async {
            areaAmenityDao.getLastUpdatedDate()
        }

        val alertsDate = async {
            alertDao.getLastUpdatedDate()
        }

        val areaAlertsDate = async {
            areaAlertDao.getLastUpdatedDate()
        }

        val discoverTilesDate = async {
            discoverTileDao.getLastUpdatedDate()
        }

        val areaDiscoverDate = async {
            areaDiscoverDao.getLastUpdatedDate()
        }

        val areaKnowbeforeyougoDate = async {
            areaKbygDao.getLastUpdatedDate()
        }

        val areaNatureCenterDate = async {
            areaNatureCenterDao.getLastUpdatedDate()
        }

        val areaLatlongDate = async {
            areaLatLongDao.getLastUpdatedDate()
        }

        val areaHoursDate = async {
            areaHoursDao.getLastUpdatedDate()
        }

        val areaFeeratesDate = async {
            areaFeeRateDao.getLastUpdatedDate()
        }

        val areaPhoneDate = async {

            areaPhoneDao.getLastUpdatedDate()
        }

        val areaPhotosDate = async {
            areaPhotoDao.getLastUpdatedDate()
        }

        val areaTrailmapDocsDate = async {
            areaTrailMapDao.getLastUpdatedDate()
        }

        val areaOfflineMapsDate = async {
           offlineMapDao.getLastUpdatedDate()
        }

        val areaTrailmapThumbnailDate = async {
            trailMapThumbnailDao.getLastUpdatedDate()
        }

        // Arguments are positional, so their order must match the LastUpdatesParams constructor.
        // Any table whose helper returns null gets DEFAULT_DATE. For example, a table with no date
        // is sent as "1980-02-28T17:02:27Z" while the others keep their stored values.
        val lastUpdatesParams = LastUpdatesParams(
            regionsDate.await()?:DEFAULT_DATE,
            areasDate.await()?:DEFAULT_DATE,
            amenitiesDate.await()?:DEFAULT_DATE,
            areaAmenitiesDate.await()?:DEFAULT_DATE,
            alertsDate.await()?:DEFAULT_DATE,
            areaAlertsDate.await()?:DEFAULT_DATE,
            discoverTilesDate.await()?:DEFAULT_DATE,
            areaDiscoverDate.await()?:DEFAULT_DATE,
            areaKnowbeforeyougoDate.await()?:DEFAULT_DATE,
            areaNatureCenterDate.await()?:DEFAULT_DATE,
            areaLatlongDate.await()?:DEFAULT_DATE,
            areaHoursDate.await()?:DEFAULT_DATE,
            areaFeeratesDate.await()?:DEFAULT_DATE,
            areaPhoneDate.await()?:DEFAULT_DATE,
            areaPhotosDate.await()?:DEFAULT_DATE,
            areaTrailmapDocsDate.await()?:DEFAULT_DATE,
            areaOfflineMapsDate.await()?:DEFAULT_DATE,
            areaTrailmapThumbnailDate.await()?:DEFAULT_DATE)

        // A null result skips every table fetch in hitAndSyncNeededApis and leaves lastSyncDate
        // untouched. The next sync therefore sends the same dates again.
        val result: LastUpdatesResponse? = safeApiCall({ fetchLastUpdates(parksApiService, lastUpdatesParams) }, "getLastUpdates")

        Log.i(TAG, "Last updates API result = ${result}")

        // The same params object is passed on, so each dated fetch asks for changes relative to
        // the date read for that table in this run.
        hitAndSyncNeededApis(lastUpdatesParams,result)

        // Records the sync time whenever the flags response was non-null, even if some flagged
        // tables fetched nothing, provided no fetch threw.
        result?.run {
            parksPreferences.lastSyncDate = Date().time
        }

        Log.i(TAG, "Sync everything COMPLETE")
    }

    // Refreshes only the tables the server reports as changed since the given dates.
    private suspend fun hitAndSyncNeededApis(
        dates: LastUpdatesParams,
        updatesNeeded: LastUpdatesResponse?
    ) {
        // A null response, from the failed or skipped last-updates call, means no table is
        // fetched.
        if (updatesNeeded == null)
            return
        // Each flag is checked on its own and the tables are fetched one after another in this
        // order. A failed table does not skip the ones after it unless hitApiAndSync throws.
        if (updatesNeeded.regions)
            // Each fetch is passed as an unevaluated lambda together with the table's DAO, and
            // hitApiAndSync both runs the request and writes the rows into that DAO.
            appDatabase.regionDao().let {
                hitApiAndSync({ fetchRegions(dates) }, it)
            }
        if (updatesNeeded.areas)
            appDatabase.areaDao().let {
                hitApiAndSync({ fetchAreas(dates) }, it)
            }
        if (updatesNeeded.amenities)
            appDatabase.amenityDao().let {
                hitApiAndSync({ fetchAmenities(dates) }, it)
            }
        if (updatesNeeded.area_amenities)
            appDatabase.areaAmenityDao().let {
                hitApiAndSync({ fetchAreaAmenities(dates) }, it)
            }
        if (updatesNeeded.alerts)
            appDatabase.alertDao().let {
                hitApiAndSync({ fetchAlerts(dates) }, it)
            }
        if (updatesNeeded.area_alerts)
            appDatabase.areaAlertDao().let {
                hitApiAndSync({ fetchAreaAlerts(dates) }, it)
            }
        // The offline map and trailmap thumbnail fetches take no dates, so their requests do not
        // use the stored dates. They also run before discover tiles, not in the order the params
        // list them.
        if (updatesNeeded.area_offline_maps)
            appDatabase.areaOfflineMapDao().let {
                hitApiAndSync({ fetchAreaOfflineMaps() }, it)
            }
        if (updatesNeeded.area_trailmap_thumbnail)
            appDatabase.areaTrailmapThumbnailDao().let {
                hitApiAndSync({ fetchAreaTrailMapThumbnail() }, it)
            }
        if (updatesNeeded.discover_tiles)
            appDatabase.discoverTileDao().let {
                hitApiAndSync({ fetchDiscoverTiles(dates) }, it)
            }
        if (updatesNeeded.area_discover)
            appDatabase.areaDiscoverDao().let {
                hitApiAndSync({ fetchAreaDiscover(dates) }, it)
            }
        if (updatesNeeded.area_knowbeforeyougo)
            appDatabase.areaKbygDao().let {
                hitApiAndSync({ fetchAreaKbygs(dates) }, it)
            }
        if (updatesNeeded.area_naturecenter_details)
            appDatabase.areaNatureCenterDao().let {
                hitApiAndSync({ fetchAreaNatureCenters(dates) }, it)
            }
        if (updatesNeeded.area_latlong)
            appDatabase.areaLatlongDao().let {
                hitApiAndSync({ fetchAreaLatlongs(dates) }, it)
            }
        if (updatesNeeded.area_operational_details)
            appDatabase.areaHoursDao().let {
                hitApiAndSync({ fetchAreaHours(dates) }, it)
            }
        if (updatesNeeded.area_fee_rates)
            appDatabase.areaFeeRatesDao().let {
                hitApiAndSync({ fetchAreaFeesRates(dates) }, it)
            }
        if (updatesNeeded.area_phoneno)
            appDatabase.areaPhoneDao().let {
                hitApiAndSync({ fetchAreaPhoneNumbers(dates) }, it)
            }
        if (updatesNeeded.area_photos)
            appDatabase.areaPhotoDao().let {
                hitApiAndSync({ fetchAreaPhotos(dates) }, it)
            }
        // The area_map_docs flag drives the trailmap DAO, whose date came from
        // areaTrailmapDocsDate.
        if (updatesNeeded.area_map_docs)
            appDatabase.areaTrailmapDao().let {
                hitApiAndSync({ fetchAreaTrailmapDocs(dates) }, it)
            }
    }

    /**
     * The request is passed as a lambda so that it only runs inside hitApiAndSync, under NonCancellable,
     * and not when the argument is built.
     */
    private suspend fun <T> hitApiAndSync(
        call: suspend () -> Response<List<T>>,
        dao: BaseDao<T>
    ): Job = withContext(NonCancellable) {
        // Delegates to the top-level hitApiAndSync that takes this repository as its first
        // argument. Because it runs under NonCancellable, cancelling the caller's coroutine does
        // not interrupt a request and store that has already started.
        hitApiAndSync(this@SyncDataRepository, call, dao)
    }
}
