/*
 * Captures the same AlertsViewModelFactory type as the factory reference, through a separate
 * subclass.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.ui.alerts.AlertsViewModelFactory
import org.kodein.di.TypeReference

class AlertsViewModelFactoryProviderTypeRef : TypeReference<AlertsViewModelFactory>()
