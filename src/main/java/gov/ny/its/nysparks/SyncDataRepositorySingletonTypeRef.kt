/*
 * Captures SyncDataRepository again, in a class separate from the bind reference.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.SyncDataRepository
import org.kodein.di.TypeReference

class SyncDataRepositorySingletonTypeRef : TypeReference<SyncDataRepository>()
