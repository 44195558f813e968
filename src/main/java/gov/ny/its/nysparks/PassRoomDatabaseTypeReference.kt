/*
 * Type key for ParksRoomDatabase, read by PassRepositoryBinding when building PassRepository.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.data.ParksRoomDatabase

import org.kodein.di.TypeReference

class PassRoomDatabaseTypeReference : TypeReference<ParksRoomDatabase>()
