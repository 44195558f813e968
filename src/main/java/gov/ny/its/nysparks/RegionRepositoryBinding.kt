/*
 * Kodein provider function that returns a new RegionRepository on each call, built from the
 * database and API service resolved from the container.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.RegionRepository
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Builds RegionRepository from untagged database and API service bindings.
 */
internal object RegionRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> RegionRepository {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): RegionRepository {
        // The database resolves first, then the API service, matching the constructor order.
        return RegionRepository(receiver.dkodein.Instance(TT(ParksRoomDatabaseForRegionRepositoryTypeRef()), null), receiver.dkodein.Instance(TT(ParksApiServiceForRegionRepositoryTypeRef()), null))
    }
}
