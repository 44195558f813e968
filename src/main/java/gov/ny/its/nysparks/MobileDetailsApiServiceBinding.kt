/*
 * Creates the MobileDetailsApiService singleton, passing it the ConnectivityInterceptor that the
 * container holds under an untagged key.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.mobile_details.MobileDetailsApiService

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object MobileDetailsApiServiceBinding : (NoArgSimpleBindingKodein<*>) -> MobileDetailsApiService {
    override fun invoke(
        bindingKodein: NoArgSimpleBindingKodein<*>
    ): MobileDetailsApiService =
            with(bindingKodein) {
                // The interceptor key's type is ConnectivityInterceptor, so this service gets the
                // same interceptor singleton that ParksApiServiceBinding receives.
                MobileDetailsApiService(
                    dkodein.Instance(
                        type = TT(
                            MobileDetailsConnectivityInterceptorTypeReference()
                        ),
                        tag = null
                    )
                )
            }
}
