package gov.ny.its.nysparks

import gov.ny.its.nysparks.ui.sharedviewmodels.ParksViewModelFactory
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Builds ParksViewModelFactory from four untagged repositories, resolved in the order its
 * constructor takes them.
 */
internal object ParksViewModelFactoryBinding
	: Function1<NoArgBindingKodein<*>, ParksViewModelFactory> {
	
	// Each lookup takes its type from its type token, so tokens out of constructor order fail to
	// compile.
	override fun invoke(it: NoArgBindingKodein<*>) =
			ParksViewModelFactory(it.dkodein.Instance(TT(SyncDataRepositoryForParksViewModelFactoryTypeRef()), null), it.dkodein.Instance(TT(AreaRepositoryForParksViewModelFactoryTypeRef()), null), it.dkodein.Instance(TT(RegionRepositoryForParksViewModelFactoryTypeRef()), null), it.dkodein.Instance(TT(AmenityRepositoryForParksViewModelFactoryTypeRef()), null))

}
