package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.ConnectivityInterceptorImpl
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Builds ConnectivityInterceptorImpl from the container's untagged Context binding.
 */
internal object ConnectivityInterceptorBinding : (NoArgSimpleBindingKodein<*>) -> ConnectivityInterceptorImpl {
    /**
     * The cast throws ClassCastException unless the receiver is DKodeinAware. A null tag matches
     * only untagged bindings.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): ConnectivityInterceptorImpl = ConnectivityInterceptorImpl((receiver as DKodeinAware).dkodein.Instance(TT(ContextForConnectivityInterceptorTypeRef()), null))
}
