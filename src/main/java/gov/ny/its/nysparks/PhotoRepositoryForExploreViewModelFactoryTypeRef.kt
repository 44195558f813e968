/*
 * Runtime type key for the PhotoRepository that ExploreViewModelFactoryBinding looks up.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.PhotoRepository
import org.kodein.di.TypeReference

class PhotoRepositoryForExploreViewModelFactoryTypeRef : TypeReference<PhotoRepository>()
