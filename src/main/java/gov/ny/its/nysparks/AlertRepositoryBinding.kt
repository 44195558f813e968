/*
 * Kodein provider function for AlertRepository: each call resolves two dependencies from the
 * container and returns a new repository built around them.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.AlertRepository
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Builds AlertRepository. It needs untagged ParksRoomDatabase and ParksApiService bindings to
 * exist.
 */
internal object AlertRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> AlertRepository {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): AlertRepository {
        // Lookups run left to right, so the database resolves before the API service.
        return AlertRepository(receiver.dkodein.Instance(TT(ParksRoomDatabaseForAlertRepositoryTypeRef()), null), receiver.dkodein.Instance(TT(ParksApiServiceForAlertRepositoryTypeRef()), null))
    }
}
