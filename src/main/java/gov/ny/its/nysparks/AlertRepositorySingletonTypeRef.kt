/*
 * Captures the AlertRepository type for Kodein, keeping its generic argument at runtime.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.AlertRepository
import org.kodein.di.TypeReference

class AlertRepositorySingletonTypeRef : TypeReference<AlertRepository>()
