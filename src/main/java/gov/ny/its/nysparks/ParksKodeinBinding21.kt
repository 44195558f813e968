package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.AlertRepository
import gov.ny.its.nysparks.repos.AmenityRepository
import gov.ny.its.nysparks.repos.AreaRepository
import gov.ny.its.nysparks.repos.PhotoRepository
import gov.ny.its.nysparks.ui.park.ParkViewModelFactory
import org.kodein.di.TT
import org.kodein.di.bindings.BindingKodein

/**
 * Factory binding for ParkViewModelFactory. The caller's Int goes last, after four untagged
 * repositories resolved in constructor order. Each call builds a new factory.
 */
internal object ParksKodeinBinding21
	: Function2<BindingKodein<*>, Int, ParkViewModelFactory> {
	
	@Suppress("UNCHECKED_CAST")
	override fun invoke(it: BindingKodein<*>, i: Int) =
			ParkViewModelFactory(it.dkodein.Instance(TT(ParksKodeinBinding21Type1()), null) as AreaRepository, it.dkodein.Instance(TT(ParksKodeinBinding21Type2()), null) as PhotoRepository, it.dkodein.Instance(TT(ParksKodeinBinding21Type3()), null) as AlertRepository, it.dkodein.Instance(TT(ParksKodeinBinding21Type4()), null) as AmenityRepository, i)

}
