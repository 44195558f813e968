/*
 * Builds a DiscoverTileRepositoryImpl with no caller argument. It fetches the Room database and
 * the parks API service from the container under their own type keys, in that constructor order.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.DiscoverTileRepositoryImpl
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object DiscoverTileRepositoryBinding
	: Function1<NoArgSimpleBindingKodein<*>, DiscoverTileRepositoryImpl> {
	
	override fun invoke(it: NoArgSimpleBindingKodein<*>) =
			DiscoverTileRepositoryImpl(it.dkodein.Instance(TT(ParksRoomDatabaseForDiscoverTileRepositoryTypeRef()), null), it.dkodein.Instance(TT(ParksApiServiceForDiscoverTileRepositoryTypeRef()), null))

}
