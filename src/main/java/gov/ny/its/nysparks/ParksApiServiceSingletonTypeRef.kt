/*
 * Captures the ParksApiService type so Kodein can look up instances by it.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.ParksApiService
import org.kodein.di.TypeReference

class ParksApiServiceSingletonTypeRef : TypeReference<ParksApiService>()
