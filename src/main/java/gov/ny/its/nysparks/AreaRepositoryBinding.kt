/*
 * Supplies AreaRepository instances to Kodein. invoke resolves a ParksRoomDatabase, a
 * ParksApiService and a ParksPreferences by their captured types, each untagged, and passes them
 * to the constructor in that order.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.AreaRepository
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object AreaRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> AreaRepository {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): AreaRepository {
        return AreaRepository(receiver.dkodein.Instance(TT(ParksRoomDatabaseForAreaRepositoryTypeRef()), null), receiver.dkodein.Instance(TT(ParksApiServiceForAreaRepositoryTypeRef()), null), receiver.dkodein.Instance(TT(ParksPreferencesForAreaRepositoryTypeRef()), null))
    }
}
