/*
 * Creates the MobileDetailsDataSource singleton from the MobileDetailsApiService the container
 * holds, which links the two singleton bindings into one chain.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.mobile_details.MobileDetailsDataSource

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object MobileDetailsDataSourceBinding : (NoArgSimpleBindingKodein<*>) -> MobileDetailsDataSource {
    override fun invoke(
        bindingKodein: NoArgSimpleBindingKodein<*>
    ): MobileDetailsDataSource =
            with(bindingKodein) {
                // If the API service has no binding, this lookup throws when the data source is
                // first requested, not when the container is declared.
                MobileDetailsDataSource(
                    dkodein.Instance(
                        type = TT(
                            MobileDetailsApiServiceTypeReference()
                        ),
                        tag = null
                    )
                )
            }
}
