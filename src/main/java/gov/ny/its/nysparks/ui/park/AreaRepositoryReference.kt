/*
 * Kodein TypeReference subclass that captures the AreaRepository type as a runtime token.
 */
package gov.ny.its.nysparks.ui.park

import gov.ny.its.nysparks.repos.AreaRepository
import org.kodein.di.TypeReference

class AreaRepositoryReference : TypeReference<AreaRepository>()
