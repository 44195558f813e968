/*
 * Kodein TypeReference subclass that captures the AlertRepository type as a runtime token.
 */
package gov.ny.its.nysparks.ui.park

import gov.ny.its.nysparks.repos.AlertRepository
import org.kodein.di.TypeReference

class AlertRepositoryReference : TypeReference<AlertRepository>()
