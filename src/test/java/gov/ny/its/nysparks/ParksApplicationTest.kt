/*
 * Takes the Kodein container from the running ParksApplication and asks it for each view-model
 * factory, creating a model from each to check its type, then checks that two lookups of
 * SyncDataRepository give the same object.
 */
package gov.ny.its.nysparks

import androidx.test.core.app.ApplicationProvider
import gov.ny.its.nysparks.repos.SyncDataRepository
import gov.ny.its.nysparks.ui.alerts.AlertsViewModelFactory
import gov.ny.its.nysparks.ui.alerts.AreaAlertsViewModel
import gov.ny.its.nysparks.ui.alerts.MainAlertsViewModel
import gov.ny.its.nysparks.ui.discover.DiscoverViewModel
import gov.ny.its.nysparks.ui.discover.DiscoverViewModelFactory
import gov.ny.its.nysparks.ui.explore.ExploreViewModel
import gov.ny.its.nysparks.ui.explore.ExploreViewModelFactory
import gov.ny.its.nysparks.ui.park.ParkViewModel
import gov.ny.its.nysparks.ui.park.ParkViewModelFactory
import gov.ny.its.nysparks.ui.sharedviewmodels.ParksViewModel
import gov.ny.its.nysparks.ui.sharedviewmodels.ParksViewModelFactory
import gov.ny.its.nysparks.ui.wallet.WalletViewModel
import gov.ny.its.nysparks.ui.wallet.WalletViewModelFactory
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner

/**
 * The container ParksApplication builds yields every view-model factory a screen asks for, each
 * making its screen's view model.
 */
@RunWith(RobolectricTestRunner::class)
class ParksApplicationTest {

    @Test
    fun containerYieldsEachScreensFactory() {
        // direct gives a container whose instance calls return values right away, so the factories
        // can be used inline.
        val kodein = ApplicationProvider.getApplicationContext<ParksApplication>().kodein.direct
        assertTrue(kodein.instance<ParksViewModelFactory>().create(ParksViewModel::class.java) is ParksViewModel)
        assertTrue(kodein.instance<ExploreViewModelFactory>().create(ExploreViewModel::class.java) is ExploreViewModel)
        // WalletViewModelFactory ignores the class it is given, so this only shows the container
        // can build it with a PassRepository.
        assertTrue(kodein.instance<WalletViewModelFactory>().create(WalletViewModel::class.java) is WalletViewModel)
        // AlertsViewModelFactory is fetched two ways, plainly and through a binding that takes an
        // Int; each must make the alerts model it is asked for.
        assertTrue(kodein.instance<AlertsViewModelFactory>().create(MainAlertsViewModel::class.java) is MainAlertsViewModel)
        // The Int argument 1 feeds the argument-taking bindings; only the class of the created
        // model is asserted, not any data behind it.
        assertTrue(kodein.instance<Int, AlertsViewModelFactory>(arg = 1).create(AreaAlertsViewModel::class.java) is AreaAlertsViewModel)
        assertTrue(kodein.instance<Int, ParkViewModelFactory>(arg = 1).create(ParkViewModel::class.java) is ParkViewModel)
        assertTrue(kodein.instance<Int, DiscoverViewModelFactory>(arg = 1).create(DiscoverViewModel::class.java) is DiscoverViewModel)
        // The repositories behind them are singletons.
        assertSame(kodein.instance<SyncDataRepository>(), kodein.instance<SyncDataRepository>())
    }
}
