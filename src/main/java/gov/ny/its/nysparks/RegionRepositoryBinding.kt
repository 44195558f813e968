package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.RegionRepository
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Builds RegionRepository from untagged database and API service bindings.
 */
internal object RegionRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> RegionRepository {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): RegionRepository {
        // The cast fails with ClassCastException if the receiver is not DKodeinAware.
        val aware = receiver as DKodeinAware
        return RegionRepository(aware.dkodein.Instance(TT(ParksRoomDatabaseForRegionRepositoryTypeRef()), null), aware.dkodein.Instance(TT(ParksApiServiceForRegionRepositoryTypeRef()), null))
    }
}
