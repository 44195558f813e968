/*
 * Runtime type key for the AmenityRepository that ParksViewModelFactoryBinding looks up.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.AmenityRepository
import org.kodein.di.TypeReference

class AmenityRepositoryForParksViewModelFactoryTypeRef : TypeReference<AmenityRepository>()
