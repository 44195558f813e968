/*
 * Type key for MobileDetailsDataSource, fetched by SyncDataRepositoryBinding as its third
 * constructor argument.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.mobile_details.MobileDetailsDataSource

import org.kodein.di.TypeReference

class SyncDataMobileDetailsDataSourceTypeReference : TypeReference<MobileDetailsDataSource>()
