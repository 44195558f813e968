/*
 * Runtime type key for the SyncDataRepository that ParksViewModelFactoryBinding looks up.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.SyncDataRepository
import org.kodein.di.TypeReference

class SyncDataRepositoryForParksViewModelFactoryTypeRef : TypeReference<SyncDataRepository>()
