/*
 * Stores operating-hours rows for areas in area_hours_table and serves the active rows of one area
 * as LiveData. The constructor compiles the insert, delete, update and delete-all statements
 * against the shared database. Insert and update bind through __bindColumns, and reads map rows
 * back through __entityCursorConverter, so the column order in the SQL strings, the binder and the
 * converter must agree. Writes and the last-modified query pass the caller's continuation to
 * RoomDaoSupport.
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

import gov.ny.its.nysparks.data.entity.AreaHoursEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for area_hours_table: operating hours shown on a park's page.
 * Writes run as suspend calls inside a transaction; reads return LiveData that re-queries when an
 * observed table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaHoursDao_Impl implements AreaHoursDao {
  // All adapters, statements and queries in this DAO are bound to this one database instance.
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a row with an existing hoursId is replaced whole, not rejected.
  private final EntityInsertionAdapter<AreaHoursEntity> __insertionAdapterOfAreaHoursEntity;

  // Matches on hoursId alone; the other fields of the entity are ignored.
  private final EntityDeletionOrUpdateAdapter<AreaHoursEntity> __deletionAdapterOfAreaHoursEntity;

  // Finds the row by hoursId; OR ABORT stops the statement on a constraint violation.
  private final EntityDeletionOrUpdateAdapter<AreaHoursEntity> __updateAdapterOfAreaHoursEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public AreaHoursDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaHoursEntity = new EntityInsertionAdapter<AreaHoursEntity>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list defines parameters 1 to 6 used by __bindColumns.
        return "INSERT OR REPLACE INTO `area_hours_table` (`hoursId`,`areaId`,`details`,`sortOrder`,`isActive`,`modifiedDate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaHoursEntity value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfAreaHoursEntity = new EntityDeletionOrUpdateAdapter<AreaHoursEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `area_hours_table` WHERE `hoursId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaHoursEntity value) {
        stmt.bindLong(1, value.getHoursId());
      }
    };
    this.__updateAdapterOfAreaHoursEntity = new EntityDeletionOrUpdateAdapter<AreaHoursEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `area_hours_table` SET `hoursId` = ?,`areaId` = ?,`details` = ?,`sortOrder` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `hoursId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaHoursEntity value) {
        __bindColumns(stmt, value);
        // Fills the seventh placeholder, the WHERE key. Parameter 1 binds the same value, so an
        // update never changes a row's hoursId, and a missing hoursId updates nothing.
        stmt.bindLong(7, value.getHoursId());
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every hours row is removed.
        return "delete from area_hours_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 6), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, AreaHoursEntity value) {
    stmt.bindLong(1, value.getHoursId());
    stmt.bindLong(2, value.getAreaId());
    // details and modifiedDate are bound without a null check, so both must be non-null, because
    // bindString rejects null.
    stmt.bindString(3, value.getDetails());
    stmt.bindLong(4, value.getSortOrder());
    // isActive is stored as 1 or 0, which getHours filters on with isActive = 1.
    stmt.bindLong(5, value.isActive() ? 1 : 0);
    stmt.bindString(6, value.getModifiedDate());
  }

  // Maps the cursor's current row to an entity; columns are found by name.
  private AreaHoursEntity __entityCursorConverter(Cursor _cursor) {
    // getColumnIndexOrThrow throws on a missing column, so the query feeding this converter must
    // select all six columns, as select * does.
    final int _cursorIndexOfHoursId = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursId");
    final int _tmpHoursId = _cursor.getInt(_cursorIndexOfHoursId);
    final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
    final int _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
    final String _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
    final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    // Any nonzero stored value reads as true.
    final boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
    final String _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
    return new AreaHoursEntity(_tmpHoursId, _tmpAreaId, _tmpDetails, _tmpSortOrder, _tmpIsActive, _tmpModifiedDate);
  }

  @Override
  public Object insert(final AreaHoursEntity obj, final Continuation<? super Unit> p1) {
    // All three insert overloads share the replace-on-conflict adapter; the array and list forms
    // run its statement once for each element.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaHoursEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AreaHoursEntity[] obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaHoursEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AreaHoursEntity> objects, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaHoursEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AreaHoursEntity obj, final Continuation<? super Unit> p1) {
    // Removes at most one row; an hoursId that is not stored is not an error.
    return RoomDaoSupport.write(__db, () -> __deletionAdapterOfAreaHoursEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AreaHoursEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __updateAdapterOfAreaHoursEntity.handle(obj), p1);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    // Empties the table through the statement compiled once in the constructor.
    return RoomDaoSupport.executeUpdateDelete(__db, __preparedStmtOfDeleteAllRecords, p0);
  }

  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // max compares modifiedDate as text, so it is the latest value only if the strings sort in
    // time order. An empty table yields SQL NULL.
    final String _sql = "select max(modifiedDate) from area_hours_table";
    return RoomDaoSupport.queryString(__db, _sql, p0);
  }

  @Override
  public LiveData<List<AreaHoursEntity>> getHours(final int areaId) {
    // Returns only the active rows of the one area. There is no ORDER BY, so the rows come back in
    // whatever order SQLite yields, whatever their sortOrder values.
    final String _sql = "select * from area_hours_table WHERE isActive = 1 AND areaId = ?";
    // One argument, for the areaId placeholder at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, areaId);
    // Re-runs only when area_hours_table changes.
    return RoomDaoSupport.liveList(__db, _statement, this::__entityCursorConverter, "area_hours_table");
  }
}
