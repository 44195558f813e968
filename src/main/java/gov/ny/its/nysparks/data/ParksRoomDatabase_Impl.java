/*
 * Defines the concrete Room database for the parks data. It creates, drops and checks nineteen
 * tables and one summary view, and hands out one DAO implementation per data set. createOpenHelper
 * plugs a RoomOpenHelper delegate into the configured SQLite open helper. Room then calls
 * createAllTables on a fresh file, dropAllTables on a destructive rebuild, onValidateSchema to
 * compare the live schema with the expected one, and onOpen to attach the connection and start
 * change tracking. createInvalidationTracker tells Room which tables to watch, including the five
 * tables behind area_summary_view. Each DAO getter builds its implementation once, lazily, under
 * this object's monitor, and passes this database to it.
 */
package gov.ny.its.nysparks.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import gov.ny.its.nysparks.data.dao.AlertDao;
import gov.ny.its.nysparks.data.dao.AlertDao_Impl;
import gov.ny.its.nysparks.data.dao.AmenityDao;
import gov.ny.its.nysparks.data.dao.AmenityDao_Impl;
import gov.ny.its.nysparks.data.dao.AreaAlertDao;
import gov.ny.its.nysparks.data.dao.AreaAlertDao_Impl;
import gov.ny.its.nysparks.data.dao.AreaAmenityDao;
import gov.ny.its.nysparks.data.dao.AreaAmenityDao_Impl;
import gov.ny.its.nysparks.data.dao.AreaDao;
import gov.ny.its.nysparks.data.dao.AreaDao_Impl;
import gov.ny.its.nysparks.data.dao.AreaDiscoverDao;
import gov.ny.its.nysparks.data.dao.AreaDiscoverDao_Impl;
import gov.ny.its.nysparks.data.dao.AreaFeeRatesDao;
import gov.ny.its.nysparks.data.dao.AreaFeeRatesDao_Impl;
import gov.ny.its.nysparks.data.dao.AreaHoursDao;
import gov.ny.its.nysparks.data.dao.AreaHoursDao_Impl;
import gov.ny.its.nysparks.data.dao.AreaKbygDao;
import gov.ny.its.nysparks.data.dao.AreaKbygDao_Impl;
import gov.ny.its.nysparks.data.dao.AreaLatlongDao;
import gov.ny.its.nysparks.data.dao.AreaLatlongDao_Impl;
import gov.ny.its.nysparks.data.dao.AreaNatureCenterDao;
import gov.ny.its.nysparks.data.dao.AreaNatureCenterDao_Impl;
import gov.ny.its.nysparks.data.dao.AreaOfflineMapDao;
import gov.ny.its.nysparks.data.dao.AreaOfflineMapDao_Impl;
import gov.ny.its.nysparks.data.dao.AreaPhoneDao;
import gov.ny.its.nysparks.data.dao.AreaPhoneDao_Impl;
import gov.ny.its.nysparks.data.dao.AreaPhotoDao;
import gov.ny.its.nysparks.data.dao.AreaPhotoDao_Impl;
import gov.ny.its.nysparks.data.dao.AreaTrailmapDao;
import gov.ny.its.nysparks.data.dao.AreaTrailmapDao_Impl;
import gov.ny.its.nysparks.data.dao.AreaTrailmapThumbnailDao;
import gov.ny.its.nysparks.data.dao.AreaTrailmapThumbnailDao_Impl;
import gov.ny.its.nysparks.data.dao.DiscoverTileDao;
import gov.ny.its.nysparks.data.dao.DiscoverTileDao_Impl;
import gov.ny.its.nysparks.data.dao.PassDao;
import gov.ny.its.nysparks.data.dao.PassDao_Impl;
import gov.ny.its.nysparks.data.dao.RegionDao;
import gov.ny.its.nysparks.data.dao.RegionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete ParksRoomDatabase used at runtime. All the schema text in this class must stay in step:
 * the CREATE statements, the validation maps, the tracker lists and the identity hash are compared
 * against each other or against the file when it is opened.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ParksRoomDatabase_Impl extends ParksRoomDatabase {
  // Cached DAO instance, null until passDao() first runs. The field is volatile so that a thread
  // reading it outside the lock sees a fully built PassDao_Impl. Every DAO field below follows the
  // same rule, each with its own getter.
  private volatile PassDao _passDao;

  private volatile RegionDao _regionDao;

  private volatile AmenityDao _amenityDao;

  private volatile AreaAmenityDao _areaAmenityDao;

  private volatile DiscoverTileDao _discoverTileDao;

  private volatile AreaDiscoverDao _areaDiscoverDao;

  private volatile AlertDao _alertDao;

  private volatile AreaAlertDao _areaAlertDao;

  private volatile AreaDao _areaDao;

  private volatile AreaKbygDao _areaKbygDao;

  private volatile AreaNatureCenterDao _areaNatureCenterDao;

  private volatile AreaLatlongDao _areaLatlongDao;

  private volatile AreaPhotoDao _areaPhotoDao;

  private volatile AreaPhoneDao _areaPhoneDao;

  private volatile AreaHoursDao _areaHoursDao;

  private volatile AreaFeeRatesDao _areaFeeRatesDao;

  private volatile AreaTrailmapDao _areaTrailmapDao;

  private volatile AreaOfflineMapDao _areaOfflineMapDao;

  private volatile AreaTrailmapThumbnailDao _areaTrailmapThumbnailDao;

  // Builds the SupportSQLiteOpenHelper that Room uses for every connection. The RoomOpenHelper
  // callback carries the schema version, the create, drop and validate logic, and the two hash
  // strings. The helper itself comes from whatever factory the configuration holds, so the same
  // schema logic runs whichever SQLite implementation is plugged in.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 5 is the schema version that Room compares against the version stored in the file to
    // choose between create, migrate or plain open. If the number is raised without a matching
    // migration, Room either finds no path or, when the builder allows it, drops and recreates
    // every table through dropAllTables and createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs on a brand-new file and again after a destructive drop. Every table statement uses IF
      // NOT EXISTS, but the view statement does not, so running this twice without first dropping
      // the view would fail.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // pass_table is the only table whose key is AUTOINCREMENT, so a row can be inserted
        // without a passId and SQLite assigns one that is not reused. expDate and isValid are its
        // only nullable columns, and all its dates are stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pass_table` (`passId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `passNumber` TEXT NOT NULL, `expDate` TEXT, `isValid` INTEGER, `createdDate` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL)");
        // region_table declares a plain INTEGER primary key without AUTOINCREMENT. Like every
        // table in this schema, it carries an isActive flag and a modifiedDate text stamp.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `region_table` (`regionId` INTEGER NOT NULL, `name` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, PRIMARY KEY(`regionId`))");
        // Same four-column shape as region_table: an ID, a required name, isActive and
        // modifiedDate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `amenity_table` (`amenityId` INTEGER NOT NULL, `name` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, PRIMARY KEY(`amenityId`))");
        // Cross-reference row linking an area to an amenity by ID. The schema declares no foreign
        // keys and no unique index on the pair, so how consistent these links are depends on the
        // data written into them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_amenity_table` (`xrefId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `amenityId` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, PRIMARY KEY(`xrefId`))");
        // Alerts carry isStatewide and a nullable expDate. area_summary_view reads both and treats
        // an alert as current only when it is active, not statewide, issued before now and
        // expiring after now.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alert_table` (`alertId` INTEGER NOT NULL, `title` TEXT NOT NULL, `details` TEXT NOT NULL, `resourceUrl` TEXT, `dateIssued` TEXT NOT NULL, `expDate` TEXT, `isStatewide` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, PRIMARY KEY(`alertId`))");
        // Joins areas to alerts. area_summary_view combines this table with alert_table to compute
        // hasAlerts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_alert_table` (`xrefId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `alertId` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, PRIMARY KEY(`xrefId`))");
        // Discover tiles require a title, a photoUrl and an integer sortOrder. discoverDetails,
        // discoverCount and photoCaption may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `discover_tile_table` (`discoverId` INTEGER NOT NULL, `discoverTitle` TEXT NOT NULL, `discoverDetails` TEXT, `discoverCount` INTEGER, `photoUrl` TEXT NOT NULL, `photoCaption` TEXT, `sortOrder` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, PRIMARY KEY(`discoverId`))");
        // Links an area to a discover tile and adds optional per-area details text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_discover_table` (`xrefId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `discoverId` INTEGER NOT NULL, `details` TEXT, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, PRIMARY KEY(`xrefId`))");
        // Central area row. regionId refers to region_table by value only. The address fields are
        // required, while details, the three URLs and onlineMapId are optional. Only rows with
        // isActive = 1 appear in area_summary_view.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_table` (`areaId` INTEGER NOT NULL, `regionId` INTEGER NOT NULL, `name` TEXT NOT NULL, `details` TEXT, `streetAddress` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `zip` TEXT NOT NULL, `websiteUrl` TEXT, `campingUrl` TEXT, `eventsUrl` TEXT, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, `onlineMapId` TEXT, PRIMARY KEY(`areaId`))");
        // Coordinates are REAL. An area may have several points. area_summary_view picks the
        // active point with the smallest latlongId, so changing IDs changes which point the
        // summary shows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_latlong_table` (`latlongId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `title` TEXT NOT NULL, `details` TEXT, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, PRIMARY KEY(`latlongId`))");
        // Title and details are both required here, unlike the nullable details column in
        // area_latlong_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_kbyg_table` (`kbygId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `title` TEXT NOT NULL, `details` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, PRIMARY KEY(`kbygId`))");
        // Single required details text per row, keyed by infoId and tied to an area by areaId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_naturecenter_table` (`infoId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `details` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, PRIMARY KEY(`infoId`))");
        // isDefault marks the photo that area_summary_view returns as photoUrl. isFeatured is
        // stored here but the view does not read it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_photo_table` (`photoId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `photoUrl` TEXT NOT NULL, `photoCaption` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `isFeatured` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, PRIMARY KEY(`photoId`))");
        // Phone rows carry a required sortOrder next to the number and its description text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_phone_table` (`phoneId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `phoneNumber` TEXT NOT NULL, `phoneDetails` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, PRIMARY KEY(`phoneId`))");
        // Hours are free text with their own sortOrder. No time columns exist, so any ordering
        // comes from sortOrder.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_hours_table` (`hoursId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `details` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, PRIMARY KEY(`hoursId`))");
        // Fee rates pair a title with details text and a sortOrder, keyed by feeRateId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_fee_rates_table` (`feeRateId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `title` TEXT NOT NULL, `details` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, PRIMARY KEY(`feeRateId`))");
        // Trail map documents hold a required URL and title per row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_trailmap_table` (`trailmapId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `docUrl` TEXT NOT NULL, `docTitle` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, PRIMARY KEY(`trailmapId`))");
        // Keyed by offlineMapId rather than areaId, so one area can have several offline map rows.
        // offlineMapContentLength is stored as TEXT, not as a number, and downloadDate may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_offline_map_table` (`areaId` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, `offlineMapId` INTEGER NOT NULL, `offlineMapUrl` TEXT NOT NULL, `offlineMapContentLength` TEXT NOT NULL, `downloadDate` TEXT, PRIMARY KEY(`offlineMapId`))");
        // This table name lacks the _table suffix used elsewhere. Every statement in this class
        // spells it area_trail_map_thumbnail, including the DROP, DELETE, validation and tracker
        // lists, so a rename must change all of them together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_trail_map_thumbnail` (`photoId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `photoUrl` TEXT NOT NULL, `photoCaption` TEXT, `isActive` INTEGER NOT NULL, `modifiedDate` TEXT NOT NULL, PRIMARY KEY(`photoId`))");
        // Yields one summary row per active area. hasAlerts is 1 when an active cross-reference
        // points at an alert that is active, not statewide, issued before now and not yet expired.
        // The subquery returns aa.alertId only when that alert qualifies and NULL otherwise, so
        // the join then matches nothing. A null expDate is replaced with a fixed literal date.
        // Dates are compared as text against strftime's UTC layout, so a stored value with a space
        // where the layout has 'T' sorts lower at that position. DISTINCT collapses the repeats
        // produced when several alerts qualify.
        _db.execSQL("CREATE VIEW `area_summary_view` AS SELECT DISTINCT area_table.areaId, regionId, name, city, state, al.photoUrl, ll.latitude, ll.longitude, \n                    CASE when aa.alertId is null then 0 else 1 END hasAlerts \n            FROM area_table \n            LEFT JOIN area_alert_table aa ON aa.areaId = area_table.areaId and aa.isActive = 1 and aa.alertId = (\n            \n                SELECT at.alertId FROM alert_table at where at.alertId=aa.alertId and at.isStatewide == 0 \n                    and dateIssued < strftime('%Y-%m-%dT%H:%M:%SZ', 'now') \n                    and COALESCE(at.expDate, '2099-07-07') > strftime('%Y-%m-%dT%H:%M:%SZ', 'now') \n                    and at.isActive = 1\n            )\n            LEFT JOIN area_photo_table al ON al.areaId = area_table.areaId and al.isActive = 1 and isDefault = 1\n            LEFT JOIN area_latlong_table ll ON ll.isActive = 1 and ll.latlongId = (\n               SELECT ll2.latlongId \n               FROM area_latlong_table ll2   \n               WHERE area_table.areaId = ll2.areaId and ll2.isActive = 1\n               ORDER BY ll2.latlongId asc LIMIT 1 \n            )\n            WHERE area_table.isActive = 1");
        // Room's own bookkeeping table. Its single row holds the identity hash that RoomOpenHelper
        // checks each time the file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is fixed, so INSERT OR REPLACE overwrites the one row instead of adding
        // another. This hash literal equals the first hash passed to the RoomOpenHelper
        // constructor. If the two ever differ, opening the file fails Room's identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8225a88b74fb8d2d9771aedb2c99374')");
      }

      // Called when Room rebuilds the schema destructively. It drops every table and the view,
      // then notifies the registered callbacks. createAllTables runs afterwards to build an empty
      // schema, so all stored rows are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `pass_table`");
        _db.execSQL("DROP TABLE IF EXISTS `region_table`");
        _db.execSQL("DROP TABLE IF EXISTS `amenity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `area_amenity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `alert_table`");
        _db.execSQL("DROP TABLE IF EXISTS `area_alert_table`");
        _db.execSQL("DROP TABLE IF EXISTS `discover_tile_table`");
        _db.execSQL("DROP TABLE IF EXISTS `area_discover_table`");
        _db.execSQL("DROP TABLE IF EXISTS `area_table`");
        _db.execSQL("DROP TABLE IF EXISTS `area_latlong_table`");
        _db.execSQL("DROP TABLE IF EXISTS `area_kbyg_table`");
        _db.execSQL("DROP TABLE IF EXISTS `area_naturecenter_table`");
        _db.execSQL("DROP TABLE IF EXISTS `area_photo_table`");
        _db.execSQL("DROP TABLE IF EXISTS `area_phone_table`");
        _db.execSQL("DROP TABLE IF EXISTS `area_hours_table`");
        _db.execSQL("DROP TABLE IF EXISTS `area_fee_rates_table`");
        _db.execSQL("DROP TABLE IF EXISTS `area_trailmap_table`");
        _db.execSQL("DROP TABLE IF EXISTS `area_offline_map_table`");
        _db.execSQL("DROP TABLE IF EXISTS `area_trail_map_thumbnail`");
        // The view must go as well, because createAllTables issues CREATE VIEW without IF NOT
        // EXISTS and would fail if the view were still there. SQLite lets a view exist briefly
        // after its tables are gone, so dropping it last works.
        _db.execSQL("DROP VIEW IF EXISTS `area_summary_view`");
        // mCallbacks holds the callbacks added on the database builder and may be null when none
        // were added, hence the check. The loop reads the size once, before the first call.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so builder callbacks see the empty schema and
      // can seed it. Callbacks run in the order they were added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, whether the file was just created, just migrated or already current.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker so that change tracking is built
        // on this connection. User onOpen callbacks run only after tracking is ready, which means
        // their writes can be observed.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration runs, FTS sync triggers are dropped so migration statements do not
      // fire them. This schema declares no FTS tables (the shadow table map below is empty).
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: no FTS triggers need rebuilding and no post-migration step is defined for this
      // schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the live schema with the expected one, table by table, then the view. It stops at
      // the first mismatch and returns an invalid result whose message names the table and its
      // entity class and prints the expected and found definitions. Room turns an invalid result
      // into an exception, so a migration that leaves any column type, nullability, key, index or
      // foreign key different makes the open fail.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, declared type, notNull flag, primary key position (0 when
        // the column is not in the key, 1 for the first key column), default value (none here) and
        // a marker that it comes from the entity. The map capacity matches the column count, seven
        // for pass_table.
        final HashMap<String, TableInfo.Column> _columnsPassTable = new HashMap<String, TableInfo.Column>(7);
        // passId is the only key column, so its key position is 1. Every other column in this map
        // uses 0.
        _columnsPassTable.put("passId", new TableInfo.Column("passId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassTable.put("passNumber", new TableInfo.Column("passNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable in the CREATE statement, so notNull is false. A migration that made this column
        // NOT NULL would no longer match.
        _columnsPassTable.put("expDate", new TableInfo.Column("expDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassTable.put("isValid", new TableInfo.Column("isValid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassTable.put("createdDate", new TableInfo.Column("createdDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPassTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the live table must also have no foreign keys and no indices. Adding an
        // index in a migration without adding it here makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassTable = new TableInfo("pass_table", _columnsPassTable, _foreignKeysPassTable, _indicesPassTable);
        final TableInfo _existingPassTable = TableInfo.read(_db, "pass_table");
        // Early return: once one table fails, the later tables are not checked, so the message
        // reports only the first difference.
        if (! _infoPassTable.equals(_existingPassTable)) {
          return new RoomOpenHelper.ValidationResult(false, "pass_table(gov.ny.its.nysparks.data.entity.PassEntity).\n"
                  + " Expected:\n" + _infoPassTable + "\n"
                  + " Found:\n" + _existingPassTable);
        }
        // region_table and amenity_table share the same four-column shape, but each is checked
        // separately against its own name and entity.
        final HashMap<String, TableInfo.Column> _columnsRegionTable = new HashMap<String, TableInfo.Column>(4);
        _columnsRegionTable.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegionTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegionTable = new TableInfo("region_table", _columnsRegionTable, _foreignKeysRegionTable, _indicesRegionTable);
        final TableInfo _existingRegionTable = TableInfo.read(_db, "region_table");
        if (! _infoRegionTable.equals(_existingRegionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "region_table(gov.ny.its.nysparks.data.entity.RegionEntity).\n"
                  + " Expected:\n" + _infoRegionTable + "\n"
                  + " Found:\n" + _existingRegionTable);
        }
        // Amenity lookup check, identical in shape to the region check above it.
        final HashMap<String, TableInfo.Column> _columnsAmenityTable = new HashMap<String, TableInfo.Column>(4);
        _columnsAmenityTable.put("amenityId", new TableInfo.Column("amenityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenityTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenityTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenityTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAmenityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAmenityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAmenityTable = new TableInfo("amenity_table", _columnsAmenityTable, _foreignKeysAmenityTable, _indicesAmenityTable);
        final TableInfo _existingAmenityTable = TableInfo.read(_db, "amenity_table");
        if (! _infoAmenityTable.equals(_existingAmenityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "amenity_table(gov.ny.its.nysparks.data.entity.AmenityEntity).\n"
                  + " Expected:\n" + _infoAmenityTable + "\n"
                  + " Found:\n" + _existingAmenityTable);
        }
        // The cross-reference tables (area_amenity, area_alert, area_discover) are checked the
        // same way. xrefId is their key, while areaId and the target ID are ordinary required
        // columns with key position 0.
        final HashMap<String, TableInfo.Column> _columnsAreaAmenityTable = new HashMap<String, TableInfo.Column>(5);
        _columnsAreaAmenityTable.put("xrefId", new TableInfo.Column("xrefId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaAmenityTable.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaAmenityTable.put("amenityId", new TableInfo.Column("amenityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaAmenityTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaAmenityTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaAmenityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaAmenityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaAmenityTable = new TableInfo("area_amenity_table", _columnsAreaAmenityTable, _foreignKeysAreaAmenityTable, _indicesAreaAmenityTable);
        final TableInfo _existingAreaAmenityTable = TableInfo.read(_db, "area_amenity_table");
        if (! _infoAreaAmenityTable.equals(_existingAreaAmenityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "area_amenity_table(gov.ny.its.nysparks.data.entity.AreaAmenityEntity).\n"
                  + " Expected:\n" + _infoAreaAmenityTable + "\n"
                  + " Found:\n" + _existingAreaAmenityTable);
        }
        // Nine columns, with resourceUrl and expDate nullable. The view's handling of a missing
        // expDate relies on that column staying nullable.
        final HashMap<String, TableInfo.Column> _columnsAlertTable = new HashMap<String, TableInfo.Column>(9);
        _columnsAlertTable.put("alertId", new TableInfo.Column("alertId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("resourceUrl", new TableInfo.Column("resourceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("dateIssued", new TableInfo.Column("dateIssued", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("expDate", new TableInfo.Column("expDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("isStatewide", new TableInfo.Column("isStatewide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlertTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlertTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlertTable = new TableInfo("alert_table", _columnsAlertTable, _foreignKeysAlertTable, _indicesAlertTable);
        final TableInfo _existingAlertTable = TableInfo.read(_db, "alert_table");
        if (! _infoAlertTable.equals(_existingAlertTable)) {
          return new RoomOpenHelper.ValidationResult(false, "alert_table(gov.ny.its.nysparks.data.entity.AlertEntity).\n"
                  + " Expected:\n" + _infoAlertTable + "\n"
                  + " Found:\n" + _existingAlertTable);
        }
        // area_alert_table has the same five columns as area_amenity_table, with alertId as the
        // target.
        final HashMap<String, TableInfo.Column> _columnsAreaAlertTable = new HashMap<String, TableInfo.Column>(5);
        _columnsAreaAlertTable.put("xrefId", new TableInfo.Column("xrefId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaAlertTable.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaAlertTable.put("alertId", new TableInfo.Column("alertId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaAlertTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaAlertTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaAlertTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaAlertTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaAlertTable = new TableInfo("area_alert_table", _columnsAreaAlertTable, _foreignKeysAreaAlertTable, _indicesAreaAlertTable);
        final TableInfo _existingAreaAlertTable = TableInfo.read(_db, "area_alert_table");
        if (! _infoAreaAlertTable.equals(_existingAreaAlertTable)) {
          return new RoomOpenHelper.ValidationResult(false, "area_alert_table(gov.ny.its.nysparks.data.entity.AreaAlertEntity).\n"
                  + " Expected:\n" + _infoAreaAlertTable + "\n"
                  + " Found:\n" + _existingAreaAlertTable);
        }
        // Three of the discover tile's nine columns are nullable: discoverDetails, discoverCount
        // and photoCaption.
        final HashMap<String, TableInfo.Column> _columnsDiscoverTileTable = new HashMap<String, TableInfo.Column>(9);
        _columnsDiscoverTileTable.put("discoverId", new TableInfo.Column("discoverId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoverTileTable.put("discoverTitle", new TableInfo.Column("discoverTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoverTileTable.put("discoverDetails", new TableInfo.Column("discoverDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoverTileTable.put("discoverCount", new TableInfo.Column("discoverCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoverTileTable.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoverTileTable.put("photoCaption", new TableInfo.Column("photoCaption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoverTileTable.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoverTileTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoverTileTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiscoverTileTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiscoverTileTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiscoverTileTable = new TableInfo("discover_tile_table", _columnsDiscoverTileTable, _foreignKeysDiscoverTileTable, _indicesDiscoverTileTable);
        final TableInfo _existingDiscoverTileTable = TableInfo.read(_db, "discover_tile_table");
        if (! _infoDiscoverTileTable.equals(_existingDiscoverTileTable)) {
          return new RoomOpenHelper.ValidationResult(false, "discover_tile_table(gov.ny.its.nysparks.data.entity.DiscoverTileEntity).\n"
                  + " Expected:\n" + _infoDiscoverTileTable + "\n"
                  + " Found:\n" + _existingDiscoverTileTable);
        }
        // area_discover_table adds a nullable details column to the usual cross-reference shape,
        // giving six columns.
        final HashMap<String, TableInfo.Column> _columnsAreaDiscoverTable = new HashMap<String, TableInfo.Column>(6);
        _columnsAreaDiscoverTable.put("xrefId", new TableInfo.Column("xrefId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDiscoverTable.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDiscoverTable.put("discoverId", new TableInfo.Column("discoverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDiscoverTable.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDiscoverTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDiscoverTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaDiscoverTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaDiscoverTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaDiscoverTable = new TableInfo("area_discover_table", _columnsAreaDiscoverTable, _foreignKeysAreaDiscoverTable, _indicesAreaDiscoverTable);
        final TableInfo _existingAreaDiscoverTable = TableInfo.read(_db, "area_discover_table");
        if (! _infoAreaDiscoverTable.equals(_existingAreaDiscoverTable)) {
          return new RoomOpenHelper.ValidationResult(false, "area_discover_table(gov.ny.its.nysparks.data.entity.AreaDiscoverEntity).\n"
                  + " Expected:\n" + _infoAreaDiscoverTable + "\n"
                  + " Found:\n" + _existingAreaDiscoverTable);
        }
        // area_table is the widest table, with fourteen columns. onlineMapId is TEXT and nullable,
        // matching the last column of its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAreaTable = new HashMap<String, TableInfo.Column>(14);
        _columnsAreaTable.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTable.put("regionId", new TableInfo.Column("regionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTable.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTable.put("streetAddress", new TableInfo.Column("streetAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTable.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTable.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTable.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTable.put("websiteUrl", new TableInfo.Column("websiteUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTable.put("campingUrl", new TableInfo.Column("campingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTable.put("eventsUrl", new TableInfo.Column("eventsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTable.put("onlineMapId", new TableInfo.Column("onlineMapId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaTable = new TableInfo("area_table", _columnsAreaTable, _foreignKeysAreaTable, _indicesAreaTable);
        final TableInfo _existingAreaTable = TableInfo.read(_db, "area_table");
        if (! _infoAreaTable.equals(_existingAreaTable)) {
          return new RoomOpenHelper.ValidationResult(false, "area_table(gov.ny.its.nysparks.data.entity.AreaEntity).\n"
                  + " Expected:\n" + _infoAreaTable + "\n"
                  + " Found:\n" + _existingAreaTable);
        }
        // latitude and longitude are declared REAL. Validation compares declared types, so
        // changing them to TEXT or INTEGER in a migration would not pass.
        final HashMap<String, TableInfo.Column> _columnsAreaLatlongTable = new HashMap<String, TableInfo.Column>(8);
        _columnsAreaLatlongTable.put("latlongId", new TableInfo.Column("latlongId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaLatlongTable.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaLatlongTable.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaLatlongTable.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaLatlongTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaLatlongTable.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaLatlongTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaLatlongTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaLatlongTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaLatlongTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaLatlongTable = new TableInfo("area_latlong_table", _columnsAreaLatlongTable, _foreignKeysAreaLatlongTable, _indicesAreaLatlongTable);
        final TableInfo _existingAreaLatlongTable = TableInfo.read(_db, "area_latlong_table");
        if (! _infoAreaLatlongTable.equals(_existingAreaLatlongTable)) {
          return new RoomOpenHelper.ValidationResult(false, "area_latlong_table(gov.ny.its.nysparks.data.entity.AreaLatlongEntity).\n"
                  + " Expected:\n" + _infoAreaLatlongTable + "\n"
                  + " Found:\n" + _existingAreaLatlongTable);
        }
        // Both title and details are required here, so notNull is true for each.
        final HashMap<String, TableInfo.Column> _columnsAreaKbygTable = new HashMap<String, TableInfo.Column>(6);
        _columnsAreaKbygTable.put("kbygId", new TableInfo.Column("kbygId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaKbygTable.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaKbygTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaKbygTable.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaKbygTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaKbygTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaKbygTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaKbygTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaKbygTable = new TableInfo("area_kbyg_table", _columnsAreaKbygTable, _foreignKeysAreaKbygTable, _indicesAreaKbygTable);
        final TableInfo _existingAreaKbygTable = TableInfo.read(_db, "area_kbyg_table");
        if (! _infoAreaKbygTable.equals(_existingAreaKbygTable)) {
          return new RoomOpenHelper.ValidationResult(false, "area_kbyg_table(gov.ny.its.nysparks.data.entity.AreaKbygEntity).\n"
                  + " Expected:\n" + _infoAreaKbygTable + "\n"
                  + " Found:\n" + _existingAreaKbygTable);
        }
        // Naturecenter rows are keyed by infoId and have five columns.
        final HashMap<String, TableInfo.Column> _columnsAreaNaturecenterTable = new HashMap<String, TableInfo.Column>(5);
        _columnsAreaNaturecenterTable.put("infoId", new TableInfo.Column("infoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaNaturecenterTable.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaNaturecenterTable.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaNaturecenterTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaNaturecenterTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaNaturecenterTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaNaturecenterTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaNaturecenterTable = new TableInfo("area_naturecenter_table", _columnsAreaNaturecenterTable, _foreignKeysAreaNaturecenterTable, _indicesAreaNaturecenterTable);
        final TableInfo _existingAreaNaturecenterTable = TableInfo.read(_db, "area_naturecenter_table");
        if (! _infoAreaNaturecenterTable.equals(_existingAreaNaturecenterTable)) {
          return new RoomOpenHelper.ValidationResult(false, "area_naturecenter_table(gov.ny.its.nysparks.data.entity.AreaNatureCenterEntity).\n"
                  + " Expected:\n" + _infoAreaNaturecenterTable + "\n"
                  + " Found:\n" + _existingAreaNaturecenterTable);
        }
        // photoCaption is required here, unlike in area_trail_map_thumbnail. isDefault and
        // isFeatured are required integers.
        final HashMap<String, TableInfo.Column> _columnsAreaPhotoTable = new HashMap<String, TableInfo.Column>(8);
        _columnsAreaPhotoTable.put("photoId", new TableInfo.Column("photoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPhotoTable.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPhotoTable.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPhotoTable.put("photoCaption", new TableInfo.Column("photoCaption", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPhotoTable.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPhotoTable.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPhotoTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPhotoTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaPhotoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaPhotoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaPhotoTable = new TableInfo("area_photo_table", _columnsAreaPhotoTable, _foreignKeysAreaPhotoTable, _indicesAreaPhotoTable);
        final TableInfo _existingAreaPhotoTable = TableInfo.read(_db, "area_photo_table");
        if (! _infoAreaPhotoTable.equals(_existingAreaPhotoTable)) {
          return new RoomOpenHelper.ValidationResult(false, "area_photo_table(gov.ny.its.nysparks.data.entity.AreaPhotoEntity).\n"
                  + " Expected:\n" + _infoAreaPhotoTable + "\n"
                  + " Found:\n" + _existingAreaPhotoTable);
        }
        // Phone rows have seven columns, including a required sortOrder.
        final HashMap<String, TableInfo.Column> _columnsAreaPhoneTable = new HashMap<String, TableInfo.Column>(7);
        _columnsAreaPhoneTable.put("phoneId", new TableInfo.Column("phoneId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPhoneTable.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPhoneTable.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPhoneTable.put("phoneDetails", new TableInfo.Column("phoneDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPhoneTable.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPhoneTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaPhoneTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaPhoneTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaPhoneTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaPhoneTable = new TableInfo("area_phone_table", _columnsAreaPhoneTable, _foreignKeysAreaPhoneTable, _indicesAreaPhoneTable);
        final TableInfo _existingAreaPhoneTable = TableInfo.read(_db, "area_phone_table");
        if (! _infoAreaPhoneTable.equals(_existingAreaPhoneTable)) {
          return new RoomOpenHelper.ValidationResult(false, "area_phone_table(gov.ny.its.nysparks.data.entity.AreaPhoneEntity).\n"
                  + " Expected:\n" + _infoAreaPhoneTable + "\n"
                  + " Found:\n" + _existingAreaPhoneTable);
        }
        // Hours rows have six columns, with details text and sortOrder both required.
        final HashMap<String, TableInfo.Column> _columnsAreaHoursTable = new HashMap<String, TableInfo.Column>(6);
        _columnsAreaHoursTable.put("hoursId", new TableInfo.Column("hoursId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaHoursTable.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaHoursTable.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaHoursTable.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaHoursTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaHoursTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaHoursTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaHoursTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaHoursTable = new TableInfo("area_hours_table", _columnsAreaHoursTable, _foreignKeysAreaHoursTable, _indicesAreaHoursTable);
        final TableInfo _existingAreaHoursTable = TableInfo.read(_db, "area_hours_table");
        if (! _infoAreaHoursTable.equals(_existingAreaHoursTable)) {
          return new RoomOpenHelper.ValidationResult(false, "area_hours_table(gov.ny.its.nysparks.data.entity.AreaHoursEntity).\n"
                  + " Expected:\n" + _infoAreaHoursTable + "\n"
                  + " Found:\n" + _existingAreaHoursTable);
        }
        // Fee rate rows have seven columns, keyed by feeRateId.
        final HashMap<String, TableInfo.Column> _columnsAreaFeeRatesTable = new HashMap<String, TableInfo.Column>(7);
        _columnsAreaFeeRatesTable.put("feeRateId", new TableInfo.Column("feeRateId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaFeeRatesTable.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaFeeRatesTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaFeeRatesTable.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaFeeRatesTable.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaFeeRatesTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaFeeRatesTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaFeeRatesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaFeeRatesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaFeeRatesTable = new TableInfo("area_fee_rates_table", _columnsAreaFeeRatesTable, _foreignKeysAreaFeeRatesTable, _indicesAreaFeeRatesTable);
        final TableInfo _existingAreaFeeRatesTable = TableInfo.read(_db, "area_fee_rates_table");
        if (! _infoAreaFeeRatesTable.equals(_existingAreaFeeRatesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "area_fee_rates_table(gov.ny.its.nysparks.data.entity.AreaFeeRatesEntity).\n"
                  + " Expected:\n" + _infoAreaFeeRatesTable + "\n"
                  + " Found:\n" + _existingAreaFeeRatesTable);
        }
        // Trail map rows have six columns, with docUrl and docTitle both required.
        final HashMap<String, TableInfo.Column> _columnsAreaTrailmapTable = new HashMap<String, TableInfo.Column>(6);
        _columnsAreaTrailmapTable.put("trailmapId", new TableInfo.Column("trailmapId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTrailmapTable.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTrailmapTable.put("docUrl", new TableInfo.Column("docUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTrailmapTable.put("docTitle", new TableInfo.Column("docTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTrailmapTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTrailmapTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaTrailmapTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaTrailmapTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaTrailmapTable = new TableInfo("area_trailmap_table", _columnsAreaTrailmapTable, _foreignKeysAreaTrailmapTable, _indicesAreaTrailmapTable);
        final TableInfo _existingAreaTrailmapTable = TableInfo.read(_db, "area_trailmap_table");
        if (! _infoAreaTrailmapTable.equals(_existingAreaTrailmapTable)) {
          return new RoomOpenHelper.ValidationResult(false, "area_trailmap_table(gov.ny.its.nysparks.data.entity.AreaTrailmapEntity).\n"
                  + " Expected:\n" + _infoAreaTrailmapTable + "\n"
                  + " Found:\n" + _existingAreaTrailmapTable);
        }
        // Key position 1 sits on offlineMapId even though areaId is listed first. Columns are
        // matched by name through the map, so column order does not matter to this check, only
        // which column forms the key.
        final HashMap<String, TableInfo.Column> _columnsAreaOfflineMapTable = new HashMap<String, TableInfo.Column>(7);
        _columnsAreaOfflineMapTable.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaOfflineMapTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaOfflineMapTable.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaOfflineMapTable.put("offlineMapId", new TableInfo.Column("offlineMapId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaOfflineMapTable.put("offlineMapUrl", new TableInfo.Column("offlineMapUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaOfflineMapTable.put("offlineMapContentLength", new TableInfo.Column("offlineMapContentLength", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaOfflineMapTable.put("downloadDate", new TableInfo.Column("downloadDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaOfflineMapTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaOfflineMapTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaOfflineMapTable = new TableInfo("area_offline_map_table", _columnsAreaOfflineMapTable, _foreignKeysAreaOfflineMapTable, _indicesAreaOfflineMapTable);
        final TableInfo _existingAreaOfflineMapTable = TableInfo.read(_db, "area_offline_map_table");
        if (! _infoAreaOfflineMapTable.equals(_existingAreaOfflineMapTable)) {
          return new RoomOpenHelper.ValidationResult(false, "area_offline_map_table(gov.ny.its.nysparks.data.entity.AreaOfflineMapEntity).\n"
                  + " Expected:\n" + _infoAreaOfflineMapTable + "\n"
                  + " Found:\n" + _existingAreaOfflineMapTable);
        }
        // In the thumbnail table photoCaption is nullable, so notNull is false, unlike in
        // area_photo_table.
        final HashMap<String, TableInfo.Column> _columnsAreaTrailMapThumbnail = new HashMap<String, TableInfo.Column>(6);
        _columnsAreaTrailMapThumbnail.put("photoId", new TableInfo.Column("photoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTrailMapThumbnail.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTrailMapThumbnail.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTrailMapThumbnail.put("photoCaption", new TableInfo.Column("photoCaption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTrailMapThumbnail.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaTrailMapThumbnail.put("modifiedDate", new TableInfo.Column("modifiedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaTrailMapThumbnail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaTrailMapThumbnail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaTrailMapThumbnail = new TableInfo("area_trail_map_thumbnail", _columnsAreaTrailMapThumbnail, _foreignKeysAreaTrailMapThumbnail, _indicesAreaTrailMapThumbnail);
        final TableInfo _existingAreaTrailMapThumbnail = TableInfo.read(_db, "area_trail_map_thumbnail");
        if (! _infoAreaTrailMapThumbnail.equals(_existingAreaTrailMapThumbnail)) {
          return new RoomOpenHelper.ValidationResult(false, "area_trail_map_thumbnail(gov.ny.its.nysparks.data.entity.AreaTrailMapThumbnailEntity).\n"
                  + " Expected:\n" + _infoAreaTrailMapThumbnail + "\n"
                  + " Found:\n" + _existingAreaTrailMapThumbnail);
        }
        // Views are checked by their SQL text, not by their columns: ViewInfo.read takes the
        // stored CREATE VIEW statement, and equality needs the exact same string, whitespace and
        // newlines included. This literal must stay character-for-character identical to the one
        // in createAllTables.
        final ViewInfo _infoAreaSummaryView = new ViewInfo("area_summary_view", "CREATE VIEW `area_summary_view` AS SELECT DISTINCT area_table.areaId, regionId, name, city, state, al.photoUrl, ll.latitude, ll.longitude, \n                    CASE when aa.alertId is null then 0 else 1 END hasAlerts \n            FROM area_table \n            LEFT JOIN area_alert_table aa ON aa.areaId = area_table.areaId and aa.isActive = 1 and aa.alertId = (\n            \n                SELECT at.alertId FROM alert_table at where at.alertId=aa.alertId and at.isStatewide == 0 \n                    and dateIssued < strftime('%Y-%m-%dT%H:%M:%SZ', 'now') \n                    and COALESCE(at.expDate, '2099-07-07') > strftime('%Y-%m-%dT%H:%M:%SZ', 'now') \n                    and at.isActive = 1\n            )\n            LEFT JOIN area_photo_table al ON al.areaId = area_table.areaId and al.isActive = 1 and isDefault = 1\n            LEFT JOIN area_latlong_table ll ON ll.isActive = 1 and ll.latlongId = (\n               SELECT ll2.latlongId \n               FROM area_latlong_table ll2   \n               WHERE area_table.areaId = ll2.areaId and ll2.isActive = 1\n               ORDER BY ll2.latlongId asc LIMIT 1 \n            )\n            WHERE area_table.isActive = 1");
        final ViewInfo _existingAreaSummaryView = ViewInfo.read(_db, "area_summary_view");
        if (! _infoAreaSummaryView.equals(_existingAreaSummaryView)) {
          return new RoomOpenHelper.ValidationResult(false, "area_summary_view(gov.ny.its.nysparks.data.entity.AreaSummary).\n"
                  + " Expected:\n" + _infoAreaSummaryView + "\n"
                  + " Found:\n" + _existingAreaSummaryView);
        }
        // Reached only when all nineteen tables and the view have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b8225a88b74fb8d2d9771aedb2c99374", "c58119d4acedcb67387ca80216d8a473");
    // The SQLite configuration reuses the context and file name from the Room configuration and
    // attaches the callback that carries all the schema logic above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chooses the actual SQLite implementation. The helper opens its database lazily,
    // so the callback runs when a connection is first requested, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table whose writes should notify observers. It also maps the view to its source
  // tables, so a query on area_summary_view is refreshed when any of them changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because the schema has no FTS tables and so no content tables to map to shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
    // These five names are every table that area_summary_view reads. If the view's SQL gains a
    // join, its table must be added here, or observers of the view will miss changes made to it.
    HashSet<String> _tableNames0 = new HashSet<String>(5);
    _tableNames0.add("area_table");
    _tableNames0.add("area_alert_table");
    _tableNames0.add("alert_table");
    _tableNames0.add("area_photo_table");
    _tableNames0.add("area_latlong_table");
    _viewTables.put("area_summary_view", _tableNames0);
    // All nineteen tables are passed by name. room_master_table is not listed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pass_table","region_table","amenity_table","area_amenity_table","alert_table","area_alert_table","discover_tile_table","area_discover_table","area_table","area_latlong_table","area_kbyg_table","area_naturecenter_table","area_photo_table","area_phone_table","area_hours_table","area_fee_rates_table","area_trailmap_table","area_offline_map_table","area_trail_map_thumbnail");
  }

  // Empties every table in one transaction, then checkpoints the write-ahead log and compacts the
  // file. Table definitions and the view remain, so the schema stays valid.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database opens the file, and any pending creation or migration runs
    // first if it has not been opened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through super.beginTransaction rather than the raw connection lets Room's
      // invalidation tracking see the deletes, so observers refresh once the transaction ends.
      super.beginTransaction();
      // The order of the deletes has no effect on the result, because no foreign keys link these
      // tables.
      _db.execSQL("DELETE FROM `pass_table`");
      _db.execSQL("DELETE FROM `region_table`");
      _db.execSQL("DELETE FROM `amenity_table`");
      _db.execSQL("DELETE FROM `area_amenity_table`");
      _db.execSQL("DELETE FROM `alert_table`");
      _db.execSQL("DELETE FROM `area_alert_table`");
      _db.execSQL("DELETE FROM `discover_tile_table`");
      _db.execSQL("DELETE FROM `area_discover_table`");
      _db.execSQL("DELETE FROM `area_table`");
      _db.execSQL("DELETE FROM `area_latlong_table`");
      _db.execSQL("DELETE FROM `area_kbyg_table`");
      _db.execSQL("DELETE FROM `area_naturecenter_table`");
      _db.execSQL("DELETE FROM `area_photo_table`");
      _db.execSQL("DELETE FROM `area_phone_table`");
      _db.execSQL("DELETE FROM `area_hours_table`");
      _db.execSQL("DELETE FROM `area_fee_rates_table`");
      _db.execSQL("DELETE FROM `area_trailmap_table`");
      _db.execSQL("DELETE FROM `area_offline_map_table`");
      _db.execSQL("DELETE FROM `area_trail_map_thumbnail`");
      // Without this mark, endTransaction rolls the deletes back and every table stays as it was.
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE throws, so the transaction is never left open. When nothing was
      // marked successful, all the deletes are undone.
      super.endTransaction();
      // A full checkpoint moves logged pages back into the main file so that VACUUM can reclaim
      // the freed space. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller already had an outer transaction
      // open, endTransaction above ended only the inner level, and compaction is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that the space freed by the deleted rows is given back.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the single PassDao for this database, building it on first use. The fast path reads
  // the volatile field without locking, so only the first callers contend for the monitor.
  @Override
  public PassDao passDao() {
    // Common case after the first call: the instance already exists and no lock is taken.
    if (_passDao != null) {
      return _passDao;
    } else {
      // Locks on the database object itself, the same monitor every DAO getter here uses. Two
      // threads building different DAOs at the same moment therefore wait for each other briefly.
      synchronized(this) {
        // Second check inside the lock: a thread that lost the race finds the instance already set
        // and returns it, instead of building a second one.
        if(_passDao == null) {
          // Passing this ties the DAO to this database instance. Another database object gets its
          // own DAOs.
          _passDao = new PassDao_Impl(this);
        }
        return _passDao;
      }
    }
  }

  // Same double-checked creation as passDao(), backed by _regionDao.
  @Override
  public RegionDao regionDao() {
    if (_regionDao != null) {
      return _regionDao;
    } else {
      synchronized(this) {
        if(_regionDao == null) {
          _regionDao = new RegionDao_Impl(this);
        }
        return _regionDao;
      }
    }
  }

  // Amenity DAO, created once per database under the shared lock.
  @Override
  public AmenityDao amenityDao() {
    if (_amenityDao != null) {
      return _amenityDao;
    } else {
      synchronized(this) {
        if(_amenityDao == null) {
          _amenityDao = new AmenityDao_Impl(this);
        }
        return _amenityDao;
      }
    }
  }

  // Cross-reference DAO for area amenities, with the same lazy single-instance rule.
  @Override
  public AreaAmenityDao areaAmenityDao() {
    if (_areaAmenityDao != null) {
      return _areaAmenityDao;
    } else {
      synchronized(this) {
        if(_areaAmenityDao == null) {
          _areaAmenityDao = new AreaAmenityDao_Impl(this);
        }
        return _areaAmenityDao;
      }
    }
  }

  // Discover tile DAO. Its field stays null until the first call.
  @Override
  public DiscoverTileDao discoverTileDao() {
    if (_discoverTileDao != null) {
      return _discoverTileDao;
    } else {
      synchronized(this) {
        if(_discoverTileDao == null) {
          _discoverTileDao = new DiscoverTileDao_Impl(this);
        }
        return _discoverTileDao;
      }
    }
  }

  // DAO for area_discover links, built on demand and then reused.
  @Override
  public AreaDiscoverDao areaDiscoverDao() {
    if (_areaDiscoverDao != null) {
      return _areaDiscoverDao;
    } else {
      synchronized(this) {
        if(_areaDiscoverDao == null) {
          _areaDiscoverDao = new AreaDiscoverDao_Impl(this);
        }
        return _areaDiscoverDao;
      }
    }
  }

  // DAO for alerts. The tracker maps area_summary_view to alert_table, so writes to that table
  // refresh observers of the view as well as those of the table.
  @Override
  public AlertDao alertDao() {
    if (_alertDao != null) {
      return _alertDao;
    } else {
      synchronized(this) {
        if(_alertDao == null) {
          _alertDao = new AlertDao_Impl(this);
        }
        return _alertDao;
      }
    }
  }

  // DAO for area alert links. area_alert_table is also one of the view's source tables, so its
  // writes refresh view observers too.
  @Override
  public AreaAlertDao areaAlertDao() {
    if (_areaAlertDao != null) {
      return _areaAlertDao;
    } else {
      synchronized(this) {
        if(_areaAlertDao == null) {
          _areaAlertDao = new AreaAlertDao_Impl(this);
        }
        return _areaAlertDao;
      }
    }
  }

  // Once set, _areaDao is never reset in this class, so all callers share one AreaDao_Impl for the
  // life of this database.
  @Override
  public AreaDao areaDao() {
    if (_areaDao != null) {
      return _areaDao;
    } else {
      synchronized(this) {
        if(_areaDao == null) {
          _areaDao = new AreaDao_Impl(this);
        }
        return _areaDao;
      }
    }
  }

  // DAO for area_kbyg_table rows, created lazily like the rest.
  @Override
  public AreaKbygDao areaKbygDao() {
    if (_areaKbygDao != null) {
      return _areaKbygDao;
    } else {
      synchronized(this) {
        if(_areaKbygDao == null) {
          _areaKbygDao = new AreaKbygDao_Impl(this);
        }
        return _areaKbygDao;
      }
    }
  }

  // Naturecenter DAO, following the same locked first-use creation.
  @Override
  public AreaNatureCenterDao areaNatureCenterDao() {
    if (_areaNatureCenterDao != null) {
      return _areaNatureCenterDao;
    } else {
      synchronized(this) {
        if(_areaNatureCenterDao == null) {
          _areaNatureCenterDao = new AreaNatureCenterDao_Impl(this);
        }
        return _areaNatureCenterDao;
      }
    }
  }

  // DAO for coordinates. Changes to area_latlong_table can change which point the summary view
  // picks, and the tracker reports them to view observers.
  @Override
  public AreaLatlongDao areaLatlongDao() {
    if (_areaLatlongDao != null) {
      return _areaLatlongDao;
    } else {
      synchronized(this) {
        if(_areaLatlongDao == null) {
          _areaLatlongDao = new AreaLatlongDao_Impl(this);
        }
        return _areaLatlongDao;
      }
    }
  }

  // DAO for area photos. Toggling isDefault through it changes the photoUrl that the summary view
  // returns.
  @Override
  public AreaPhotoDao areaPhotoDao() {
    if (_areaPhotoDao != null) {
      return _areaPhotoDao;
    } else {
      synchronized(this) {
        if(_areaPhotoDao == null) {
          _areaPhotoDao = new AreaPhotoDao_Impl(this);
        }
        return _areaPhotoDao;
      }
    }
  }

  // Phone DAO, created once and cached in the volatile field.
  @Override
  public AreaPhoneDao areaPhoneDao() {
    if (_areaPhoneDao != null) {
      return _areaPhoneDao;
    } else {
      synchronized(this) {
        if(_areaPhoneDao == null) {
          _areaPhoneDao = new AreaPhoneDao_Impl(this);
        }
        return _areaPhoneDao;
      }
    }
  }

  // Hours DAO, with the same null check outside and inside the lock.
  @Override
  public AreaHoursDao areaHoursDao() {
    if (_areaHoursDao != null) {
      return _areaHoursDao;
    } else {
      synchronized(this) {
        if(_areaHoursDao == null) {
          _areaHoursDao = new AreaHoursDao_Impl(this);
        }
        return _areaHoursDao;
      }
    }
  }

  // Fee rate DAO, built on first use and then reused for every call.
  @Override
  public AreaFeeRatesDao areaFeeRatesDao() {
    if (_areaFeeRatesDao != null) {
      return _areaFeeRatesDao;
    } else {
      synchronized(this) {
        if(_areaFeeRatesDao == null) {
          _areaFeeRatesDao = new AreaFeeRatesDao_Impl(this);
        }
        return _areaFeeRatesDao;
      }
    }
  }

  // Trail map document DAO, following the shared lazy pattern.
  @Override
  public AreaTrailmapDao areaTrailmapDao() {
    if (_areaTrailmapDao != null) {
      return _areaTrailmapDao;
    } else {
      synchronized(this) {
        if(_areaTrailmapDao == null) {
          _areaTrailmapDao = new AreaTrailmapDao_Impl(this);
        }
        return _areaTrailmapDao;
      }
    }
  }

  // Offline map DAO. The null check before construction ensures there is at most one instance,
  // even when several threads make the first call at once.
  @Override
  public AreaOfflineMapDao areaOfflineMapDao() {
    if (_areaOfflineMapDao != null) {
      return _areaOfflineMapDao;
    } else {
      synchronized(this) {
        if(_areaOfflineMapDao == null) {
          _areaOfflineMapDao = new AreaOfflineMapDao_Impl(this);
        }
        return _areaOfflineMapDao;
      }
    }
  }

  // Thumbnail DAO. Like the others, it returns the cached instance when one exists and otherwise
  // builds it under the lock.
  @Override
  public AreaTrailmapThumbnailDao areaTrailmapThumbnailDao() {
    if (_areaTrailmapThumbnailDao != null) {
      return _areaTrailmapThumbnailDao;
    } else {
      synchronized(this) {
        if(_areaTrailmapThumbnailDao == null) {
          _areaTrailmapThumbnailDao = new AreaTrailmapThumbnailDao_Impl(this);
        }
        return _areaTrailmapThumbnailDao;
      }
    }
  }
}
