/*
 * Suspending extension that returns parksApiService.getAreaTrailMapThumbnail() directly and takes
 * no LastUpdatesParams argument.
 */
package gov.ny.its.nysparks.repos

suspend fun SyncDataRepository.fetchAreaTrailMapThumbnail() =
    parksApiService.getAreaTrailMapThumbnail()
