/*
 * Supplies the Explore screen's LiveData: discover tiles and featured photos straight from their
 * repositories, and a flag that merges two alert sources.
 */
package gov.ny.its.nysparks.ui.explore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import gov.ny.its.nysparks.data.entity.AreaPhotoEntity
import gov.ny.its.nysparks.data.entity.DiscoverTileEntity
import gov.ny.its.nysparks.repos.AlertRepository
import gov.ny.its.nysparks.repos.AreaRepository
import gov.ny.its.nysparks.repos.DiscoverTileRepository
import gov.ny.its.nysparks.repos.PhotoRepository

class ExploreViewModel(
    discoverTileRepo: DiscoverTileRepository,
    photoRepo: PhotoRepository,
    alertRepo: AlertRepository,
    areaRepo: AreaRepository
) : ViewModel() {

    val discoverTiles: LiveData<List<DiscoverTileEntity>> = discoverTileRepo.loadDiscoverTiles()

    val featuredPhotos: LiveData<List<AreaPhotoEntity>> = photoRepo.loadFeaturedPhotos()

    /**
     * True while there is a statewide alert or an alert for a favorite park. Favorites are read
     * once, when the view model is built.
     */
    val shouldShowAlertsButton: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val statewide = alertRepo.hasStatewideAlerts()
        val favorited = alertRepo.hasFavoritedAlerts(areaRepo.favList)
        // Ignores the emitted value and reads both sources, so a source that has not emitted yet
        // counts as false. For example, statewide false with favorited unset gives false;
        // favorited then emitting true gives true.
        val update = { _: Boolean? -> value = statewide.value == true || favorited.value == true }
        // The sources are observed only while the mediator has an active observer, so the flag
        // stays null until the screen observes it.
        addSource(statewide, update)
        addSource(favorited, update)
    }
}
