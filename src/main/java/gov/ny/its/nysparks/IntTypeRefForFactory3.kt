package gov.ny.its.nysparks

import org.kodein.di.TypeReference

/**
 * Captures Int as a runtime type key for another factory binding.
 */
class IntTypeRefForFactory3 : TypeReference<Int>()
