/*
 * Type key for ParksRoomDatabase, the first argument given to SyncDataRepository.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.data.ParksRoomDatabase

import org.kodein.di.TypeReference

class SyncDataRoomDatabaseTypeReference : TypeReference<ParksRoomDatabase>()
