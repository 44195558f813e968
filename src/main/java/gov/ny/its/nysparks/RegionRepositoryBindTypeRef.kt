/*
 * Captures the RegionRepository type for Kodein, kept at runtime through subclassing.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.RegionRepository
import org.kodein.di.TypeReference

class RegionRepositoryBindTypeRef : TypeReference<RegionRepository>()
