/*
 * Creates the ParksApiService singleton, passing it the ConnectivityInterceptor that the container
 * holds.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.ParksApiService

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object ParksApiServiceBinding : (NoArgSimpleBindingKodein<*>) -> ParksApiService {
    override fun invoke(
        bindingKodein: NoArgSimpleBindingKodein<*>
    ): ParksApiService =

            with(bindingKodein) {
                // The singleton is built once, on first retrieval, so every lookup that reaches
                // this binding shares one service and one interceptor.
                ParksApiService(
                    dkodein.Instance(
                        type = TT(
                            ParksApiServiceConnectivityInterceptorTypeReference()
                        ),
                        tag = null
                    )
                )
            }
}
