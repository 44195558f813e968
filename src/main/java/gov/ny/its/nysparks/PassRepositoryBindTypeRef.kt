/*
 * Captures the PassRepository type for Kodein despite JVM generic erasure.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.PassRepository
import org.kodein.di.TypeReference

class PassRepositoryBindTypeRef : TypeReference<PassRepository>()
