/*
 * Builds an AlertsViewModelFactory for the Int the caller passes. Each call fetches the alert and
 * area repositories from the container in constructor order and passes the Int last.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.ui.alerts.AlertsViewModelFactory
import org.kodein.di.TT
import org.kodein.di.bindings.BindingKodein

internal object AlertsViewModelFactoryFactoryBinding
	: Function2<BindingKodein<*>, Int, AlertsViewModelFactory> {
	
	override fun invoke(it: BindingKodein<*>, i: Int) =
			AlertsViewModelFactory(it.dkodein.Instance(TT(AlertRepositoryForAlertsViewModelFactoryFactoryTypeRef()), null), it.dkodein.Instance(TT(AreaRepositoryForAlertsViewModelFactoryFactoryTypeRef()), null), i)

}
