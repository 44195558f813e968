/*
 * Captures RegionRepository again, in a class separate from the bind reference.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.RegionRepository
import org.kodein.di.TypeReference

class RegionRepositorySingletonTypeRef : TypeReference<RegionRepository>()
