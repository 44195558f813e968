/*
 * Type key for ParksApiService, the second argument given to SyncDataRepository.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.ParksApiService

import org.kodein.di.TypeReference

class SyncDataParksApiServiceTypeReference : TypeReference<ParksApiService>()
