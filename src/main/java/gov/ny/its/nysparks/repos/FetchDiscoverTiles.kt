/*
 * Suspending extension that forwards dates.discover_tiles to parksApiService.getDiscoverTiles and
 * returns its result.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.network.LastUpdatesParams

suspend fun SyncDataRepository.fetchDiscoverTiles(dates: LastUpdatesParams) =
    parksApiService.getDiscoverTiles(dates.discover_tiles)
