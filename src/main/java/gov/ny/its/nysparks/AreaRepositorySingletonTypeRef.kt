/*
 * Captures the AreaRepository type, which AreaRepositoryBinding returns, for Kodein lookups.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.AreaRepository
import org.kodein.di.TypeReference

class AreaRepositorySingletonTypeRef : TypeReference<AreaRepository>()
