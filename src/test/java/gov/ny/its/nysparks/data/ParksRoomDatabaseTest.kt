/*
 * Builds a ParksRoomDatabase over the test application, checks the opened file, inserts a small
 * set of parks, photos, alerts and amenities with ids from 9000, then checks summaries, repository
 * filters and alert queries against them; rows that came with the asset are kept out by mine() or
 * an id filter.
 */
package gov.ny.its.nysparks.data

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import gov.ny.its.nysparks.ParksApplication
import gov.ny.its.nysparks.data.entity.AlertEntity
import gov.ny.its.nysparks.data.entity.AmenityEntity
import gov.ny.its.nysparks.data.entity.AreaAlertEntity
import gov.ny.its.nysparks.data.entity.AreaAmenityEntity
import gov.ny.its.nysparks.data.entity.AreaDiscoverEntity
import gov.ny.its.nysparks.data.entity.AreaEntity
import gov.ny.its.nysparks.data.entity.AreaLatlongEntity
import gov.ny.its.nysparks.data.entity.AreaPhotoEntity
import gov.ny.its.nysparks.data.entity.AreaSummary
import gov.ny.its.nysparks.repos.AreaRepository
import gov.ny.its.nysparks.ui.sharedviewmodels.ParkFilter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's database as ParksRoomDatabase(context) builds it from the bundled asset, and the
 * queries the park lists and alert screens rest on. Ids from 9000 up keep clear of synced rows.
 */
@RunWith(RobolectricTestRunner::class)
class ParksRoomDatabaseTest {
    private val app = ApplicationProvider.getApplicationContext<ParksApplication>()
    private val db = ParksRoomDatabase(app)

    @Test
    fun opensFromTheAssetAndAnswersTheScreensQueries() = runBlocking {
        // Reading writableDatabase opens the file, so the version and page size seen are those of
        // the asset as opened.
        val sqlite = db.openHelper.writableDatabase
        assertEquals(5, sqlite.version)
        // The asset is written with 512-byte pages; a file SQLite created itself would have 4096.
        sqlite.query("PRAGMA page_size").use { it.moveToFirst(); assertEquals(512, it.getInt(0)) }
        // Expecting exactly P-9001 back means the asset must carry no pass numbers of its own.
        db.passDao().insertPass("P-9001")
        assertEquals(listOf("P-9001"), db.passDao().getPassNumbers())

        // Each helper fixes every other column; only id, region, name, city, active and the alert
        // dates vary.
        fun area(id: Int, region: Int, name: String, city: String, active: Boolean = true) =
            AreaEntity(id, region, name, null, "1 Main St", city, "NY", "12000", null, null, null, active, "2020-01-01", null)
        fun alert(id: Int, issued: String, exp: String?, statewide: Boolean = false) =
            AlertEntity(id, "Alert $id", "details", null, issued, exp, statewide, true, "2020-01-01")
        // 9003 is inactive, so the summaries below must list only 9001 and 9002.
        db.areaDao().insert(listOf(area(9001, 91, "Alpha Park", "Albany"), area(9002, 92, "beta Beach", "Buffalo"),
                area(9003, 91, "Closed Park", "Albany", active = false)))
        db.areaPhotoDao().insert(AreaPhotoEntity(9001, 9001, "http://photo/9001", "", true, false, true, "2020-01-01"))
        db.areaLatlongDao().insert(AreaLatlongEntity(9001, 9001, 42.6, -73.7, "Gate", null, true, "2020-01-01"))
        // Alerts chosen by date: 9101 issued long ago with no expiry, 9102 already expired, 9103
        // issued in the future, 9104 current and statewide.
        db.alertDao().insert(listOf(alert(9101, "2000-01-01T00:00:00Z", null), alert(9102, "2000-01-01T00:00:00Z", "2001-01-01T00:00:00Z"),
                alert(9103, "2999-01-01T00:00:00Z", null), alert(9104, "2000-01-01T00:00:00Z", "2999-01-01T00:00:00Z", statewide = true)))
        db.areaAlertDao().insert(listOf(AreaAlertEntity(9101, 9001, 9101, true, "2020"), AreaAlertEntity(9102, 9002, 9102, true, "2020"),
                AreaAlertEntity(9103, 9002, 9103, true, "2020")))
        db.amenityDao().insert(listOf(AmenityEntity(9201, "Camping", true, "2020"), AmenityEntity(9202, "Boating", true, "2020")))
        db.areaAmenityDao().insert(listOf(AreaAmenityEntity(9201, 9001, 9201, true, "2020"), AreaAmenityEntity(9202, 9001, 9202, true, "2020"),
                AreaAmenityEntity(9203, 9002, 9201, true, "2020")))
        // 9302 carries false where 9301 carries true, and the query for discover id 9300 must
        // return only the hike entry.
        db.areaDiscoverDao().insert(listOf(AreaDiscoverEntity(9301, 9001, 9300, "hike", true, "2020"), AreaDiscoverEntity(9302, 9002, 9300, "x", false, "2020")))

        val all = db.areaDao().getAreaSummaries().await().mine()
        assertEquals(listOf(9001, 9002), all.map { it.areaId })
        // The photo URL and Gate coordinates come from the rows inserted for 9001, and the final
        // true matches its current alert 9101.
        assertEquals(AreaSummary(9001, 91, "Alpha Park", "Albany", "NY", "http://photo/9001", 42.6, -73.7, null, true), all[0])
        // 9002 links only the expired 9102 and the future 9103, so it has no current alert.
        assertEquals(false, all[1].hasAlerts)
        assertEquals(listOf("hike"), db.areaDao().getAreaSummaries(9300).await().mine().map { it.areaDiscoverDetails })

        val repository: AreaRepository = app.kodein.direct.instance()
        fun filtered(text: String?, regions: List<Int>?, amenities: List<Int>?) =
            repository.loadAreaSummaries(ParkFilter.SearchParams(text, regions, amenities)).await().mine().map { it.areaId }
        // Matching ignores case and covers city as well as name: buff finds beta Beach through
        // Buffalo, ALPHA finds Alpha Park within region 91.
        assertEquals(listOf(9002), filtered("buff", null, null))
        assertEquals(listOf(9001), filtered("ALPHA", listOf(91), null))
        assertEquals(listOf(9002), filtered(null, listOf(92), null))
        // Several amenity ids must all be present: only 9001 has both 9201 and 9202, while 9201
        // alone matches both parks.
        assertEquals(listOf(9001), filtered(null, null, listOf(9201, 9202)))
        assertEquals(listOf(9001, 9002), filtered(null, null, listOf(9201)))

        assertEquals(listOf(9101), db.alertDao().getAlerts(9001).await().map { it.alert.alertId })
        // Empty because 9002's alerts are either expired or not yet issued.
        assertEquals(emptyList<Int>(), db.alertDao().getAlerts(9002).await().map { it.alert.alertId })
        assertEquals(true, db.alertDao().hasFavoritedAlerts(listOf(9001, 9002)).await())
        // Ids are filtered because the asset may hold statewide alerts of its own; 9104 is the
        // only test alert marked statewide.
        assertEquals(listOf(9104), db.alertDao().getStatewideAlerts().await().map { it.alert.alertId }.filter { it >= 9000 })
    }

    /**
     * Keeps only rows this test inserted.
     */
    private fun List<AreaSummary>.mine() = filter { it.areaId >= 9000 }

    /** Observes until Room delivers the first value on the main looper. */
    private fun <T> LiveData<T>.await(): T {
        val values = mutableListOf<T>()
        val observer = Observer<T> { values += it }
        // observeForever needs no lifecycle owner; the observer is removed before returning so
        // later changes add no values.
        observeForever(observer)
        val deadline = System.currentTimeMillis() + 10_000
        while (values.isEmpty() && System.currentTimeMillis() < deadline) {
            // Idling the main looper lets Room's posted result reach the observer; the sleep gives
            // its background query time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        removeObserver(observer)
        // first() throws when no value arrived within 10 s, which fails the test.
        return values.first()
    }
}
