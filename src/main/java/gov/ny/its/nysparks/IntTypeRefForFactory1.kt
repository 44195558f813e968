package gov.ny.its.nysparks

import org.kodein.di.TypeReference

/**
 * Captures Int as a runtime type key for a factory binding.
 */
class IntTypeRefForFactory1 : TypeReference<Int>()
