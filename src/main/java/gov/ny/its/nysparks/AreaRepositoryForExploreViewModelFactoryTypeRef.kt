/*
 * Runtime type key for the AreaRepository that ExploreViewModelFactoryBinding looks up.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.AreaRepository
import org.kodein.di.TypeReference

class AreaRepositoryForExploreViewModelFactoryTypeRef : TypeReference<AreaRepository>()
