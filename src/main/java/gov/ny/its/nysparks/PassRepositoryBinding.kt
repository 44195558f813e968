/*
 * Creates the PassRepository singleton from two container lookups, ParksRoomDatabase and then
 * ParksApiService, in the constructor's order.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.PassRepository

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object PassRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> PassRepository {
    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): PassRepository =
        with(bindingKodein) {
            // The database key has the same type as SyncDataRoomDatabaseTypeReference, so both
            // repositories get the one database singleton.
            PassRepository(
                dkodein.Instance(
                    type = TT(
                        PassRoomDatabaseTypeReference()
                    ),
                    tag = null
                ),
                dkodein.Instance(
                    type = TT(
                        PassParksApiServiceTypeReference()
                    ),
                    tag = null
                )
            )
        }
}
