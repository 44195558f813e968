package gov.ny.its.nysparks

import gov.ny.its.nysparks.repos.AlertRepository
import gov.ny.its.nysparks.repos.AreaRepository
import gov.ny.its.nysparks.ui.alerts.AlertsViewModelFactory
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Argument-free AlertsViewModelFactory binding. ParksKodeinBinding20 builds the same factory with
 * an extra Int.
 */
internal object ParksKodeinBinding19
	: Function1<NoArgBindingKodein<*>, AlertsViewModelFactory> {
	
	@Suppress("UNCHECKED_CAST")
	override fun invoke(it: NoArgBindingKodein<*>) =
			AlertsViewModelFactory(it.dkodein.Instance(TT(ParksKodeinBinding19Type1()), null) as AlertRepository, it.dkodein.Instance(TT(ParksKodeinBinding19Type2()), null) as AreaRepository)

}
