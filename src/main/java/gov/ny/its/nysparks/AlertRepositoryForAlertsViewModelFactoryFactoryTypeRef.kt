/*
 * Runtime type key for the AlertRepository that AlertsViewModelFactoryFactoryBinding looks up.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.AlertRepository
import org.kodein.di.TypeReference

class AlertRepositoryForAlertsViewModelFactoryFactoryTypeRef : TypeReference<AlertRepository>()
