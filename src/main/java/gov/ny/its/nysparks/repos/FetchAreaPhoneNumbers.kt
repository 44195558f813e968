/*
 * Forwards the area_phoneno value from dates to parksApiService.getAreaPhoneNumbers, returning its
 * result.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.network.LastUpdatesParams

suspend fun SyncDataRepository.fetchAreaPhoneNumbers(dates: LastUpdatesParams) = parksApiService.getAreaPhoneNumbers(dates.area_phoneno)
