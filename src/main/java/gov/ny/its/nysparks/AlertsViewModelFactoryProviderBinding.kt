/*
 * Kodein provider function that builds a new AlertsViewModelFactory on each call. It resolves the
 * untagged AlertRepository first and then the untagged AreaRepository from the container.
 */
package gov.ny.its.nysparks

import gov.ny.its.nysparks.ui.alerts.AlertsViewModelFactory
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * Argument-free AlertsViewModelFactory binding. AlertsViewModelFactoryFactoryBinding builds the same factory with
 * an extra Int.
 */
internal object AlertsViewModelFactoryProviderBinding
	: Function1<NoArgBindingKodein<*>, AlertsViewModelFactory> {
	
	// No Int is passed, so this relies on a constructor form that takes only the two repositories.
	override fun invoke(it: NoArgBindingKodein<*>) =
			AlertsViewModelFactory(it.dkodein.Instance(TT(AlertRepositoryForAlertsViewModelFactoryProviderTypeRef()), null), it.dkodein.Instance(TT(AreaRepositoryForAlertsViewModelFactoryProviderTypeRef()), null))

}
