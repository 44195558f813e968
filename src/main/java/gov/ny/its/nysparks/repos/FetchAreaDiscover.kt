/*
 * Forwards the area_discover value from dates to parksApiService.getAreaDiscover, returning its
 * result.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.network.LastUpdatesParams

suspend fun SyncDataRepository.fetchAreaDiscover(dates: LastUpdatesParams) = parksApiService.getAreaDiscover(dates.area_discover)
