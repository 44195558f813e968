/*
 * Suspending extension that forwards dates.amenities to parksApiService.getAmenities and returns
 * its result.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.network.LastUpdatesParams

suspend fun SyncDataRepository.fetchAmenities(dates: LastUpdatesParams) =
    parksApiService.getAmenities(dates.amenities)
