/*
 * Type key for ParksApiService, used by PassRepositoryBinding to fetch its service.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.ParksApiService

import org.kodein.di.TypeReference

class PassParksApiServiceTypeReference : TypeReference<ParksApiService>()
