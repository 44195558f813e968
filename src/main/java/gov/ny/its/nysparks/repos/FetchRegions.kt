/*
 * Forwards the regions value from dates to parksApiService.getRegions, returning its result.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.network.LastUpdatesParams

suspend fun SyncDataRepository.fetchRegions(dates: LastUpdatesParams) = parksApiService.getRegions(dates.regions)
