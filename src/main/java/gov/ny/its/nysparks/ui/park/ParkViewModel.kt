/*
 * Exposes one area's data to the park screen, with every query keyed by the areaId given at
 * construction. The park record, its photos and the alert flag are requested as soon as the model
 * is created. The other lists are requested from the repositories only on first read and are then
 * reused for the model's lifetime. Favourite state is read and written directly through
 * AreaRepository, and download dates are saved in a coroutine tied to the model's scope.
 */
package gov.ny.its.nysparks.ui.park

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import gov.ny.its.nysparks.data.OfflineMapData
import gov.ny.its.nysparks.data.OfflineMapDownloadData
import gov.ny.its.nysparks.data.entity.AmenityEntity
import gov.ny.its.nysparks.data.entity.AreaEntity
import gov.ny.its.nysparks.data.entity.AreaFeeRatesEntity
import gov.ny.its.nysparks.data.entity.AreaHoursEntity
import gov.ny.its.nysparks.data.entity.AreaKbygEntity
import gov.ny.its.nysparks.data.entity.AreaLatlongEntity
import gov.ny.its.nysparks.data.entity.AreaNatureCenterEntity
import gov.ny.its.nysparks.data.entity.AreaPhoneEntity
import gov.ny.its.nysparks.data.entity.AreaPhotoEntity
import gov.ny.its.nysparks.data.entity.AreaTrailmapEntity
import gov.ny.its.nysparks.repos.AlertRepository
import gov.ny.its.nysparks.repos.AmenityRepository
import gov.ny.its.nysparks.repos.AreaRepository
import gov.ny.its.nysparks.repos.PhotoRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("unused")
class ParkViewModel(
    private val areaRepo: AreaRepository,
    photoRepo: PhotoRepository,
    alertRepo: AlertRepository,
    private val amenityRepo: AmenityRepository,
    val areaId: Int
) : ViewModel() {

    /**
     * Recomputed from the repository's favourite list on each access rather than observed, so
     * callers must read it again after setFavorite to see the change.
     */
    val isFavorite: Boolean get() = areaRepo.favList.contains(areaId)
    fun setFavorite(value: Boolean) = areaRepo.setFavorite(areaId, value)

    val areaRepository: AreaRepository get() = areaRepo

    val park: LiveData<AreaEntity> = areaRepo.loadArea(areaId)

    val areaPhotos: LiveData<List<AreaPhotoEntity>> =     photoRepo.loadAreaPhotos(areaId)

    val hasAreaAlerts = alertRepo.hasAlerts(areaId)

    val areaPhoneNumbers:LiveData<List<AreaPhoneEntity>>  by lazy {
        areaRepo.loadAreaPhoneNumbers(areaId)
    }
    val areaLatlongs : LiveData<List<AreaLatlongEntity>> by lazy {
        areaRepo.loadAreaLatlongs(areaId)
    }
    val areaHours: LiveData<List<AreaHoursEntity>> by lazy {
        areaRepo.loadAreaHours(areaId)
    }
    val areaKbygs: LiveData<List<AreaKbygEntity>> by lazy {
        areaRepo.loadAreaKbygs(areaId)
    }
    val areaNatureCenterInfo: LiveData<List<AreaNatureCenterEntity>> by lazy {
        areaRepo.loadAreaNatureCenters(areaId)
    }
    val areaTrailmaps: LiveData<List<AreaTrailmapEntity>> by lazy {
        areaRepo.loadAreaTrailmaps(areaId)
    }
    val areaFeerates:  LiveData<List<AreaFeeRatesEntity>>  by lazy {
        areaRepo.loadAreaFeerates(areaId)
    }
    val amenities: LiveData<List<AmenityEntity>> by lazy {
        amenityRepo.loadAmenities(areaId)
    }
    val areaOfflineMapUrls: LiveData<List<OfflineMapData>> by lazy {
        areaRepo.getAreaOfflineMapUrls(areaId)
    }
    val offlineMapDownloadData: LiveData<OfflineMapDownloadData> by lazy {
        areaRepo.getOfflineMapDownloadData(areaId)
    }

    val areaThumbnailPhotoUrl: LiveData<List<String?>> by lazy {
        areaRepo.getAreaThumbnailPhotoUrl(areaId)
    }

    /**
     * The coroutine is cancelled when the model is cleared, so a save still running at that point
     * may not complete. The returned Job lets a caller wait for it or cancel it.
     */
    fun updateDownloadDate(modifiedDate: String, offlineMapUrl: String): Job = viewModelScope.launch {
        areaRepo.updateDownloadDateSuspend(modifiedDate, offlineMapUrl)
    }
}
