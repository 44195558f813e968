/*
 * Suspending extension that forwards dates.area_alerts to parksApiService.getAreaAlerts and
 * returns its result.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.network.LastUpdatesParams

suspend fun SyncDataRepository.fetchAreaAlerts(dates: LastUpdatesParams) =
    parksApiService.getAreaAlerts(dates.area_alerts)
