/*
 * Captures PassRepository again, in a class separate from the bind reference.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.PassRepository
import org.kodein.di.TypeReference

class PassRepositorySingletonTypeRef : TypeReference<PassRepository>()
