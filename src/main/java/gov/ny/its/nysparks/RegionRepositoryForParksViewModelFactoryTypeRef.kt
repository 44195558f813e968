/*
 * Runtime type key for the RegionRepository that ParksViewModelFactoryBinding looks up.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.RegionRepository
import org.kodein.di.TypeReference

class RegionRepositoryForParksViewModelFactoryTypeRef : TypeReference<RegionRepository>()
