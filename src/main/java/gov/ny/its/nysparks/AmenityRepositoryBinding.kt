/*
 * Supplies AmenityRepository instances to Kodein. invoke looks up a ParksRoomDatabase and then a
 * ParksApiService by their captured types, both untagged, and passes them in that order to the
 * constructor.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.AmenityRepository
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object AmenityRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> AmenityRepository {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): AmenityRepository {
        return AmenityRepository(receiver.dkodein.Instance(TT(ParksRoomDatabaseForAmenityRepositoryTypeRef()), null), receiver.dkodein.Instance(TT(ParksApiServiceForAmenityRepositoryTypeRef()), null))
    }
}
