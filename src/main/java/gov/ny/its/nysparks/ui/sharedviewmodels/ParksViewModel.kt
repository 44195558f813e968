/*
 * Shared view model that runs data syncs, checks the app version and builds the park list shown to
 * the user. A sync request that arrives while a sync is running sets a flag, so exactly one more
 * sync follows the current one. The current filter picks which repository query supplies the park
 * summaries. A MediatorLiveData then merges that list with the latest location and sort type. It
 * marks favorites and, once a location is known, computes distances and sorts on a one-thread
 * dispatcher before posting.
 */
package gov.ny.its.nysparks.ui.sharedviewmodels

import android.location.Location
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import gov.ny.its.nysparks.data.entity.AmenityEntity
import gov.ny.its.nysparks.data.entity.AreaSummary
import gov.ny.its.nysparks.data.entity.RegionEntity
import gov.ny.its.nysparks.network.mobile_details.VersionCheckResponse
import gov.ny.its.nysparks.repos.AmenityRepository
import gov.ny.its.nysparks.repos.AreaRepository
import gov.ny.its.nysparks.repos.RegionRepository
import gov.ny.its.nysparks.repos.SyncDataRepository
import gov.ny.its.nysparks.ui.sharedviewmodels.ParkFilter.Discover
import gov.ny.its.nysparks.ui.sharedviewmodels.ParkFilter.Favorites
import gov.ny.its.nysparks.ui.sharedviewmodels.ParkFilter.SearchParams
import gov.ny.its.nysparks.utilities.DeviceInfoHelper
import gov.ny.its.nysparks.utilities.MathHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ParksViewModel(
    private val syncRepo: SyncDataRepository
    , private val areaRepo: AreaRepository
    , private val regionRepo: RegionRepository
    , private val amenityRepo: AmenityRepository

) : ViewModel() {

    private val _isSyncing = MutableLiveData(false)
    val isSyncing: LiveData<Boolean> = _isSyncing

    /**
     * Loaded from the repository only on first access, so the query is not started until something
     * reads it.
     */
    val regions: LiveData<List<RegionEntity>> by lazy { regionRepo.loadRegions() }
    val amenities: LiveData<List<AmenityEntity>> by lazy { amenityRepo.loadAmenities() }

    //
    // lastSyncDate
    //
    fun getLastSyncDate() = syncRepo.lastSyncDate

    //
    // dialog management
    //
    fun isNewFeatureDialogShown() = syncRepo.isNewFeatureDialogShown
    fun setNewFeatureDialogShown() = syncRepo.setNewFeatureDialogShown()


    //
    // sync
    //
    private lateinit var syncEverythingJob: Job
    /**
     * Repeated calls during one sync just set this again, so at most one extra sync is queued.
     */
    private var shouldSyncAgain = false

    private fun syncEverything():  Job {
        // NonCancellable keeps the repository sync running even after viewModelScope is cancelled
        // when the view model is cleared.
        val job = viewModelScope.launch(NonCancellable) {
            _isSyncing.postValue(true)

            syncRepo.syncEverything()

            if (shouldSyncAgain) {
                Log.i(CoroutineScope::class.java.simpleName, "Sync everything AGAIN")
                shouldSyncAgain = false
                // The rerun replaces syncEverythingJob before this job completes. Its completion
                // handler then sees an active job and leaves isSyncing true.
                syncEverythingJob = syncEverything()
            }
        }

        // A rerun launched by this job is still active here and posts false when it ends itself.
        job.invokeOnCompletion { if (!::syncEverythingJob.isInitialized || !syncEverythingJob.isActive) _isSyncing.postValue(false) }

        return job
    }

    fun syncData() {
        // A new sync starts only when none has run yet or the last one has ended; otherwise the
        // request is folded into a rerun.
        if (!::syncEverythingJob.isInitialized || syncEverythingJob.isCompleted || syncEverythingJob.isCancelled) {
            syncEverythingJob = syncEverything()
        } else {
            shouldSyncAgain = true
        }
    }

    /**
     * Runs in viewModelScope, so callers awaiting the Deferred see it cancelled if the view model
     * is cleared first.
     */
    fun getVersionCheckAsync(bundleId: String): Deferred<VersionCheckResponse> = viewModelScope.async {
        val platform = "Android"
        val platformVersion = DeviceInfoHelper.appVersion()
        val userCulture = "en-US"
        syncRepo.checkVersion(bundleId, platform, platformVersion, userCulture)
    }

    //
    // areaSummaries
    //
    private val _parkFilter = MutableLiveData<ParkFilter?>(null)
    val parkFilter:LiveData<ParkFilter?> = _parkFilter

    /**
     * switchMap drops the previous query's LiveData on every filter change, so only the newest
     * filter's results reach areaSummaries. A null filter loads every summary.
     */
    internal val _parkSummaries: LiveData<List<AreaSummary>> = parkFilter.switchMap {
        Log.i(ParksViewModel::class.java.simpleName, "Filter set to $it")
        when (it) {
            Favorites -> areaRepo.loadFavoriteAreaSummaries()
            is Discover -> areaRepo.loadAreaSummaries(it.discoverId)
            is SearchParams -> areaRepo.loadAreaSummaries(it)
            else -> areaRepo.loadAreaSummaries()
        }
    }

    fun getFavList() = areaRepo.favList

    fun setFavorite(areaId: Int, isFavorite: Boolean) = areaRepo.setFavorite(areaId, isFavorite)

    fun setFilterFavorites() {
        _parkFilter.value = Favorites
    }
    fun setFilter(discoverId: Int) {
        _parkFilter.value = Discover(discoverId)
    }

    /**
     * Each argument defaults to the matching field of the current filter read as search params.
     * For example, setFilter(regionIds = listOf(3)) keeps the existing search text and amenity
     * ids.
     */
    fun setFilter(searchText: String? = parkFilter.value?.asSearchParams()?.searchText
                  , regionIds: List<Int>? = parkFilter.value?.asSearchParams()?.regionIds
                  , amenityIds: List<Int>? = parkFilter.value?.asSearchParams()?.amenityIds
    ) {

        // With no text and no region or amenity ids the filter is cleared to null, which loads the
        // unfiltered list.
        _parkFilter.value = if (searchText == null && regionIds.isNullOrEmpty() && amenityIds.isNullOrEmpty()) {
            null
        } else {
            SearchParams(searchText, regionIds, amenityIds)
        }
    }

    /**
     * Location is the default, but sorting only takes effect once a location has been set.
     */
    private val _sortType = MutableLiveData<SortType>(SortType.Location)
    val sortType: LiveData<SortType> = _sortType
    fun setSortType(type: SortType) {
        _sortType.value = type
    }

    private val _location = MutableLiveData<Location?>(null)
    val location:LiveData<Location?> = _location
    fun setLocation(loc: Location) {
        Log.i(ParksViewModel::class.java.simpleName, "Set location in shared viewmodel")
        _location.value = loc
    }

    val areaSummaries: LiveData<List<AreaSummary>> = MediatorLiveData<List<AreaSummary>>().apply {

        // Sets isFavorite on the items in place from the repository's favorite ids and returns the
        // same list; a null input yields null.
        fun updateIsFavorite(it: List<AreaSummary>?): List<AreaSummary>? {
            it?.let { list: List<AreaSummary> ->
                val favList = getFavList()
                list.forEach { item ->
                    item.isFavorite = favList.contains(item.areaId)
                }
                return list
            }

            return null
        }

        // One change at a time, in the order they came, so the newest list is posted last and no
        // two runs set distances on the same items at once.
        val sortDispatcher = Dispatchers.Default.limitedParallelism(1)

        fun modifyListWithLocation(it: List<AreaSummary>, loc: Location, type: SortType?) =
            viewModelScope.launch(sortDispatcher) {
                // Items lacking a coordinate keep whatever distance they had before.
                it.forEach { item ->
                    if (item.latitude != null && item.longitude != null) {
                        item.distance = MathHelper.distanceInMi(item.latitude, item.longitude,
                            loc.latitude, loc.longitude) // distance in miles
                    }
                }

                // A null type counts as Location. Missing distances sort as 0.0, so those items
                // come first. Other sort types post the list in repository order.
                postValue(when (type ?: SortType.Location) {
                    SortType.Location -> it.sortedBy { item -> item.distance ?: 0.0 }
                    else -> it
                })
            }

        // Each source passes only its own new value; the other two are read from their current
        // LiveData values through these defaults.
        fun handleChange(list: List<AreaSummary>? = _parkSummaries.value
                         , loc: Location? = location.value
                         , type: SortType? = sortType.value
        ) =
             list?.let {
                 // Nothing is emitted while the list is null. Without a location, favorites are
                 // marked and the list is set at once, unsorted, on the calling thread.
                 if (loc == null) {
                     value = updateIsFavorite(_parkSummaries.value)
                 } else {
                     updateIsFavorite(it)?.let { aList ->
                         modifyListWithLocation(aList, loc, type)
                     }
                 }
             }

        // A change to the list, the location or the sort type reruns the merge.
        addSource(_parkSummaries) {
            handleChange(list = it)
        }
        addSource(location) {
            handleChange(loc = it)
        }
        addSource(sortType) {
            handleChange(type = it)
        }
    }

}
