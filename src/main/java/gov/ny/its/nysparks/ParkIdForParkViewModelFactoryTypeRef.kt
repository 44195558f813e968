package gov.ny.its.nysparks

import org.kodein.di.TypeReference

/**
 * Runtime type key for the Int park id given to the ParkViewModelFactory factory binding.
 */
class ParkIdForParkViewModelFactoryTypeRef : TypeReference<Int>()
