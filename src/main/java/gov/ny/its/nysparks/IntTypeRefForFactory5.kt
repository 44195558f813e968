package gov.ny.its.nysparks

import org.kodein.di.TypeReference

/**
 * Captures Int as a runtime type key for a third factory binding.
 */
class IntTypeRefForFactory5 : TypeReference<Int>()
