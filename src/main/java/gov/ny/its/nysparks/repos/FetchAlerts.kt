/*
 * Suspending extension that passes dates.alerts to parksApiService.getAlerts and returns its
 * result.
 */
package gov.ny.its.nysparks.repos

import gov.ny.its.nysparks.network.LastUpdatesParams

suspend fun SyncDataRepository.fetchAlerts(dates: LastUpdatesParams) =
    parksApiService.getAlerts(dates.alerts)
