/*
 * Captures the AmenityRepository type, which AmenityRepositoryBinding returns, for Kodein lookups.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.AmenityRepository
import org.kodein.di.TypeReference

class AmenityRepositorySingletonTypeRef : TypeReference<AmenityRepository>()
