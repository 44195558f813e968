/*
 * Captures the ParksApiService type for Kodein through a generic supertype.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.ParksApiService
import org.kodein.di.TypeReference

class ParksApiServiceForAlertRepositoryTypeRef : TypeReference<ParksApiService>()
