/*
 * Forwards the area_photos value from dates to parksApiService.getAreaPhotos, returning its
 * result.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.network.LastUpdatesParams

suspend fun SyncDataRepository.fetchAreaPhotos(dates: LastUpdatesParams) = parksApiService.getAreaPhotos(dates.area_photos)
