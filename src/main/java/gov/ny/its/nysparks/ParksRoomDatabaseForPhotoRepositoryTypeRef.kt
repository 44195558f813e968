/*
 * Runtime type key for the ParksRoomDatabase that PhotoRepositoryBinding looks up.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.data.ParksRoomDatabase
import org.kodein.di.TypeReference

class ParksRoomDatabaseForPhotoRepositoryTypeRef : TypeReference<ParksRoomDatabase>()
