/*
 * Type key for MobileDetailsApiService, read by MobileDetailsDataSourceBinding during lookup.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.mobile_details.MobileDetailsApiService

import org.kodein.di.TypeReference

class MobileDetailsApiServiceTypeReference : TypeReference<MobileDetailsApiService>()
