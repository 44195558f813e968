package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.AmenityRepository
import gov.ny.its.nysparks.repos.AreaRepository
import gov.ny.its.nysparks.repos.RegionRepository
import gov.ny.its.nysparks.repos.SyncDataRepository
import gov.ny.its.nysparks.ui.sharedviewmodels.ParksViewModelFactory
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Builds ParksViewModelFactory from four untagged repositories, resolved in the order its
 * constructor takes them.
 */
internal object ParksViewModelFactoryBinding
	: Function1<NoArgBindingKodein<*>, ParksViewModelFactory> {
	
	// Each type token must match the cast that follows it. If they disagree, the cast throws
	// ClassCastException.
	@Suppress("UNCHECKED_CAST")
	override fun invoke(it: NoArgBindingKodein<*>) =
			ParksViewModelFactory(it.dkodein.Instance(TT(SyncDataRepositoryForParksViewModelFactoryTypeRef()), null) as SyncDataRepository, it.dkodein.Instance(TT(AreaRepositoryForParksViewModelFactoryTypeRef()), null) as AreaRepository, it.dkodein.Instance(TT(RegionRepositoryForParksViewModelFactoryTypeRef()), null) as RegionRepository, it.dkodein.Instance(TT(AmenityRepositoryForParksViewModelFactoryTypeRef()), null) as AmenityRepository)

}
