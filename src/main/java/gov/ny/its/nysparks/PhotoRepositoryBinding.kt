/*
 * Builds a PhotoRepository with no caller argument. It fetches the Room database first and the
 * parks API service second from the container, matching the constructor's parameter order.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.PhotoRepository
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object PhotoRepositoryBinding
	: Function1<NoArgSimpleBindingKodein<*>, PhotoRepository> {
	
	override fun invoke(it: NoArgSimpleBindingKodein<*>) =
			PhotoRepository(it.dkodein.Instance(TT(ParksRoomDatabaseForPhotoRepositoryTypeRef()), null), it.dkodein.Instance(TT(ParksApiServiceForPhotoRepositoryTypeRef()), null))

}
