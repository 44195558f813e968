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
internal object ParksKodeinBinding18
	: Function1<NoArgBindingKodein<*>, ExploreViewModelFactory> {
	
	// Token and cast pairs stay aligned per argument. Reordering one without the other throws
	// ClassCastException.
	@Suppress("UNCHECKED_CAST")
	override fun invoke(it: NoArgBindingKodein<*>) =
			ExploreViewModelFactory(it.dkodein.Instance(TT(ParksKodeinBinding18Type1()), null) as DiscoverTileRepository, it.dkodein.Instance(TT(ParksKodeinBinding18Type2()), null) as PhotoRepository, it.dkodein.Instance(TT(ParksKodeinBinding18Type3()), null) as AlertRepository, it.dkodein.Instance(TT(ParksKodeinBinding18Type4()), null) as AreaRepository)

}
