/*
 * Stores and reads map points for park areas in SQLite through Room, including latitude,
 * longitude, a title and optional details. Insert and update share __bindColumns, delete binds
 * only the row key, and reads rebuild entities with __entityCursorConverter. The row key column is
 * latlongId, but on the entity side it is read and written through getRegionId and the first
 * constructor argument. Both the binder and the converter must keep that pairing, or a row written
 * out will not read back with the same key. getLatlongs returns the active points of one area.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import gov.ny.its.nysparks.data.entity.AreaLatlongEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for area_latlong_table: map points of a park. Writes run as
 * suspend calls inside a transaction; reads return LiveData that re-queries when an observed table
 * changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaLatlongDao_Impl implements AreaLatlongDao {
  private final RoomDatabase __db;

  // The insert statement replaces any existing row that clashes on its key, so syncing the same
  // point twice leaves one row.
  private final EntityInsertionAdapter<AreaLatlongEntity> __insertionAdapterOfAreaLatlongEntity;

  private final EntityDeletionOrUpdateAdapter<AreaLatlongEntity> __deletionAdapterOfAreaLatlongEntity;

  private final EntityDeletionOrUpdateAdapter<AreaLatlongEntity> __updateAdapterOfAreaLatlongEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public AreaLatlongDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaLatlongEntity = new EntityInsertionAdapter<AreaLatlongEntity>(__db) {
      @Override
      public String createQuery() {
        // There are eight placeholders, filled in this same column order by __bindColumns.
        return "INSERT OR REPLACE INTO `area_latlong_table` (`latlongId`,`areaId`,`latitude`,`longitude`,`title`,`details`,`isActive`,`modifiedDate`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaLatlongEntity value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfAreaLatlongEntity = new EntityDeletionOrUpdateAdapter<AreaLatlongEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `area_latlong_table` WHERE `latlongId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaLatlongEntity value) {
        // The latlongId key is bound from getRegionId, which is the same value the converter reads
        // out of latlongId, so an entity loaded from this table deletes its own row.
        stmt.bindLong(1, value.getRegionId());
      }
    };
    this.__updateAdapterOfAreaLatlongEntity = new EntityDeletionOrUpdateAdapter<AreaLatlongEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 8 set the columns and parameter 9 selects the row by latlongId.
        return "UPDATE OR ABORT `area_latlong_table` SET `latlongId` = ?,`areaId` = ?,`latitude` = ?,`longitude` = ?,`title` = ?,`details` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `latlongId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaLatlongEntity value) {
        __bindColumns(stmt, value);
        // The key is bound a second time, as parameter 9 after the eight SET values, from the same
        // getRegionId value as parameter 1.
        stmt.bindLong(9, value.getRegionId());
      }
    };
    // This shared statement clears every map point of every area in one call.
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from area_latlong_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 8), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, AreaLatlongEntity value) {
    // Parameter 1 fills latlongId, taking the entity's getRegionId value.
    stmt.bindLong(1, value.getRegionId());
    stmt.bindLong(2, value.getAreaId());
    // Coordinates are bound as doubles, which SQLite stores as 8-byte floating-point REAL values,
    // so no precision is lost.
    stmt.bindDouble(3, value.getLatitude());
    stmt.bindDouble(4, value.getLongitude());
    stmt.bindString(5, value.getTitle());
    // details is the only column in this class that the binder allows to be null. A null value is
    // stored as SQL NULL instead of being passed to bindString.
    if (value.getDetails() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getDetails());
    }
    stmt.bindLong(7, value.isActive() ? 1 : 0);
    stmt.bindString(8, value.getModifiedDate());
  }

  // Maps the cursor's current row to an entity; columns are found by name.
  private AreaLatlongEntity __entityCursorConverter(Cursor _cursor) {
    final int _cursorIndexOfLatlongId = CursorUtil.getColumnIndexOrThrow(_cursor, "latlongId");
    // The latlongId column value is carried into the entity's first constructor argument, the same
    // one getRegionId returns when the entity is written back.
    final int _tmpRegionId = _cursor.getInt(_cursorIndexOfLatlongId);
    final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
    final int _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
    final double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
    final double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
    // Checking isNull first keeps a stored NULL as a Java null, matching the bindNull branch in
    // __bindColumns.
    final String _tmpDetails = _cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails);
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    final boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
    final String _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
    // The constructor arguments follow the column order of the table.
    return new AreaLatlongEntity(_tmpRegionId, _tmpAreaId, _tmpLatitude, _tmpLongitude, _tmpTitle, _tmpDetails, _tmpIsActive, _tmpModifiedDate);
  }

  @Override
  public Object insert(final AreaLatlongEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaLatlongEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AreaLatlongEntity[] obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaLatlongEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AreaLatlongEntity> objects, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaLatlongEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AreaLatlongEntity obj, final Continuation<? super Unit> p1) {
    // The delete runs through the same RoomDaoSupport.write path as inserts and updates. An
    // unknown key removes no rows.
    return RoomDaoSupport.write(__db, () -> __deletionAdapterOfAreaLatlongEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AreaLatlongEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __updateAdapterOfAreaLatlongEntity.handle(obj), p1);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    return RoomDaoSupport.executeUpdateDelete(__db, __preparedStmtOfDeleteAllRecords, p0);
  }

  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // As with the other tables, max() compares the dates as text and returns NULL when the table
    // has no rows.
    final String _sql = "select max(modifiedDate) from area_latlong_table";
    return RoomDaoSupport.queryString(__db, _sql, p0);
  }

  @Override
  public LiveData<List<AreaLatlongEntity>> getLatlongs(final int areaId) {
    // The query has no ORDER BY clause, so SQLite returns the matching points in no guaranteed
    // order. Inactive points are filtered out.
    final String _sql = "select * from area_latlong_table WHERE isActive = 1 AND areaId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, areaId);
    // Changes to area_latlong_table make the LiveData run the query again with the same bound
    // areaId.
    return RoomDaoSupport.liveList(__db, _statement, this::__entityCursorConverter, "area_latlong_table");
  }
}
