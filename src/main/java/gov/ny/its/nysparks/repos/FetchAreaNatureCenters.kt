/*
 * Forwards the area_naturecenter_details value from dates to parksApiService.getAreaNatureCenters,
 * returning its result unchanged.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.network.LastUpdatesParams

suspend fun SyncDataRepository.fetchAreaNatureCenters(dates: LastUpdatesParams) = parksApiService.getAreaNatureCenters(dates.area_naturecenter_details)
