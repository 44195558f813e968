/*
 * Captures the ParksRoomDatabase type so Kodein can look up instances by it.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.data.ParksRoomDatabase
import org.kodein.di.TypeReference

class ParksRoomDatabaseSingletonTypeRef : TypeReference<ParksRoomDatabase>()
