/*
 * Checks, under Robolectric, the pass repository and the mobile-details data source that the
 * application's Kodein container supplies, against the API the tests run with. Pass verification
 * is expected to write the API's expiry date and validity into the Room pass table and to drop a
 * number the API rejects. With no active network it should change nothing. The version check is
 * expected to return different status codes for the installed version and an old one. Results are
 * read straight through the DAO after runBlocking has waited for each suspend call to finish.
 */
package gov.ny.its.nysparks.network

import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import gov.ny.its.nysparks.ParksApplication
import gov.ny.its.nysparks.data.ParksRoomDatabase
import gov.ny.its.nysparks.network.mobile_details.MobileDetailsDataSource
import gov.ny.its.nysparks.repos.PassRepository
import gov.ny.its.nysparks.utilities.DeviceInfoHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/** Pass verification and the version check, from the app's container, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ParksApiServiceTest {
    private val app = ApplicationProvider.getApplicationContext<ParksApplication>()
    private val passes = app.kodein.direct.instance<PassRepository>()
    /**
     * Reading through the DAO rather than the repository checks what was actually stored.
     */
    private val passDao = app.kodein.direct.instance<ParksRoomDatabase>().passDao()

    @Test
    fun passesTakeTheApisAnswerAndUnknownOnesAreRemoved() = runBlocking {
        passes.insertPass("EP-2031-4471")
        passes.insertPass("ZZ-0000-0000")
        // Both numbers are inserted first because this single call verifies every stored pass.
        passes.verifyAllPasses()
        val pass = passDao.getPass("EP-2031-4471")
        assertEquals(LocalDate.of(2031, 3, 31), pass.expDate)
        assertEquals(true, pass.isValid)
        // The API's {"error": ...} answer for the unknown number deletes that pass logically.
        assertEquals(listOf("EP-2031-4471"), passDao.getPassNumbers())
    }

    @Test
    fun offlineVerificationLeavesPassesAlone() = runBlocking {
        // With no active network reported, the rejected number is expected to stay stored and its
        // validity to stay null, unlike in the first test.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        passes.insertPass("ZZ-0000-0000")
        passes.verifyAllPasses()
        assertEquals(listOf("ZZ-0000-0000"), passDao.getPassNumbers())
        assertNull(passDao.getPass("ZZ-0000-0000").isValid)
    }

    @Test
    fun versionCheckGivesTheApisStatus() = runBlocking {
        val mobileDetails = app.kodein.direct.instance<MobileDetailsDataSource>()
        // The installed app version is expected to come back as current (status 0), and an old
        // version string as status 3 with a not-supported message.
        val current = mobileDetails.checkVersion(app.packageName, "Android", DeviceInfoHelper.appVersion(), "en-US")
        assertEquals(0, current.status)
        val old = mobileDetails.checkVersion(app.packageName, "Android", "1.9.0", "en-US")
        assertEquals(3, old.status)
        assertTrue(old.message.contains("no longer supported"))
    }
}
