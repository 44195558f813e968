/*
 * Captures MobileDetailsDataSource again, in a class separate from the bind reference.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.mobile_details.MobileDetailsDataSource
import org.kodein.di.TypeReference

class MobileDetailsDataSourceSingletonTypeRef : TypeReference<MobileDetailsDataSource>()
