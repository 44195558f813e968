package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.AmenityRepository
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Builds AmenityRepository from untagged database and API service bindings, resolved in that
 * order.
 */
internal object AmenityRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> AmenityRepository {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): AmenityRepository {
        val aware = receiver as DKodeinAware
        return AmenityRepository(aware.dkodein.Instance(TT(ParksRoomDatabaseForAmenityRepositoryTypeRef()), null), aware.dkodein.Instance(TT(ParksApiServiceForAmenityRepositoryTypeRef()), null))
    }
}
