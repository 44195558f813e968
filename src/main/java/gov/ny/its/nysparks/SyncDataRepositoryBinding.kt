/*
 * Builds the SyncDataRepository singleton by pulling five dependencies from the container in
 * constructor order: the database, ParksApiService, MobileDetailsDataSource, ParksPreferences and
 * NetworkHelper.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.SyncDataRepository

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object SyncDataRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> SyncDataRepository {
    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): SyncDataRepository =
        with(bindingKodein) {
            // The first request for SyncDataRepository starts the whole chain, because
            // MobileDetailsDataSource needs MobileDetailsApiService, which needs
            // ConnectivityInterceptor. A missing binding anywhere in that chain makes this lookup
            // fail.
            SyncDataRepository(
                dkodein.Instance(
                    type = TT(
                        SyncDataRoomDatabaseTypeReference()
                    ),
                    tag = null
                ),
                dkodein.Instance(
                    type = TT(
                        SyncDataParksApiServiceTypeReference()
                    ),
                    tag = null
                ),
                dkodein.Instance(
                    type = TT(
                        SyncDataMobileDetailsDataSourceTypeReference()
                    ),
                    tag = null
                ),
                dkodein.Instance(
                    type = TT(
                        SyncDataPreferencesTypeReference()
                    ),
                    tag = null
                ),
                dkodein.Instance(
                    type = TT(
                        SyncDataNetworkHelperTypeReference()
                    ),
                    tag = null
                )
            )
        }
}
