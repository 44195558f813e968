/*
 * Suspending extension that returns parksApiService.getAreaOfflineMaps() directly and takes no
 * LastUpdatesParams argument.
 */
package gov.ny.its.nysparks.repos

suspend fun SyncDataRepository.fetchAreaOfflineMaps() =
    parksApiService.getAreaOfflineMaps()
