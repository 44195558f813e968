/*
 * Captures the AlertsViewModelFactory type for Kodein through this subclass's generic supertype.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.ui.alerts.AlertsViewModelFactory
import org.kodein.di.TypeReference

class AlertsViewModelFactoryFactoryTypeRef : TypeReference<AlertsViewModelFactory>()
