/*
 * Captures ParksRoomDatabase; AmenityRepositoryBinding resolves its first constructor argument
 * through it.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.data.ParksRoomDatabase
import org.kodein.di.TypeReference

class ParksRoomDatabaseForAmenityRepositoryTypeRef : TypeReference<ParksRoomDatabase>()
