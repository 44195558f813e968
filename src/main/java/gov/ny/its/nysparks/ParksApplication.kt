/*
 * Sets up the app process by declaring the Kodein container that repositories and view-model
 * factories come from and by starting one-time library and notification setup. The container is
 * lazy, so its bindings and the SharedPreferences they capture are created only when kodein is
 * first read. Singleton bindings give one shared instance, provider bindings give a new object per
 * lookup, and factory bindings build one per lookup from an Int argument. onCreate applies night
 * mode on the main thread, then runs the remaining setup in order on a background coroutine.
 */
package gov.ny.its.nysparks

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.esri.arcgisruntime.ArcGISRuntimeEnvironment
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.picasso.Picasso
import gov.ny.its.nysparks.data.ParksPreferences
import gov.ny.its.nysparks.data.ParksRoomDatabase
import gov.ny.its.nysparks.network.ConnectivityInterceptor
import gov.ny.its.nysparks.network.NetworkHelper
import gov.ny.its.nysparks.repos.AlertRepository
import gov.ny.its.nysparks.repos.AmenityRepository
import gov.ny.its.nysparks.repos.DiscoverTileRepository
import gov.ny.its.nysparks.repos.PhotoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.BindingKodein
import org.kodein.di.bindings.Factory
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton

/**
 * [Application] subclass for configuring and initializing necessary services.
 *
 * This subclass is:
 * - [KodeinAware] (dependency injection)
 * - [CameraXConfig.Provider] (set camera2 to default for [CameraX])
 *
 */
open class ParksApplication : Application(), KodeinAware, CameraXConfig.Provider {

    companion object {
        val shouldUsePreloadedDatabase = true
        val shouldDeleteAllOfflineMapData = true
    }

    /**
     * Dispatchers.Default runs the work launched in onCreate off the main thread, and it may still
     * be running after onCreate returns.
     */
    private val applicationScope = CoroutineScope(Dispatchers.Default)

    /**
     * Kodein.lazy defers this block until kodein is first read, when the Application is already
     * attached, so applicationContext is usable. Each singleton is built on first retrieval from
     * the creator object paired with it, and a lookup with no matching binding throws at that
     * point.
     */
    override val kodein: Kodein = Kodein.lazy {
        import(androidXModule(this@ParksApplication))

        // The block reads this handle once, and ParksPreferencesBinding keeps it, so
        // ParksPreferences always wraps the PARKS_SHAREDPREFS file.
        val preferences = applicationContext.getSharedPreferences(PARKS_SHAREDPREFS_NAME, Context.MODE_PRIVATE)

        // bind<T>() keys these entries by T. The bind() from entries below take their key from the
        // type reference passed to singletonOf or providerOf.
        bind<ConnectivityInterceptor>() with singletonOf(ConnectivityInterceptorImplSingletonTypeRef(), ConnectivityInterceptorBinding)
        bind<NetworkHelper>() with singletonOf(NetworkHelperSingletonTypeRef(), NetworkHelperBinding)

        bind() from singletonOf(ParksApiServiceSingletonTypeRef(), ParksApiServiceBinding)
        bind<ParksRoomDatabase>() with singletonOf(ParksRoomDatabaseSingletonTypeRef(), ParksRoomDatabaseBinding)
        bind<ParksPreferences>() with singletonOf(ParksPreferencesSingletonTypeRef(), ParksPreferencesBinding(preferences))

        bind() from singletonOf(MobileDetailsApiServiceSingletonTypeRef(), MobileDetailsApiServiceBinding)
        // Bind with a type reference keys the entry by that reference's type, so a lookup
        // elsewhere must use a reference with the same type argument, such as
        // SyncDataMobileDetailsDataSourceTypeReference.
        Bind(TT(MobileDetailsDataSourceBindTypeRef())) with singletonOf(MobileDetailsDataSourceSingletonTypeRef(), MobileDetailsDataSourceBinding)
        Bind(TT(SyncDataRepositoryBindTypeRef())) with singletonOf(SyncDataRepositorySingletonTypeRef(), SyncDataRepositoryBinding)
        Bind(TT(PassRepositoryBindTypeRef())) with singletonOf(PassRepositorySingletonTypeRef(), PassRepositoryBinding)
        Bind(TT(AreaRepositoryBindTypeRef())) with singletonOf(AreaRepositorySingletonTypeRef(), AreaRepositoryBinding)
        Bind(TT(RegionRepositoryBindTypeRef())) with singletonOf(RegionRepositorySingletonTypeRef(), RegionRepositoryBinding)

        bind<AmenityRepository>() with singletonOf(AmenityRepositorySingletonTypeRef(), AmenityRepositoryBinding)
        bind<AlertRepository>() with singletonOf(AlertRepositorySingletonTypeRef(), AlertRepositoryBinding)
        bind<DiscoverTileRepository>() with singletonOf(DiscoverTileRepositoryImplSingletonTypeRef(), DiscoverTileRepositoryBinding)
        bind<PhotoRepository>() with singletonOf(PhotoRepositorySingletonTypeRef(), PhotoRepositoryBinding)

        // Provider bindings run their creator on every retrieval, so each lookup returns a new
        // view-model factory.
        bind() from providerOf(WalletViewModelFactoryProviderTypeRef(), WalletViewModelFactoryBinding)
        bind() from providerOf(ParksViewModelFactoryProviderTypeRef(), ParksViewModelFactoryBinding)
        bind() from providerOf(ExploreViewModelFactoryProviderTypeRef(), ExploreViewModelFactoryBinding)
        bind() from providerOf(AlertsViewModelFactoryProviderTypeRef(), AlertsViewModelFactoryProviderBinding)

        // Factory bindings take the argument at lookup time, so each id gets its own
        // view-model factory, while the repositories inside stay the shared singletons.
        bind() from factoryOf(AreaIdForAlertsViewModelFactoryTypeRef(), AlertsViewModelFactoryFactoryTypeRef(), AlertsViewModelFactoryFactoryBinding)
        bind() from factoryOf(ParkIdForParkViewModelFactoryTypeRef(), ParkViewModelFactoryFactoryTypeRef(), ParkViewModelFactoryBinding)
        // For example, a lookup with argument 12 calls DiscoverViewModelFactoryBinding with 12,
        // and a second lookup with 12 builds another factory.
        bind() from factoryOf(DiscoverIdForDiscoverViewModelFactoryTypeRef(), DiscoverViewModelFactoryFactoryTypeRef(), DiscoverViewModelFactoryBinding)
    }

    /**
     * Provides the default Camera2 configuration for CameraX.
     */
    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    /**
     * Night mode is set synchronously before the coroutine launches, so it is in effect when
     * onCreate returns, which is not true of the launched steps.
     */
    override fun onCreate() {
        super.onCreate()
        setupNightModeConfigurations()

        // This scope will live as long as the user has ParksApplication remaining in memory.
        applicationScope.launch {
            // These steps run one after another on one coroutine, so an exception in any step
            // stops the steps after it.
            AndroidThreeTen.init(this@ParksApplication) // initialize ThreeTenABP
            Picasso.get().setIndicatorsEnabled(false) // turn off Picasso debug indicators

            ArcGISRuntimeEnvironment.setLicense(resources.getString(R.string.arcgis_license_key))
            ArcGISRuntimeEnvironment.setApiKey(resources.getString(R.string.arcgis_api_key))

            /* This is for (statewide) push notifications */
            setupFirebase()

            /* For Android 8.0 and above noticiations need to be setup with channels */
            createNotificationChannels()
        }
    }

    /**
     * Reads the saved mode from its own preferences file, separate from PARKS_SHAREDPREFS. When no
     * value is stored, the app starts in night mode rather than following the system.
     */
    private fun setupNightModeConfigurations() {
        // MODE_NIGHT_YES (night mode) MODE_NIGHT_NO (day mode), or MODE_NIGHT_FOLLOW_SYSTEM
        AppCompatDelegate.setDefaultNightMode(
            applicationContext.getSharedPreferences("TODO - change this", Context.MODE_PRIVATE)
                .getInt("nightMode?", AppCompatDelegate.MODE_NIGHT_YES))
    }

    private fun setupFirebase() {
        // subscribeToTopic returns before the subscription completes, and its result is not
        // awaited here.
        FirebaseMessaging.getInstance().subscribeToTopic("statewide")
    }

    /**
     * Channels exist only on API 26 and above, so on older versions this method does nothing.
     * Creating a channel whose id already exists only updates its name and description, so this
     * method can run on every start. The ids come from the same string resources
     * ParksFirebaseMessagingService compares channel ids with, so both must stay in step.
     */
    private fun createNotificationChannels() {
        // create statewide channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = getString(R.string.push_channel_id_statewide)
            val name = getString(R.string.push_channel_name_statewide)
            val descriptionText = getString(R.string.push_channel_description_statewide)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(id, name, importance)
            mChannel.description = descriptionText
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }

        // create favorited channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id= getString(R.string.push_channel_id_favorited)
            val name= getString(R.string.push_channel_name_favorited)
            val descriptionText= getString(R.string.push_channel_description_favorited)
            val importance= NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(id, name, importance)
            mChannel.description = descriptionText
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }

    }

    private fun timeTestLogs() {
    }

}

/**
 * Name of the file opened in the container and wrapped by ParksPreferences; renaming it points
 * ParksPreferences at a new, empty file.
 */
const val PARKS_SHAREDPREFS_NAME = "PARKS_SHAREDPREFS"

/**
 * The bindings below are keyed by the split type references: [created] names the built type.
 */
private fun <T : Any> Kodein.Builder.singletonOf(created: TypeReference<T>, creator: (NoArgSimpleBindingKodein<*>) -> T) =
    Singleton(scope, contextType, TT(created), null, true, creator)

/**
 * Provider bindings have no scope, and the creator runs on every retrieval.
 */
private fun <T : Any> Kodein.Builder.providerOf(created: TypeReference<T>, creator: (NoArgBindingKodein<*>) -> T) =
    Provider(contextType, TT(created), creator)

/**
 * Only Int arguments are supported, and the creator gets the lookup's Int each time, with no
 * caching by argument.
 */
private fun <T : Any> Kodein.Builder.factoryOf(argument: TypeReference<Int>, created: TypeReference<T>, creator: (BindingKodein<*>, Int) -> T) =
    Factory(contextType, TT(argument), TT(created), creator)
