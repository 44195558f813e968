package gov.ny.its.nysparks

import android.app.NotificationManager
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.squareup.picasso.Picasso
import gov.ny.its.nysparks.data.ParksRoomDatabase
import gov.ny.its.nysparks.stub.ParksApiStub
import org.robolectric.Robolectric
import java.util.concurrent.atomic.AtomicReference

/** The parks API stand-in, started once on a free port; the app's API setting points at it. */
object ParksApiStubServer {
    val stub = ParksApiStub()
    val url: String by lazy {
        "http://127.0.0.1:${stub.start()}/".also { System.setProperty("parks.api.base.url", it) }
    }
}

/**
 * Starts the app as Android does: the manifest's content providers first, then
 * [ParksApplication.onCreate], whose background setup it waits for. Singletons that outlive one
 * test's application are cleared first.
 */
class TestParksApplication : ParksApplication() {
    override fun onCreate() {
        ParksApiStubServer.url
        clearStatic(WorkManagerImpl::class.java, "sDefaultInstance", "sDelegatedInstance")
        clearStatic(AppInitializer::class.java, "sInstance")
        clearStatic(Picasso::class.java, "singleton")
        clearStatic(ParksRoomDatabase::class.java, "instance")
        FirebaseApp.clearInstancesForTest()
        MlKitContext::class.java.declaredFields.single { it.type == AtomicReference::class.java }
            .apply { isAccessible = true }.let { (it.get(null) as AtomicReference<*>).set(null) }
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority.split(';')[0])
        }
        super.onCreate()
        // The app finishes its setup off the main thread; its last step makes the two channels.
        val notifications = getSystemService(NotificationManager::class.java)
        val deadline = System.currentTimeMillis() + 20_000
        while (notifications.notificationChannels.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    private fun clearStatic(type: Class<*>, vararg names: String) = names.forEach { name ->
        type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}
