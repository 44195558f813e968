package gov.ny.its.nysparks

import org.kodein.di.TypeReference

/**
 * Runtime type key for the Int discover id given to the DiscoverViewModelFactory factory binding.
 */
class DiscoverIdForDiscoverViewModelFactoryTypeRef : TypeReference<Int>()
