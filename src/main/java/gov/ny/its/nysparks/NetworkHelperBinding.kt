/*
 * Builds a NetworkHelper around the Context the container holds under
 * ContextForNetworkHelperTypeRef. The helper's connectivity check reads that context's system
 * service.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.network.NetworkHelper
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object NetworkHelperBinding
	: Function1<NoArgSimpleBindingKodein<*>, NetworkHelper> {
	
	override fun invoke(it: NoArgSimpleBindingKodein<*>) =
			NetworkHelper(it.dkodein.Instance(TT(ContextForNetworkHelperTypeRef()), null))

}
