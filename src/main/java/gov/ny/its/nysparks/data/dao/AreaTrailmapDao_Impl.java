/*
 * Maps rows of area_trailmap_table to and from AreaTrailmapEntity. The constructor builds insert,
 * delete and update adapters plus a reusable delete-all statement, all over one database. Insert
 * and update fill their parameters through __bindColumns, and the area query builds entities
 * through __entityCursorConverter. Every insert, delete and update hands its adapter call as a
 * lambda, with the caller's Continuation, to RoomDaoSupport.write; delete-all, the date query and
 * the list query use other RoomDaoSupport helpers.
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

import gov.ny.its.nysparks.data.entity.AreaTrailmapEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for area_trailmap_table: trail map documents of a park. Writes
 * run as suspend calls inside a transaction; reads return LiveData that re-queries when an observed
 * table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaTrailmapDao_Impl implements AreaTrailmapDao {
  // Shared by every adapter and statement below and passed to each RoomDaoSupport call.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AreaTrailmapEntity> __insertionAdapterOfAreaTrailmapEntity;

  private final EntityDeletionOrUpdateAdapter<AreaTrailmapEntity> __deletionAdapterOfAreaTrailmapEntity;

  private final EntityDeletionOrUpdateAdapter<AreaTrailmapEntity> __updateAdapterOfAreaTrailmapEntity;

  // Holds a statement with no parameters, so one compiled copy can serve every deleteAllRecords
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public AreaTrailmapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaTrailmapEntity = new EntityInsertionAdapter<AreaTrailmapEntity>(__db) {
      @Override
      public String createQuery() {
        // On a key conflict OR REPLACE drops the stored row and writes the new one, so inserting a
        // record that is already stored refreshes it instead of failing. The six placeholders
        // follow the order __bindColumns writes.
        return "INSERT OR REPLACE INTO `area_trailmap_table` (`trailmapId`,`areaId`,`docUrl`,`docTitle`,`isActive`,`modifiedDate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaTrailmapEntity value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfAreaTrailmapEntity = new EntityDeletionOrUpdateAdapter<AreaTrailmapEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `area_trailmap_table` WHERE `trailmapId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaTrailmapEntity value) {
        // Only the key is bound, so the other fields of the entity play no part; any entity
        // carrying the right trailmapId removes that row.
        stmt.bindLong(1, value.getTrailmapId());
      }
    };
    this.__updateAdapterOfAreaTrailmapEntity = new EntityDeletionOrUpdateAdapter<AreaTrailmapEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 6 set every column and parameter 7 picks the row. OR ABORT makes a
        // constraint violation fail this statement and undo its changes instead of replacing rows.
        return "UPDATE OR ABORT `area_trailmap_table` SET `trailmapId` = ?,`areaId` = ?,`docUrl` = ?,`docTitle` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `trailmapId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaTrailmapEntity value) {
        __bindColumns(stmt, value);
        // Example: an entity with trailmapId 5 binds 5 at parameters 1 and 7, so row 5 is
        // rewritten in place; with no row 5 the update matches nothing.
        stmt.bindLong(7, value.getTrailmapId());
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from area_trailmap_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 6), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, AreaTrailmapEntity value) {
    stmt.bindLong(1, value.getTrailmapId());
    stmt.bindLong(2, value.getAreaId());
    stmt.bindString(3, value.getDocUrl());
    stmt.bindString(4, value.getDocTitle());
    // Booleans are stored as 1 or 0, and the converter reads any non-zero value back as true.
    stmt.bindLong(5, value.isActive() ? 1 : 0);
    stmt.bindString(6, value.getModifiedDate());
  }

  // Maps the cursor's current row to an entity; columns are found by name.
  private AreaTrailmapEntity __entityCursorConverter(Cursor _cursor) {
    // getColumnIndexOrThrow throws when a column is absent, so this converter only suits queries
    // that return all six columns, such as the SELECT * below.
    final int _cursorIndexOfTrailmapId = CursorUtil.getColumnIndexOrThrow(_cursor, "trailmapId");
    final int _tmpTrailmapId = _cursor.getInt(_cursorIndexOfTrailmapId);
    final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
    final int _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
    final int _cursorIndexOfDocUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "docUrl");
    final String _tmpDocUrl = _cursor.getString(_cursorIndexOfDocUrl);
    final int _cursorIndexOfDocTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "docTitle");
    final String _tmpDocTitle = _cursor.getString(_cursorIndexOfDocTitle);
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    final boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
    final String _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
    return new AreaTrailmapEntity(_tmpTrailmapId, _tmpAreaId, _tmpDocUrl, _tmpDocTitle, _tmpIsActive, _tmpModifiedDate);
  }

  @Override
  public Object insert(final AreaTrailmapEntity obj, final Continuation<? super Unit> p1) {
    // The Object return follows the Kotlin suspend convention; the insert runs only when
    // RoomDaoSupport.write invokes the lambda.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaTrailmapEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AreaTrailmapEntity[] obj, final Continuation<? super Unit> p1) {
    // The array and list overloads insert each element with the same OR REPLACE statement; an
    // empty array or list inserts nothing.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaTrailmapEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AreaTrailmapEntity> objects, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaTrailmapEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AreaTrailmapEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __deletionAdapterOfAreaTrailmapEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AreaTrailmapEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __updateAdapterOfAreaTrailmapEntity.handle(obj), p1);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    // Removes every row, whatever its areaId or isActive value.
    return RoomDaoSupport.executeUpdateDelete(__db, __preparedStmtOfDeleteAllRecords, p0);
  }

  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // max compares the text values as strings, e.g. "9" ranks above "10", so the result is the
    // newest date only if the stored format sorts that way. On an empty table it yields a single
    // NULL.
    final String _sql = "select max(modifiedDate) from area_trailmap_table";
    return RoomDaoSupport.queryString(__db, _sql, p0);
  }

  @Override
  public LiveData<List<AreaTrailmapEntity>> getTrailmaps(final int areaId) {
    // Rows with isActive 0 stay stored but are left out here.
    final String _sql = "select * from area_trailmap_table WHERE isActive = 1 AND areaId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, areaId);
    // Passes area_trailmap_table as the table to observe and maps each row with
    // __entityCursorConverter.
    return RoomDaoSupport.liveList(__db, _statement, this::__entityCursorConverter, "area_trailmap_table");
  }
}
