/*
 * Kodein TypeReference subclass that captures the AmenityRepository type as a runtime token.
 */
package gov.ny.its.nysparks.ui.park

import gov.ny.its.nysparks.repos.AmenityRepository
import org.kodein.di.TypeReference

class AmenityRepositoryReference : TypeReference<AmenityRepository>()
