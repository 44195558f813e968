/*
 * Serves park-area data to the UI as Room LiveData. Favorites live in ParksPreferences and are
 * mirrored as Firebase Messaging topic subscriptions, one topic per area. Area summaries can be
 * fetched unfiltered, limited to favorites, limited to a discover category, or filtered by search
 * parameters. The search path builds raw SQL against area_summary_view inside a liveData builder.
 * The remaining methods pass per-area details and offline map records through from their DAOs.
 */
package gov.ny.its.nysparks.repos

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.firebase.messaging.FirebaseMessaging
import gov.ny.its.nysparks.data.OfflineMapData
import gov.ny.its.nysparks.data.OfflineMapDownloadData
import gov.ny.its.nysparks.data.ParksPreferences
import gov.ny.its.nysparks.data.ParksRoomDatabase
import gov.ny.its.nysparks.data.entity.AreaEntity
import gov.ny.its.nysparks.data.entity.AreaFeeRatesEntity
import gov.ny.its.nysparks.data.entity.AreaHoursEntity
import gov.ny.its.nysparks.data.entity.AreaKbygEntity
import gov.ny.its.nysparks.data.entity.AreaLatlongEntity
import gov.ny.its.nysparks.data.entity.AreaNatureCenterEntity
import gov.ny.its.nysparks.data.entity.AreaPhoneEntity
import gov.ny.its.nysparks.data.entity.AreaSummary
import gov.ny.its.nysparks.data.entity.AreaTrailmapEntity
import gov.ny.its.nysparks.network.ParksApiService
import gov.ny.its.nysparks.ui.sharedviewmodels.ParkFilter

class AreaRepository(
    private val appDatabase: ParksRoomDatabase,
    private val parksApiService: ParksApiService,
    private val parksPrefs: ParksPreferences
) : BaseRepository() {

    /**
     * Reads the preferences on every access, so it reflects the latest setFavorite call rather
     * than a snapshot.
     */
    val favList : List<Int> get() = parksPrefs.favList

    fun setFavorite(areaId: Int, isFavorite: Boolean){
        // Builds one topic per area; for example, area 42 gives "area_id_42", so push messages
        // sent to that topic reach devices that favorited the area.
        val areaIdTopicTag = "area_id_$areaId"

        if (isFavorite)
            FirebaseMessaging.getInstance().subscribeToTopic(areaIdTopicTag)
        else
            FirebaseMessaging.getInstance().unsubscribeFromTopic(areaIdTopicTag)

        parksPrefs.setFavorite(areaId, isFavorite)
    }

    fun loadFavoriteAreaSummaries(): LiveData<List<AreaSummary>> {
        return object : MediatorLiveData<List<AreaSummary>>() {
            init {
                // favList is read each time the summary source emits, so the filtered list is
                // recomputed only when the database emits again, not at the moment setFavorite
                // runs.
                addSource(appDatabase.areaDao().getAreaSummaries()) { areaSummaries ->
                    // keep only the areas the user has marked as favorite
                    value = areaSummaries.filter{it.areaId in favList}
                }
            }
        }
    }

    fun loadAreaSummaries(discoverId: Int): LiveData<List<AreaSummary>> {
        return appDatabase.areaDao().getAreaSummaries(discoverId)
    }

    /**
     * With null params, every summary is returned. Otherwise, each filter that is present adds a
     * clause and the clauses are joined with AND; a null or empty filter adds nothing.
     */
    fun loadAreaSummaries(params: ParkFilter.SearchParams? = null): LiveData<List<AreaSummary>> {
        return liveData {


            if (params == null) {
                // retrieve everything
                emitSource(appDatabase.areaDao().getAreaSummaries())
                return@liveData
            }


            // queryArgs must stay in the same order as the ? placeholders that the where clauses
            // contribute.
            var allWhereClauses = listOf<String>()
            var allJoinClauses = listOf<String>()
            var groupByClause = ""
            var queryArgs = listOf<Any>()


            if (null != params.searchText) {
                // the search text is bound as an argument rather than spliced into the SQL
                val searchPattern = "%${params.searchText}%"
                // The clause has two placeholders, so the pattern is added twice; for example,
                // text "lake" matches areas whose name or city contains "lake" anywhere.
                allWhereClauses = allWhereClauses + "(name LIKE ? OR city LIKE ?)"
                queryArgs = queryArgs + searchPattern + searchPattern
            }

            if (!params.regionIds.isNullOrEmpty()) {
                // Region ids are Ints and are written directly into the SQL text; for example, [1,
                // 3] becomes "(1, 3)".
                val regions = "(${params.regionIds.joinToString(", ")})"
                allWhereClauses = allWhereClauses + "regionId IN $regions"
            }

            if (!params.amenityIds.isNullOrEmpty()) {
                // The join produces one row per active amenity of each area, and the WHERE and
                // GROUP BY below then count those rows.
                allJoinClauses = allJoinClauses + "LEFT JOIN area_amenity_table ON area_amenity_table.areaId = area_summary_view.areaId and area_amenity_table.isActive = 1"
                val amenities = "(${params.amenityIds.joinToString(", ")})"
                allWhereClauses = allWhereClauses + "amenityId IN $amenities"
                // Keeps only areas that have every requested amenity. For example, with amenityIds
                // [5, 9] the threshold is 1, so an area needs two matching rows; an area with only
                // amenity 5 has COUNT 1 and is dropped.
                groupByClause = "GROUP BY area_summary_view.areaId HAVING COUNT(area_summary_view.areaId) > ${params.amenityIds.size - 1}"
            }

            // Parts are appended in SQL clause order (SELECT, joins, WHERE, GROUP BY/HAVING, ORDER
            // BY), and absent parts leave only blank lines. With non-null params but no filters
            // set, the query returns all summaries ordered by name.
            val query = StringBuffer()
                .append("\nSELECT * FROM area_summary_view\n")
                .append(allJoinClauses.joinToString("\n", postfix = "\n"))
                .append(if (allWhereClauses.isNotEmpty()) allWhereClauses.joinToString(" AND ", "WHERE ") else "").append("\n")
                .append(groupByClause).append("\n")
                .append("ORDER BY name ASC")
                .toString()

            Log.i("ParksRepository", "loadParks params = $params")
            Log.i("ParksRepository", "loadParks query =  $query")

            // Only the search pattern is bound from queryArgs, because the region and amenity ids
            // are already part of the SQL text.
            val simpleSQLiteQuery = SimpleSQLiteQuery(query, queryArgs.toTypedArray())

            // emitSource forwards the DAO's LiveData to observers of the LiveData returned by this
            // method.
            emitSource(appDatabase.areaDao().getAreaSummaries(simpleSQLiteQuery))
        }
    }

    fun loadArea(id: Int): LiveData<AreaEntity> {
        return appDatabase.areaDao().getArea(id) as LiveData<AreaEntity>
    }

    fun loadAreaKbygs(areaId: Int): LiveData<List<AreaKbygEntity>> {
        return appDatabase.areaKbygDao().getKbygs(areaId)
    }

    fun loadAreaNatureCenters(areaId: Int): LiveData<List<AreaNatureCenterEntity>> {
        return appDatabase.areaNatureCenterDao().getNatureCenterInfo(areaId)
    }

    fun loadAreaPhoneNumbers(areaId: Int): LiveData<List<AreaPhoneEntity>> {
        return appDatabase.areaPhoneDao().getPhone(areaId)
    }

    fun loadAreaLatlongs(areaId: Int): LiveData<List<AreaLatlongEntity>> {
        return appDatabase.areaLatlongDao().getLatlongs(areaId)
    }

    fun loadAreaHours(areaId: Int): LiveData<List<AreaHoursEntity>> {
        return appDatabase.areaHoursDao().getHours(areaId)
    }

    fun loadAreaTrailmaps(areaId: Int): LiveData<List<AreaTrailmapEntity>> {
        return appDatabase.areaTrailmapDao().getTrailmaps(areaId)
    }

    fun loadAreaFeerates(areaId: Int): LiveData<List<AreaFeeRatesEntity>> {
        return appDatabase.areaFeeRatesDao().getFeeRates(areaId)
    }

    fun getAreaOfflineMapUrls(areaId: Int): LiveData<List<OfflineMapData>>{
        return appDatabase.areaOfflineMapDao().getOfflineMapUrls(areaId)
    }

    /**
     * Suspending variant for callers inside a coroutine. updateDownloadDate below calls the same
     * DAO update on the calling thread instead.
     */
    suspend fun updateDownloadDateSuspend(modifiedDate: String, offlineMapUrl: String) {
        return appDatabase.areaOfflineMapDao().updateDownloadDateSuspend(modifiedDate, offlineMapUrl)
    }

    fun updateDownloadDate(modifiedDate: String, offlineMapUrl: String) {
        appDatabase.areaOfflineMapDao().updateDownloadDate(modifiedDate, offlineMapUrl)
    }

    /**
     * areaId may be null and is passed to the DAO unchanged.
     */
    fun getOfflineMapDownloadData(areaId: Int?): LiveData<OfflineMapDownloadData>{
        return appDatabase.areaOfflineMapDao().getOfflineMapDownloadData(areaId) as LiveData<OfflineMapDownloadData>
    }

    fun getAreaThumbnailPhotoUrl(areaId: Int): LiveData<List<String?>> {
        return appDatabase.areaTrailmapThumbnailDao().getAreaThumbnailPhotoUrl(areaId) as LiveData<List<String?>>
    }

}
