/*
 * Supplies ConnectivityInterceptorImpl instances to Kodein. Each is built with an Android Context
 * that invoke resolves through the binding's DKodein, using the Context type captured by its type
 * reference.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.ConnectivityInterceptorImpl
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ConnectivityInterceptorBinding : (NoArgSimpleBindingKodein<*>) -> ConnectivityInterceptorImpl {
    /**
     * A null tag matches only untagged bindings.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): ConnectivityInterceptorImpl = ConnectivityInterceptorImpl(receiver.dkodein.Instance(TT(ContextForConnectivityInterceptorTypeRef()), null))
}
