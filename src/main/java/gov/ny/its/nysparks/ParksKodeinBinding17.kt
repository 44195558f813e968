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
internal object ParksKodeinBinding17
	: Function1<NoArgBindingKodein<*>, ParksViewModelFactory> {
	
	// Each type token must match the cast that follows it. If they disagree, the cast throws
	// ClassCastException.
	@Suppress("UNCHECKED_CAST")
	override fun invoke(it: NoArgBindingKodein<*>) =
			ParksViewModelFactory(it.dkodein.Instance(TT(ParksKodeinBinding17Type1()), null) as SyncDataRepository, it.dkodein.Instance(TT(ParksKodeinBinding17Type2()), null) as AreaRepository, it.dkodein.Instance(TT(ParksKodeinBinding17Type3()), null) as RegionRepository, it.dkodein.Instance(TT(ParksKodeinBinding17Type4()), null) as AmenityRepository)

}
