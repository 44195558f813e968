/*
 * Stores and reads know-before-you-go notes for park areas in SQLite through Room. The constructor
 * builds one adapter for each kind of write over the shared RoomDatabase. Each suspend method
 * passes its adapter call or query to RoomDaoSupport together with the caller's continuation.
 * Insert and update bind the same six columns through __bindColumns, while delete binds only
 * kbygId. Reads turn rows back into entities with __entityCursorConverter. getLastUpdatedDate
 * returns the largest stored modifiedDate, and getKbygs returns the active notes of one area
 * sorted by title.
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

import gov.ny.its.nysparks.data.entity.AreaKbygEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for area_kbyg_table: know-before-you-go notes shown on a park's
 * page. Writes run as suspend calls inside a transaction; reads return LiveData that re-queries
 * when an observed table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaKbygDao_Impl implements AreaKbygDao {
  // Every adapter and prepared statement below is created against this database, and the same
  // database is passed to every RoomDaoSupport call.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AreaKbygEntity> __insertionAdapterOfAreaKbygEntity;

  private final EntityDeletionOrUpdateAdapter<AreaKbygEntity> __deletionAdapterOfAreaKbygEntity;

  private final EntityDeletionOrUpdateAdapter<AreaKbygEntity> __updateAdapterOfAreaKbygEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public AreaKbygDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that clashes with an existing row's key or unique constraint
    // replaces that row instead of failing. Re-inserting a note with a kbygId already stored
    // therefore overwrites the stored copy.
    this.__insertionAdapterOfAreaKbygEntity = new EntityInsertionAdapter<AreaKbygEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `area_kbyg_table` (`kbygId`,`areaId`,`title`,`details`,`isActive`,`modifiedDate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaKbygEntity value) {
        __bindColumns(stmt, value);
      }
    };
    // Deletion matches on kbygId alone, so the entity's other fields do not need to equal the
    // stored row.
    this.__deletionAdapterOfAreaKbygEntity = new EntityDeletionOrUpdateAdapter<AreaKbygEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `area_kbyg_table` WHERE `kbygId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaKbygEntity value) {
        stmt.bindLong(1, value.getKbygId());
      }
    };
    // UPDATE OR ABORT stops the statement if it would break a constraint. Parameters 1 to 6 carry
    // the new values and parameter 7 picks the row, so an entity whose kbygId matches no row
    // changes nothing.
    this.__updateAdapterOfAreaKbygEntity = new EntityDeletionOrUpdateAdapter<AreaKbygEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `area_kbyg_table` SET `kbygId` = ?,`areaId` = ?,`title` = ?,`details` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `kbygId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaKbygEntity value) {
        __bindColumns(stmt, value);
        // The WHERE key comes after the six SET values. An entity with kbygId 12 binds 12 at both
        // parameter 1 and parameter 7, so the key is written back unchanged.
        stmt.bindLong(7, value.getKbygId());
      }
    };
    // A single statement object is reused on each call. It has no WHERE clause and empties the
    // whole table.
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from area_kbyg_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 6), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, AreaKbygEntity value) {
    stmt.bindLong(1, value.getKbygId());
    stmt.bindLong(2, value.getAreaId());
    stmt.bindString(3, value.getTitle());
    stmt.bindString(4, value.getDetails());
    // Booleans are stored as integers, 1 for true and 0 for false, which is the value the isActive
    // = 1 filter in getKbygs tests.
    stmt.bindLong(5, value.isActive() ? 1 : 0);
    stmt.bindString(6, value.getModifiedDate());
  }

  // Maps the cursor's current row to an entity; columns are found by name.
  private AreaKbygEntity __entityCursorConverter(Cursor _cursor) {
    // getColumnIndexOrThrow throws if the result set lacks the named column, so this converter
    // only suits queries that return all six columns, such as select *. The indexes are looked up
    // again for every row converted.
    final int _cursorIndexOfKbygId = CursorUtil.getColumnIndexOrThrow(_cursor, "kbygId");
    final int _tmpKbygId = _cursor.getInt(_cursorIndexOfKbygId);
    final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
    final int _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
    final String _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    // Any nonzero stored value reads back as true, not only 1.
    final boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
    final String _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
    return new AreaKbygEntity(_tmpKbygId, _tmpAreaId, _tmpTitle, _tmpDetails, _tmpIsActive, _tmpModifiedDate);
  }

  @Override
  public Object insert(final AreaKbygEntity obj, final Continuation<? super Unit> p1) {
    // The adapter call is wrapped in a lambda so that RoomDaoSupport.write decides when it runs.
    // The Object return follows the Kotlin suspend-function calling convention.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaKbygEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AreaKbygEntity[] obj, final Continuation<? super Unit> p1) {
    // The array and list overloads run the same replace-on-conflict statement once for each
    // element.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaKbygEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AreaKbygEntity> objects, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaKbygEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AreaKbygEntity obj, final Continuation<? super Unit> p1) {
    // A kbygId that matches no row deletes nothing and raises no SQL error.
    return RoomDaoSupport.write(__db, () -> __deletionAdapterOfAreaKbygEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AreaKbygEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __updateAdapterOfAreaKbygEntity.handle(obj), p1);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    return RoomDaoSupport.executeUpdateDelete(__db, __preparedStmtOfDeleteAllRecords, p0);
  }

  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // max() on text compares strings character by character, so it picks the newest date only when
    // modifiedDate is written in a format that sorts in time order. On an empty table the query
    // yields a single NULL.
    final String _sql = "select max(modifiedDate) from area_kbyg_table";
    return RoomDaoSupport.queryString(__db, _sql, p0);
  }

  @Override
  public LiveData<List<AreaKbygEntity>> getKbygs(final int areaId) {
    // Inactive notes stay in the table but are left out of this read. COLLATE NOCASE ignores ASCII
    // case when sorting, so "beach" sorts before "Camping" instead of after it.
    final String _sql = "select * from area_kbyg_table WHERE isActive = 1 AND areaId = ? ORDER BY title COLLATE NOCASE ASC";
    // acquire gets a query object sized for one argument, and the next line binds areaId to that
    // argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, areaId);
    // The table name given here decides which writes cause the query to run again; writes to other
    // tables do not.
    return RoomDaoSupport.liveList(__db, _statement, this::__entityCursorConverter, "area_kbyg_table");
  }
}
