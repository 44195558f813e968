/*
 * Captures the ParksRoomDatabase type for Kodein through a generic supertype.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.data.ParksRoomDatabase
import org.kodein.di.TypeReference

class ParksRoomDatabaseForDiscoverTileRepositoryTypeRef : TypeReference<ParksRoomDatabase>()
