/*
 * Captures the MobileDetailsApiService type so Kodein can look up instances by it.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.mobile_details.MobileDetailsApiService
import org.kodein.di.TypeReference

class MobileDetailsApiServiceSingletonTypeRef : TypeReference<MobileDetailsApiService>()
