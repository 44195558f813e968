/*
 * Forwards the area_operational_details value from dates to parksApiService.getAreaHours,
 * returning its result.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.network.LastUpdatesParams

suspend fun SyncDataRepository.fetchAreaHours(dates: LastUpdatesParams) = parksApiService.getAreaHours(dates.area_operational_details)
