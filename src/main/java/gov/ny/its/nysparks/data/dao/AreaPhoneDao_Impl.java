/*
 * Stores and reads phone numbers for park areas in SQLite through Room, including a description, a
 * sortOrder value and an active flag for each number. The constructor prepares insert, delete,
 * update and clear statements once over the shared database. The suspend write methods pass these
 * statements to RoomDaoSupport. Insert and update bind the same seven columns through
 * __bindColumns, and reads rebuild entities by column name. getPhone returns the active numbers of
 * one area as LiveData.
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

import gov.ny.its.nysparks.data.entity.AreaPhoneEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for area_phone_table: phone numbers shown on a park's page.
 * Writes run as suspend calls inside a transaction; reads return LiveData that re-queries when an
 * observed table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaPhoneDao_Impl implements AreaPhoneDao {
  private final RoomDatabase __db;

  // Inserting a row whose phoneId already exists replaces the stored row, so repeated syncs do not
  // create duplicates of the same phoneId.
  private final EntityInsertionAdapter<AreaPhoneEntity> __insertionAdapterOfAreaPhoneEntity;

  private final EntityDeletionOrUpdateAdapter<AreaPhoneEntity> __deletionAdapterOfAreaPhoneEntity;

  private final EntityDeletionOrUpdateAdapter<AreaPhoneEntity> __updateAdapterOfAreaPhoneEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public AreaPhoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaPhoneEntity = new EntityInsertionAdapter<AreaPhoneEntity>(__db) {
      @Override
      public String createQuery() {
        // The seven placeholders follow the table's column order, which __bindColumns must follow
        // as well.
        return "INSERT OR REPLACE INTO `area_phone_table` (`phoneId`,`areaId`,`phoneNumber`,`phoneDetails`,`sortOrder`,`isActive`,`modifiedDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaPhoneEntity value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfAreaPhoneEntity = new EntityDeletionOrUpdateAdapter<AreaPhoneEntity>(__db) {
      @Override
      public String createQuery() {
        // Only phoneId decides which row is deleted.
        return "DELETE FROM `area_phone_table` WHERE `phoneId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaPhoneEntity value) {
        stmt.bindLong(1, value.getPhoneId());
      }
    };
    this.__updateAdapterOfAreaPhoneEntity = new EntityDeletionOrUpdateAdapter<AreaPhoneEntity>(__db) {
      @Override
      public String createQuery() {
        // The eighth placeholder is the WHERE key. An entity with phoneId 40 sets phoneId to 40
        // and updates the row whose phoneId is 40.
        return "UPDATE OR ABORT `area_phone_table` SET `phoneId` = ?,`areaId` = ?,`phoneNumber` = ?,`phoneDetails` = ?,`sortOrder` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `phoneId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaPhoneEntity value) {
        __bindColumns(stmt, value);
        // The key is bound after the seven SET values, so it takes position 8.
        stmt.bindLong(8, value.getPhoneId());
      }
    };
    // Clears every phone row of every area with one reusable statement.
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from area_phone_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 7), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, AreaPhoneEntity value) {
    stmt.bindLong(1, value.getPhoneId());
    stmt.bindLong(2, value.getAreaId());
    // Both the number and its description go through bindString, which has no null branch here.
    stmt.bindString(3, value.getPhoneNumber());
    stmt.bindString(4, value.getPhoneDetails());
    // sortOrder is written as an integer column.
    stmt.bindLong(5, value.getSortOrder());
    // The boolean is stored as 1 or 0 to match the isActive = 1 test in getPhone.
    stmt.bindLong(6, value.isActive() ? 1 : 0);
    stmt.bindString(7, value.getModifiedDate());
  }

  // Maps the cursor's current row to an entity; columns are found by name.
  private AreaPhoneEntity __entityCursorConverter(Cursor _cursor) {
    // Looking columns up by name keeps the mapping valid for any query that returns these seven
    // columns. A missing column throws.
    final int _cursorIndexOfPhoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneId");
    final int _tmpPhoneId = _cursor.getInt(_cursorIndexOfPhoneId);
    final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
    final int _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
    final String _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
    final int _cursorIndexOfPhoneDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneDetails");
    final String _tmpPhoneDetails = _cursor.getString(_cursorIndexOfPhoneDetails);
    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
    // sortOrder is read back as an int, the same type the binder writes.
    final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    // Any nonzero stored value is treated as active.
    final boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
    final String _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
    return new AreaPhoneEntity(_tmpPhoneId, _tmpAreaId, _tmpPhoneNumber, _tmpPhoneDetails, _tmpSortOrder, _tmpIsActive, _tmpModifiedDate);
  }

  @Override
  public Object insert(final AreaPhoneEntity obj, final Continuation<? super Unit> p1) {
    // The insert is wrapped in a lambda and run by RoomDaoSupport.write on the caller's behalf.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaPhoneEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AreaPhoneEntity[] obj, final Continuation<? super Unit> p1) {
    // The array and list overloads apply the replace-on-conflict insert to each element in turn.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaPhoneEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AreaPhoneEntity> objects, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaPhoneEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AreaPhoneEntity obj, final Continuation<? super Unit> p1) {
    // A phoneId that is not stored affects no rows and causes no SQL error.
    return RoomDaoSupport.write(__db, () -> __deletionAdapterOfAreaPhoneEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AreaPhoneEntity obj, final Continuation<? super Unit> p1) {
    // An update whose phoneId is absent modifies nothing and does not create a row.
    return RoomDaoSupport.write(__db, () -> __updateAdapterOfAreaPhoneEntity.handle(obj), p1);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    // Wipes the table through the shared statement built in the constructor.
    return RoomDaoSupport.executeUpdateDelete(__db, __preparedStmtOfDeleteAllRecords, p0);
  }

  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // max() compares modifiedDate as text and yields NULL for an empty table.
    final String _sql = "select max(modifiedDate) from area_phone_table";
    return RoomDaoSupport.queryString(__db, _sql, p0);
  }

  @Override
  public LiveData<List<AreaPhoneEntity>> getPhone(final int areaId) {
    // The query has no ORDER BY clause, so SQLite may return the matching numbers in any order.
    // Inactive numbers are left out.
    final String _sql = "select * from area_phone_table WHERE isActive = 1 AND areaId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds the requested area to the single placeholder.
    _statement.bindLong(1, areaId);
    // The LiveData re-runs this query after writes to area_phone_table.
    return RoomDaoSupport.liveList(__db, _statement, this::__entityCursorConverter, "area_phone_table");
  }
}
