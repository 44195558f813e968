/*
 * Captures the SyncDataRepository type for Kodein through a generic supertype.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.SyncDataRepository
import org.kodein.di.TypeReference

class SyncDataRepositoryBindTypeRef : TypeReference<SyncDataRepository>()
