package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.AlertRepository
import gov.ny.its.nysparks.repos.AreaRepository
import gov.ny.its.nysparks.repos.DiscoverTileRepository
import gov.ny.its.nysparks.repos.PhotoRepository
import gov.ny.its.nysparks.ui.explore.ExploreViewModelFactory
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Builds ExploreViewModelFactory from four untagged repositories, resolved in the order its
 * constructor takes them.
 */
internal object ExploreViewModelFactoryBinding
	: Function1<NoArgBindingKodein<*>, ExploreViewModelFactory> {
	
	// Token and cast pairs stay aligned per argument. Reordering one without the other throws
	// ClassCastException.
	@Suppress("UNCHECKED_CAST")
	override fun invoke(it: NoArgBindingKodein<*>) =
			ExploreViewModelFactory(it.dkodein.Instance(TT(DiscoverTileRepositoryForExploreViewModelFactoryTypeRef()), null) as DiscoverTileRepository, it.dkodein.Instance(TT(PhotoRepositoryForExploreViewModelFactoryTypeRef()), null) as PhotoRepository, it.dkodein.Instance(TT(AlertRepositoryForExploreViewModelFactoryTypeRef()), null) as AlertRepository, it.dkodein.Instance(TT(AreaRepositoryForExploreViewModelFactoryTypeRef()), null) as AreaRepository)

}
