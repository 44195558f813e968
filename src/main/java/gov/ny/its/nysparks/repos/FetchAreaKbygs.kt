/*
 * Forwards the area_knowbeforeyougo value from dates to parksApiService.getAreaKbygs, returning
 * its result.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.network.LastUpdatesParams

suspend fun SyncDataRepository.fetchAreaKbygs(dates: LastUpdatesParams) = parksApiService.getAreaKbygs(dates.area_knowbeforeyougo)
