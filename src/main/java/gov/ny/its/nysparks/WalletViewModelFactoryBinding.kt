/*
 * Builds a WalletViewModelFactory with no caller argument. Its only dependency is the
 * PassRepository the container holds under its type key.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.ui.wallet.WalletViewModelFactory
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object WalletViewModelFactoryBinding
	: Function1<NoArgBindingKodein<*>, WalletViewModelFactory> {
	
	override fun invoke(it: NoArgBindingKodein<*>) =
			WalletViewModelFactory(it.dkodein.Instance(TT(PassRepositoryForWalletViewModelFactoryTypeRef()), null))

}
