/*
 * Runtime type key for the ParksApiService that PhotoRepositoryBinding looks up.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.ParksApiService
import org.kodein.di.TypeReference

class ParksApiServiceForPhotoRepositoryTypeRef : TypeReference<ParksApiService>()
