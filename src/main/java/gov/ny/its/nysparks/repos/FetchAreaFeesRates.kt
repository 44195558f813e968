/*
 * Forwards the area_fee_rates value from dates to parksApiService.getAreaFeesRates, returning its
 * result.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.network.LastUpdatesParams

suspend fun SyncDataRepository.fetchAreaFeesRates(dates: LastUpdatesParams) = parksApiService.getAreaFeesRates(dates.area_fee_rates)
