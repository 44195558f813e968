/*
 * Captures the MobileDetailsDataSource type for Kodein through a generic supertype.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.mobile_details.MobileDetailsDataSource
import org.kodein.di.TypeReference

class MobileDetailsDataSourceBindTypeRef : TypeReference<MobileDetailsDataSource>()
