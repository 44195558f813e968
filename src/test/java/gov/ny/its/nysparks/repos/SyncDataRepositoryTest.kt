package gov.ny.its.nysparks.repos

import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import gov.ny.its.nysparks.ParksApplication
import gov.ny.its.nysparks.data.ParksPreferences
import gov.ny.its.nysparks.data.ParksRoomDatabase
import gov.ny.its.nysparks.data.entity.RegionEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The container's SyncDataRepository against the parks API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SyncDataRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<ParksApplication>()
    private val repo = app.kodein.direct.instance<SyncDataRepository>()
    private val db = app.kodein.direct.instance<ParksRoomDatabase>()
    private val prefs = app.kodein.direct.instance<ParksPreferences>()

    /** A local row dated after every row of the API: it stays unless the one-time wipe runs. */
    private val localRegion = RegionEntity(99, "Local", true, "2099-01-01T00:00:00Z")

    @Test
    fun offlineDoesNothing() = runBlocking {
        db.regionDao().insert(localRegion)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        repo.syncEverything()
        assertEquals(0L, prefs.lastSyncDate)
        assertFalse(prefs.isQADBReplaced)
        assertEquals(localRegion.modifiedDate, db.regionDao().getLastUpdatedDate())
    }

    @Test
    fun syncStoresChangedTablesAndSkipsUnchanged() = runBlocking {
        db.regionDao().insert(localRegion)
        val start = System.currentTimeMillis()
        repo.syncEverything()
        // The wipe dropped the local row, every table came from the API, the sync date was stored.
        assertTrue(prefs.isQADBReplaced)
        assertTrue(prefs.lastSyncDate >= start)
        assertEquals("2024-02-27T09:40:00Z", db.regionDao().getLastUpdatedDate())
        val amenitiesDate = db.amenityDao().getLastUpdatedDate()
        val map = db.areaOfflineMapDao().getOfflineMapDownloadData(104).await()!!
        assertNull(map.downloadDate)

        // Amenities emptied here (so changed since their stored date); offline maps, which are
        // fetched whole when flagged, get a local download date; the wipe must not run again.
        db.regionDao().insert(localRegion)
        db.amenityDao().deleteAllRecords()
        db.areaOfflineMapDao().updateDownloadDateSuspend("2024-05-01", map.offlineMapUrl!!)
        repo.syncEverything()
        assertEquals(amenitiesDate, db.amenityDao().getLastUpdatedDate())
        assertEquals("2024-05-01", db.areaOfflineMapDao().getOfflineMapDownloadData(104).await()!!.downloadDate)
        assertEquals(localRegion.modifiedDate, db.regionDao().getLastUpdatedDate())
    }

    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        observeForever { value = it }
        for (i in 1..200) {
            shadowOf(getMainLooper()).idle()
            if (value != null) break
            Thread.sleep(20)
        }
        return value
    }
}
