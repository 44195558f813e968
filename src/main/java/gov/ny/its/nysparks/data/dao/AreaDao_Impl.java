/*
 * Maps AreaEntity objects to rows of area_table and back, and reads AreaSummary rows from
 * area_summary_view in three ways: on its own, joined with area_discover_table, or through a query
 * the caller builds. The constructor prepares one statement per kind of write against the shared
 * RoomDatabase. Insert and update both bind through __bindColumns, so the parameter positions must
 * match the column lists in those two SQL strings. Two converters turn cursor rows into objects: a
 * strict one for whole area_table rows that throws on a missing column, and a lenient one for
 * summaries that accepts missing columns. Writes, the last-modified query and most reads go
 * through RoomDaoSupport, while the raw-query read builds its LiveData directly from the
 * invalidation tracker.
 */
package gov.ny.its.nysparks.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import gov.ny.its.nysparks.data.entity.AreaSummary;
import gov.ny.its.nysparks.data.entity.AreaEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for area_table: areas and the park summaries built on
 * area_summary_view. Writes run as suspend calls inside a transaction; reads return LiveData that
 * re-queries when an observed table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaDao_Impl implements AreaDao {
  // Every adapter, statement and query in this DAO is bound to this one database instance.
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a row whose areaId already exists is replaced whole instead of raising a
  // conflict, so sending the same area again overwrites it.
  private final EntityInsertionAdapter<AreaEntity> __insertionAdapterOfAreaEntity;

  // Matches on areaId alone; every other field of the entity passed in plays no part in the
  // delete.
  private final EntityDeletionOrUpdateAdapter<AreaEntity> __deletionAdapterOfAreaEntity;

  // Finds the row by areaId. OR ABORT stops the statement on a constraint violation, and an areaId
  // with no row changes nothing.
  private final EntityDeletionOrUpdateAdapter<AreaEntity> __updateAdapterOfAreaEntity;

  // Compiled once and held here, so each deleteAllRecords call reuses the same statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public AreaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaEntity = new EntityInsertionAdapter<AreaEntity>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list defines parameters 1 to 14, which __bindColumns fills in
        // the same order.
        return "INSERT OR REPLACE INTO `area_table` (`areaId`,`regionId`,`name`,`details`,`streetAddress`,`city`,`state`,`zip`,`websiteUrl`,`campingUrl`,`eventsUrl`,`isActive`,`modifiedDate`,`onlineMapId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaEntity value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfAreaEntity = new EntityDeletionOrUpdateAdapter<AreaEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `area_table` WHERE `areaId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaEntity value) {
        // Only the key is bound, matching the single placeholder in the WHERE clause.
        stmt.bindLong(1, value.getAreaId());
      }
    };
    this.__updateAdapterOfAreaEntity = new EntityDeletionOrUpdateAdapter<AreaEntity>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: 1 to 14 for the SET list and 15 for the WHERE key.
        return "UPDATE OR ABORT `area_table` SET `areaId` = ?,`regionId` = ?,`name` = ?,`details` = ?,`streetAddress` = ?,`city` = ?,`state` = ?,`zip` = ?,`websiteUrl` = ?,`campingUrl` = ?,`eventsUrl` = ?,`isActive` = ?,`modifiedDate` = ?,`onlineMapId` = ? WHERE `areaId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaEntity value) {
        __bindColumns(stmt, value);
        // Parameter 15 is the WHERE key. Parameter 1 sets areaId to the same value, so an update
        // never moves a row to a new id.
        stmt.bindLong(15, value.getAreaId());
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row of area_table is removed.
        return "delete from area_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 14), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, AreaEntity value) {
    stmt.bindLong(1, value.getAreaId());
    stmt.bindLong(2, value.getRegionId());
    // Columns bound with bindString and no null check (name, the address fields, modifiedDate)
    // must be non-null, because the platform's bindString rejects a null argument.
    stmt.bindString(3, value.getName());
    // Optional text columns (details, the three URLs and onlineMapId) bind SQL NULL when the field
    // is null.
    if (value.getDetails() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getDetails());
    }
    stmt.bindString(5, value.getStreetAddress());
    stmt.bindString(6, value.getCity());
    stmt.bindString(7, value.getState());
    stmt.bindString(8, value.getZip());
    if (value.getWebsiteUrl() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getWebsiteUrl());
    }
    if (value.getCampingUrl() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getCampingUrl());
    }
    if (value.getEventsUrl() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getEventsUrl());
    }
    // SQLite has no boolean type, so isActive is stored as 1 or 0. The converter reads any nonzero
    // value back as true.
    stmt.bindLong(12, value.isActive() ? 1 : 0);
    stmt.bindString(13, value.getModifiedDate());
    if (value.getOnlineMapId() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getOnlineMapId());
    }
  }

  // Maps the cursor's current row to an entity; columns are found by name.
  private AreaEntity __entityCursorConverter(Cursor _cursor) {
    // getColumnIndexOrThrow throws when a column is absent, so any query that feeds this converter
    // must select every area_table column, as SELECT * does.
    final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
    final int _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
    final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
    final int _tmpRegionId = _cursor.getInt(_cursorIndexOfRegionId);
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final String _tmpName = _cursor.getString(_cursorIndexOfName);
    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
    // Nullable columns are tested with isNull first, mirroring the NULL binding in __bindColumns,
    // so a stored NULL comes back as Java null.
    final String _tmpDetails = _cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails);
    final int _cursorIndexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "streetAddress");
    final String _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
    final String _tmpCity = _cursor.getString(_cursorIndexOfCity);
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final String _tmpState = _cursor.getString(_cursorIndexOfState);
    final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
    final String _tmpZip = _cursor.getString(_cursorIndexOfZip);
    final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteUrl");
    final String _tmpWebsiteUrl = _cursor.isNull(_cursorIndexOfWebsiteUrl) ? null : _cursor.getString(_cursorIndexOfWebsiteUrl);
    final int _cursorIndexOfCampingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "campingUrl");
    final String _tmpCampingUrl = _cursor.isNull(_cursorIndexOfCampingUrl) ? null : _cursor.getString(_cursorIndexOfCampingUrl);
    final int _cursorIndexOfEventsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "eventsUrl");
    final String _tmpEventsUrl = _cursor.isNull(_cursorIndexOfEventsUrl) ? null : _cursor.getString(_cursorIndexOfEventsUrl);
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    // A stored 1 gives true and 0 gives false.
    final boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
    final String _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
    final int _cursorIndexOfOnlineMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineMapId");
    final String _tmpOnlineMapId = _cursor.isNull(_cursorIndexOfOnlineMapId) ? null : _cursor.getString(_cursorIndexOfOnlineMapId);
    return new AreaEntity(_tmpAreaId, _tmpRegionId, _tmpName, _tmpDetails, _tmpStreetAddress, _tmpCity, _tmpState, _tmpZip, _tmpWebsiteUrl, _tmpCampingUrl, _tmpEventsUrl, _tmpIsActive, _tmpModifiedDate, _tmpOnlineMapId);
  }

  // Summary rows come from area_summary_view, possibly joined with other tables by a raw query,
  // so absent columns (distance, areaDiscoverDetails) are left at their defaults.
  private AreaSummary __summaryCursorConverter(Cursor _cursor) {
    // getColumnIndex returns -1 for an absent column instead of throwing. That is what lets the
    // plain view query, the discover join and caller-built queries all share this converter.
    final int _cursorIndexOfAreaId = CursorUtil.getColumnIndex(_cursor, "areaId");
    // A present areaId or regionId is read with getInt and no isNull test, so a SQL NULL there
    // would also read as 0.
    final int _tmpAreaId = _cursorIndexOfAreaId == -1 ? 0 : _cursor.getInt(_cursorIndexOfAreaId);
    final int _cursorIndexOfRegionId = CursorUtil.getColumnIndex(_cursor, "regionId");
    final int _tmpRegionId = _cursorIndexOfRegionId == -1 ? 0 : _cursor.getInt(_cursorIndexOfRegionId);
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final String _tmpName = _cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName);
    final int _cursorIndexOfCity = CursorUtil.getColumnIndex(_cursor, "city");
    final String _tmpCity = _cursorIndexOfCity == -1 ? null : _cursor.getString(_cursorIndexOfCity);
    final int _cursorIndexOfState = CursorUtil.getColumnIndex(_cursor, "state");
    final String _tmpState = _cursorIndexOfState == -1 ? null : _cursor.getString(_cursorIndexOfState);
    final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndex(_cursor, "photoUrl");
    // Optional columns get two checks: -1 for a missing column and isNull for a NULL value. Both
    // give null.
    final String _tmpPhotoUrl = _cursorIndexOfPhotoUrl == -1 ? null : (_cursor.isNull(_cursorIndexOfPhotoUrl) ? null : _cursor.getString(_cursorIndexOfPhotoUrl));
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
    final Double _tmpLatitude = _cursorIndexOfLatitude == -1 ? null : (_cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getDouble(_cursorIndexOfLatitude));
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
    final Double _tmpLongitude = _cursorIndexOfLongitude == -1 ? null : (_cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getDouble(_cursorIndexOfLongitude));
    final int _cursorIndexOfDistance = CursorUtil.getColumnIndex(_cursor, "distance");
    final Double _tmpDistance = _cursorIndexOfDistance == -1 ? null : (_cursor.isNull(_cursorIndexOfDistance) ? null : _cursor.getDouble(_cursorIndexOfDistance));
    final int _cursorIndexOfHasAlerts = CursorUtil.getColumnIndex(_cursor, "hasAlerts");
    // A missing hasAlerts column reads as false, and any nonzero stored value reads as true.
    final boolean _tmpHasAlerts = _cursorIndexOfHasAlerts == -1 ? false : _cursor.getInt(_cursorIndexOfHasAlerts) != 0;
    final int _cursorIndexOfAreaDiscoverDetails = CursorUtil.getColumnIndex(_cursor, "areaDiscoverDetails");
    // Only the discover query supplies this column, by aliasing details to this name. The other
    // two view queries leave it null.
    final String _tmpAreaDiscoverDetails = _cursorIndexOfAreaDiscoverDetails == -1 ? null : (_cursor.isNull(_cursorIndexOfAreaDiscoverDetails) ? null : _cursor.getString(_cursorIndexOfAreaDiscoverDetails));
    return new AreaSummary(_tmpAreaId, _tmpRegionId, _tmpName, _tmpCity, _tmpState, _tmpPhotoUrl, _tmpLatitude, _tmpLongitude, _tmpDistance, _tmpHasAlerts, _tmpAreaDiscoverDetails);
  }

  @Override
  public Object insert(final AreaEntity obj, final Continuation<? super Unit> p1) {
    // All three insert overloads share the one replace-on-conflict adapter.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AreaEntity[] obj, final Continuation<? super Unit> p1) {
    // The array form runs the same compiled insert once for each element.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AreaEntity> objects, final Continuation<? super Unit> p1) {
    // The list form behaves like the array form, and an empty list inserts nothing.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AreaEntity obj, final Continuation<? super Unit> p1) {
    // Removes at most the one row whose areaId matches; a missing row is not an error.
    return RoomDaoSupport.write(__db, () -> __deletionAdapterOfAreaEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AreaEntity obj, final Continuation<? super Unit> p1) {
    // Writes every column of the entity over the row with its areaId; fields left null become NULL
    // in the table.
    return RoomDaoSupport.write(__db, () -> __updateAdapterOfAreaEntity.handle(obj), p1);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    // Empties area_table through the shared statement prepared in the constructor.
    return RoomDaoSupport.executeUpdateDelete(__db, __preparedStmtOfDeleteAllRecords, p0);
  }

  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // max compares modifiedDate as text, so the result is the latest value only if the stored
    // strings sort in time order. On an empty table, max yields SQL NULL.
    final String _sql = "select max(modifiedDate) from area_table";
    return RoomDaoSupport.queryString(__db, _sql, p0);
  }

  @Override
  public LiveData<AreaEntity> getArea(final int id) {
    final String _sql = "SELECT * FROM area_table WHERE areaId = ?";
    // acquire takes the count of placeholders, here 1, and the id is then bound at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // Only area_table is named for change tracking, so only a change to that table re-runs this
    // query.
    return RoomDaoSupport.liveOne(__db, _statement, this::__entityCursorConverter, "area_table");
  }

  @Override
  public LiveData<List<AreaSummary>> getAreaSummaries() {
    // COLLATE NOCASE sorts names without regard to case, so 'apple' comes before 'Bear'. Plain
    // byte order would put 'Bear' first, because 'B' sorts before 'a'.
    final String _sql = "SELECT * FROM area_summary_view ORDER BY name COLLATE NOCASE ASC";
    // Zero arguments, since this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RoomDaoSupport.liveList(__db, _statement, this::__summaryCursorConverter, "area_summary_view");
  }

  @Override
  public LiveData<List<AreaSummary>> getAreaSummaries(final int discoverId) {
    // Joins link rows to summaries on areaId and keeps only rows with the given discover id and
    // isActive = 1. GROUP BY areaId folds several link rows for one area into one summary, so two
    // links from the same area to this discover id still give one list entry.
    final String _sql = "SELECT area_summary_view.*, details AS areaDiscoverDetails FROM area_discover_table INNER JOIN area_summary_view USING (areaId) WHERE discoverId = ? AND isActive = 1 GROUP BY areaId ORDER BY name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, discoverId);
    // Both the link table and the view are named, so a change to either one re-runs the join.
    return RoomDaoSupport.liveList(__db, _statement, this::__summaryCursorConverter, "area_discover_table", "area_summary_view");
  }

  // The caller builds the SQL over area_summary_view (and area_amenity_table for the amenity
  // filter), so the LiveData observes the tables the view reads plus that one.
  @Override
  public LiveData<List<AreaSummary>> getAreaSummaries(final SupportSQLiteQuery query) {
    // The table list is fixed, so a caller query that reads a table not listed here will not
    // refresh when that table changes. The false flag means the query is not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"area_table", "area_alert_table", "alert_table", "area_photo_table", "area_latlong_table", "area_amenity_table"}, false, new Callable<List<AreaSummary>>() {
      @Override
      public List<AreaSummary> call() throws Exception {
        // The caller's query is run exactly as given; nothing is bound here.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // The list is sized from the cursor's row count, so it does not have to grow while it is
          // filled.
          final List<AreaSummary> _result = new ArrayList<AreaSummary>(_cursor.getCount());
          // The cursor starts before the first row, so an empty result gives an empty list, never
          // null.
          while(_cursor.moveToNext()) {
            _result.add(__summaryCursorConverter(_cursor));
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even when a row conversion throws.
          _cursor.close();
        }
      }
    });
  }
}
