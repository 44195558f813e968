/*
 * Suspending extension that forwards dates.area_trailmap_docs to
 * parksApiService.getAreaTrailmapDocs and returns its result.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.network.LastUpdatesParams

suspend fun SyncDataRepository.fetchAreaTrailmapDocs(dates: LastUpdatesParams) =
    parksApiService.getAreaTrailmapDocs(dates.area_trailmap_docs)
