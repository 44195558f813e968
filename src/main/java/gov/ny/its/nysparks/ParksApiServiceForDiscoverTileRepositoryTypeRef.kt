/*
 * Captures the ParksApiService type for Kodein, read from this subclass's generic supertype.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.ParksApiService
import org.kodein.di.TypeReference

class ParksApiServiceForDiscoverTileRepositoryTypeRef : TypeReference<ParksApiService>()
