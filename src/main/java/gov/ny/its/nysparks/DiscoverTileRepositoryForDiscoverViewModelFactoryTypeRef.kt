/*
 * Subclassing TypeReference keeps the DiscoverTileRepository type argument readable at runtime for
 * Kodein.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.DiscoverTileRepository
import org.kodein.di.TypeReference

class DiscoverTileRepositoryForDiscoverViewModelFactoryTypeRef : TypeReference<DiscoverTileRepository>()
