/*
 * Defines the app's Room database: 19 entity tables at schema version 5 and one DAO getter per
 * table, which Room implements in generated code. Callers get the database with
 * ParksRoomDatabase(context), which builds it once per process and then returns the same object.
 * On build, the file can be seeded from a bundled asset when
 * ParksApplication.shouldUsePreloadedDatabase is set, and older files are upgraded by running
 * MIGRATION_3_4 and then MIGRATION_4_5. Every table named in the migration SQL must match its
 * entity exactly, or Room's schema check fails when the database opens.
 */
package gov.ny.its.nysparks.data

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import gov.ny.its.nysparks.ParksApplication
import gov.ny.its.nysparks.data.dao.AlertDao
import gov.ny.its.nysparks.data.dao.AmenityDao
import gov.ny.its.nysparks.data.dao.AreaAlertDao
import gov.ny.its.nysparks.data.dao.AreaAmenityDao
import gov.ny.its.nysparks.data.dao.AreaDao
import gov.ny.its.nysparks.data.dao.AreaDiscoverDao
import gov.ny.its.nysparks.data.dao.AreaFeeRatesDao
import gov.ny.its.nysparks.data.dao.AreaHoursDao
import gov.ny.its.nysparks.data.dao.AreaKbygDao
import gov.ny.its.nysparks.data.dao.AreaLatlongDao
import gov.ny.its.nysparks.data.dao.AreaNatureCenterDao
import gov.ny.its.nysparks.data.dao.AreaOfflineMapDao
import gov.ny.its.nysparks.data.dao.AreaPhoneDao
import gov.ny.its.nysparks.data.dao.AreaPhotoDao
import gov.ny.its.nysparks.data.dao.AreaTrailmapDao
import gov.ny.its.nysparks.data.dao.AreaTrailmapThumbnailDao
import gov.ny.its.nysparks.data.dao.DiscoverTileDao
import gov.ny.its.nysparks.data.dao.PassDao
import gov.ny.its.nysparks.data.dao.RegionDao
import gov.ny.its.nysparks.data.entity.AlertEntity
import gov.ny.its.nysparks.data.entity.AmenityEntity
import gov.ny.its.nysparks.data.entity.AreaAlertEntity
import gov.ny.its.nysparks.data.entity.AreaAmenityEntity
import gov.ny.its.nysparks.data.entity.AreaDiscoverEntity
import gov.ny.its.nysparks.data.entity.AreaEntity
import gov.ny.its.nysparks.data.entity.AreaFeeRatesEntity
import gov.ny.its.nysparks.data.entity.AreaHoursEntity
import gov.ny.its.nysparks.data.entity.AreaKbygEntity
import gov.ny.its.nysparks.data.entity.AreaLatlongEntity
import gov.ny.its.nysparks.data.entity.AreaNatureCenterEntity
import gov.ny.its.nysparks.data.entity.AreaOfflineMapEntity
import gov.ny.its.nysparks.data.entity.AreaPhoneEntity
import gov.ny.its.nysparks.data.entity.AreaPhotoEntity
import gov.ny.its.nysparks.data.entity.AreaTrailMapThumbnailEntity
import gov.ny.its.nysparks.data.entity.AreaTrailmapEntity
import gov.ny.its.nysparks.data.entity.DiscoverTileEntity
import gov.ny.its.nysparks.data.entity.PassEntity
import gov.ny.its.nysparks.data.entity.RegionEntity

/**
 * Room compares the version of the file on disk with version 5 and chains the registered
 * migrations to close the gap, so a version-3 file runs 3→4 and then 4→5; no path is registered
 * for files below version 3 and no destructive fallback is set, so Room fails to open those.
 */
@Database(
        entities = [
            AreaEntity::class,
            AlertEntity::class,
            AmenityEntity::class,
            DiscoverTileEntity::class,
            RegionEntity::class,
            AreaKbygEntity::class,
            AreaLatlongEntity::class,
            AreaFeeRatesEntity::class,
            AreaHoursEntity::class,
            AreaPhotoEntity::class,
            AreaPhoneEntity::class,
            AreaDiscoverEntity::class,
            AreaAmenityEntity::class,
            AreaAlertEntity::class,
            AreaNatureCenterEntity::class,
            AreaOfflineMapEntity::class,
            AreaTrailMapThumbnailEntity::class,
            AreaTrailmapEntity::class,
            PassEntity::class
        ],
        version = 5
)
/**
 * Abstract because Room generates the subclass; each DAO getter returns a DAO bound to this one
 * database object.
 */
abstract class ParksRoomDatabase : RoomDatabase() {
    abstract fun areaDao(): AreaDao
    abstract fun regionDao(): RegionDao
    abstract fun alertDao(): AlertDao
    abstract fun amenityDao(): AmenityDao

    abstract fun areaKbygDao(): AreaKbygDao
    abstract fun areaLatlongDao(): AreaLatlongDao
    abstract fun areaFeeRatesDao(): AreaFeeRatesDao
    abstract fun areaNatureCenterDao(): AreaNatureCenterDao
    abstract fun areaPhotoDao(): AreaPhotoDao
    abstract fun areaPhoneDao(): AreaPhoneDao
    abstract fun areaHoursDao(): AreaHoursDao
    abstract fun discoverTileDao(): DiscoverTileDao
    abstract fun areaDiscoverDao(): AreaDiscoverDao
    abstract fun areaAmenityDao(): AreaAmenityDao
    abstract fun areaAlertDao(): AreaAlertDao
    abstract fun areaOfflineMapDao(): AreaOfflineMapDao

    abstract fun areaTrailmapDao(): AreaTrailmapDao
    abstract fun areaTrailmapThumbnailDao(): AreaTrailmapThumbnailDao
    abstract fun passDao(): PassDao

    companion object {
        @Volatile
        private var instance: ParksRoomDatabase? = null
        private val LOCK = Any()

        /**
         * Double-checked locking: the fast path skips the lock once instance is set, and the
         * second check inside the lock stops two threads racing the first call from building two
         * databases; the context only matters on that first call.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance
                    ?: buildDatabase(context).also { instance = it }
        }

        /**
         * applicationContext keeps the process-wide singleton from holding an Activity or Service
         * alive.
         */
        private fun buildDatabase(context: Context) =
                Room.databaseBuilder(
                        context.applicationContext,
                        ParksRoomDatabase::class.java, "parks_room_database_v7.db"
                ).also {
                    // The builder is mutable, so createFromAsset configures it even though its
                    // return value is dropped inside also; Room copies the asset only when it
                    // first creates the database file.
                    if (ParksApplication.shouldUsePreloadedDatabase) {
                        it.createFromAsset("databases/parks_room_database_v6.db")
                    }
                }.addMigrations(MIGRATION_3_4)
                        .addMigrations(MIGRATION_4_5)
                        .build()


        /**
         * Upgrades version 3 to 4: creates the nature center table read by AreaNatureCenterDao,
         * then empties area_discover_table before adding the nullable details column, so under
         * version 4 that table holds only rows written after the upgrade.
         */
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i("MIGRATION", "MIGRATING parks database FROM v3 to v4")

                // No IF NOT EXISTS, so the statement throws if the table already exists; the
                // column types and NOT NULL flags must mirror AreaNatureCenterEntity.
                database.execSQL("CREATE TABLE `area_naturecenter_table` (`infoId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `details` TEXT NOT NULL, " +
                        "`isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, " +
                        "PRIMARY KEY(`infoId`))")

                // Clear area_discover table
                database.delete("area_discover_table", null, null)
                // ..then add new column
                database.execSQL("ALTER TABLE area_discover_table ADD COLUMN details TEXT")
            }
        }
        /**
         * Upgrades version 4 to 5: adds the offline map and trail map thumbnail tables and a
         * nullable onlineMapId column on area_table.
         */
        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Log.i("MIGRATION", "MIGRATING parks database FROM v4 to v5")

                // downloadDate is the only nullable column here; AreaOfflineMapDao treats a null
                // downloadDate as a map that still needs downloading, so new rows start out
                // pending.
                database.execSQL("CREATE TABLE `area_offline_map_table` (`areaId` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, " +
                        "`offlineMapId` INTEGER NOT NULL, `offlineMapUrl` TEXT NOT NULL, `offlineMapContentLength` TEXT NOT NULL, `downloadDate` TEXT, " +
                        "PRIMARY KEY(`offlineMapId`))")

                // The table name has no _table suffix, and AreaTrailmapThumbnailDao queries it
                // under exactly this name.
                database.execSQL("CREATE TABLE `area_trail_map_thumbnail` (`photoId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `photoUrl` TEXT NOT NULL, " +
                        "`photoCaption` TEXT, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, " +
                        "PRIMARY KEY(`photoId`))")

                // ADD COLUMN has no default, so every area row that already exists gets
                // onlineMapId = NULL.
                database.execSQL("Alter TABLE area_table ADD COLUMN onlineMapId TEXT")

            }
        }
    }
}
