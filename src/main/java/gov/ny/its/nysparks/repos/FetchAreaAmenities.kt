/*
 * Suspending extension that forwards dates.area_amenities to parksApiService.getAreaAmenities and
 * returns its result.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.network.LastUpdatesParams

suspend fun SyncDataRepository.fetchAreaAmenities(dates: LastUpdatesParams) =
    parksApiService.getAreaAmenities(dates.area_amenities)
