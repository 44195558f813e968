/*
 * Keeps regions in region_table and reads them back as RegionEntity objects. The constructor
 * builds insert, delete and update adapters and a reusable delete-all statement over one database.
 * Insert and update bind the four columns through __bindColumns, and both reads map rows with
 * __entityCursorConverter. Every insert, delete and update reaches RoomDaoSupport.write as a
 * lambda with the caller's Continuation.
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

import gov.ny.its.nysparks.data.entity.RegionEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for region_table: regions for the region filter. Writes run as
 * suspend calls inside a transaction; reads return LiveData that re-queries when an observed table
 * changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RegionDao_Impl implements RegionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RegionEntity> __insertionAdapterOfRegionEntity;

  private final EntityDeletionOrUpdateAdapter<RegionEntity> __deletionAdapterOfRegionEntity;

  private final EntityDeletionOrUpdateAdapter<RegionEntity> __updateAdapterOfRegionEntity;

  // Has no parameters, so one compiled copy serves every deleteAllRecords call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public RegionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegionEntity = new EntityInsertionAdapter<RegionEntity>(__db) {
      @Override
      public String createQuery() {
        // On a key conflict OR REPLACE removes the stored row and writes the new one, so
        // re-inserting a stored region refreshes it instead of failing.
        return "INSERT OR REPLACE INTO `region_table` (`regionId`,`name`,`isActive`,`modifiedDate`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionEntity value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfRegionEntity = new EntityDeletionOrUpdateAdapter<RegionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `region_table` WHERE `regionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionEntity value) {
        // Only regionId is bound; the name and other fields play no part in which row is removed.
        stmt.bindLong(1, value.getRegionId());
      }
    };
    this.__updateAdapterOfRegionEntity = new EntityDeletionOrUpdateAdapter<RegionEntity>(__db) {
      @Override
      public String createQuery() {
        // With four SET parameters from __bindColumns, the WHERE key is parameter 5. OR ABORT
        // fails the statement on a constraint violation.
        return "UPDATE OR ABORT `region_table` SET `regionId` = ?,`name` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `regionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionEntity value) {
        __bindColumns(stmt, value);
        // Example: regionId 4 is bound at 1 and 5, so row 4 keeps its id and takes the new name,
        // flag and date.
        stmt.bindLong(5, value.getRegionId());
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM region_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 4), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, RegionEntity value) {
    stmt.bindLong(1, value.getRegionId());
    stmt.bindString(2, value.getName());
    // Stored as 1 or 0; the converter reads any non-zero value as true.
    stmt.bindLong(3, value.isActive() ? 1 : 0);
    stmt.bindString(4, value.getModifiedDate());
  }

  // Maps the cursor's current row to an entity; columns are found by name.
  private RegionEntity __entityCursorConverter(Cursor _cursor) {
    // getColumnIndexOrThrow throws if a column is absent, so the converter suits only queries
    // returning all four columns, like the SELECT * reads here.
    final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
    final int _tmpRegionId = _cursor.getInt(_cursorIndexOfRegionId);
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final String _tmpName = _cursor.getString(_cursorIndexOfName);
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    final boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
    final String _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
    return new RegionEntity(_tmpRegionId, _tmpName, _tmpIsActive, _tmpModifiedDate);
  }

  @Override
  public Object insert(final RegionEntity obj, final Continuation<? super Unit> p1) {
    // The Object return follows the Kotlin suspend convention; the insert runs only when
    // RoomDaoSupport.write calls the lambda.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfRegionEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final RegionEntity[] obj, final Continuation<? super Unit> p1) {
    // Each element of the array or list goes through the same OR REPLACE statement; an empty one
    // inserts nothing.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfRegionEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends RegionEntity> objects, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfRegionEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final RegionEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __deletionAdapterOfRegionEntity.handle(obj), p1);
  }

  @Override
  public Object update(final RegionEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __updateAdapterOfRegionEntity.handle(obj), p1);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    // Removes every region through the shared statement.
    return RoomDaoSupport.executeUpdateDelete(__db, __preparedStmtOfDeleteAllRecords, p0);
  }

  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // Sorts descending and keeps one row rather than using max, so an empty table gives no row at
    // all where max would give one NULL row. Ordering compares the stored text, so it finds the
    // latest date only if the format sorts in time order.
    final String _sql = "SELECT modifiedDate FROM region_table ORDER BY modifiedDate DESC LIMIT 1 ";
    return RoomDaoSupport.queryString(__db, _sql, p0);
  }

  @Override
  public LiveData<RegionEntity> getRegion(final int id) {
    final String _sql = "SELECT * FROM region_table WHERE regionId = ?";
    // One placeholder, so acquire is sized for one argument and the id fills it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return RoomDaoSupport.liveOne(__db, _statement, this::__entityCursorConverter, "region_table");
  }

  @Override
  public LiveData<List<RegionEntity>> getRegions() {
    // Regions come back oldest-modified first, not by name; rows with equal dates have no set
    // order.
    final String _sql = "SELECT * FROM region_table ORDER BY modifiedDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RoomDaoSupport.liveList(__db, _statement, this::__entityCursorConverter, "region_table");
  }
}
