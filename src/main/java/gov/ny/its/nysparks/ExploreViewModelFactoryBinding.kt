package gov.ny.its.nysparks

import gov.ny.its.nysparks.ui.explore.ExploreViewModelFactory
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Builds ExploreViewModelFactory from four untagged repositories, resolved in the order its
 * constructor takes them.
 */
internal object ExploreViewModelFactoryBinding
	: Function1<NoArgBindingKodein<*>, ExploreViewModelFactory> {
	
	// Each lookup takes its type from its type token, so tokens out of constructor order fail to
	// compile.
	override fun invoke(it: NoArgBindingKodein<*>) =
			ExploreViewModelFactory(it.dkodein.Instance(TT(DiscoverTileRepositoryForExploreViewModelFactoryTypeRef()), null), it.dkodein.Instance(TT(PhotoRepositoryForExploreViewModelFactoryTypeRef()), null), it.dkodein.Instance(TT(AlertRepositoryForExploreViewModelFactoryTypeRef()), null), it.dkodein.Instance(TT(AreaRepositoryForExploreViewModelFactoryTypeRef()), null))

}
