/*
 * Builds a ParkViewModelFactory for the Int the caller passes. Each call fetches the area, photo,
 * alert and amenity repositories from the container in constructor order and passes the Int last.
 * Each type token fixes its lookup's type, so swapped tokens fail to compile.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.ui.park.ParkViewModelFactory
import org.kodein.di.TT
import org.kodein.di.bindings.BindingKodein

internal object ParkViewModelFactoryBinding
	: Function2<BindingKodein<*>, Int, ParkViewModelFactory> {
	
	override fun invoke(it: BindingKodein<*>, i: Int) =
			ParkViewModelFactory(it.dkodein.Instance(TT(AreaRepositoryForParkViewModelFactoryTypeRef()), null), it.dkodein.Instance(TT(PhotoRepositoryForParkViewModelFactoryTypeRef()), null), it.dkodein.Instance(TT(AlertRepositoryForParkViewModelFactoryTypeRef()), null), it.dkodein.Instance(TT(AmenityRepositoryForParkViewModelFactoryTypeRef()), null), i)

}
