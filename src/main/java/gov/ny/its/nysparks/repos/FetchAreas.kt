/*
 * Suspending extension that forwards dates.areas to parksApiService.getAreas and returns its
 * result.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.network.LastUpdatesParams

suspend fun SyncDataRepository.fetchAreas(dates: LastUpdatesParams) =
    parksApiService.getAreas(dates.areas)
