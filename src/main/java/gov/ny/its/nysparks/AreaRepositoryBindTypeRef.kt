/*
 * Captures the AreaRepository type so Kodein can read it despite generic erasure.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.AreaRepository
import org.kodein.di.TypeReference

class AreaRepositoryBindTypeRef : TypeReference<AreaRepository>()
