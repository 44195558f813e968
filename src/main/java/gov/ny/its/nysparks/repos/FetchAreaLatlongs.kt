/*
 * Forwards the area_latlong value from dates to parksApiService.getAreaLatlongs, returning its
 * result.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.network.LastUpdatesParams

suspend fun SyncDataRepository.fetchAreaLatlongs(dates: LastUpdatesParams) = parksApiService.getAreaLatlongs(dates.area_latlong)
