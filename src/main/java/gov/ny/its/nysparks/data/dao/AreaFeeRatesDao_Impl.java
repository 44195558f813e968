/*
 * Stores fee-rate rows for areas in area_fee_rates_table and serves the active rows of one area as
 * LiveData. The constructor compiles the insert, delete, update and delete-all statements against
 * the shared database. Insert and update bind through __bindColumns, and reads map rows back
 * through __entityCursorConverter, so the column order in the SQL strings, the binder and the
 * converter must stay in step. Writes and the last-modified query pass the caller's continuation
 * to RoomDaoSupport, and the per-area read returns LiveData built from a pooled query.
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

import gov.ny.its.nysparks.data.entity.AreaFeeRatesEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for area_fee_rates_table: fee rates shown on a park's page.
 * Writes run as suspend calls inside a transaction; reads return LiveData that re-queries when an
 * observed table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaFeeRatesDao_Impl implements AreaFeeRatesDao {
  // All adapters, statements and queries in this DAO are bound to this one database instance.
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a row with an existing feeRateId is replaced whole, not rejected.
  private final EntityInsertionAdapter<AreaFeeRatesEntity> __insertionAdapterOfAreaFeeRatesEntity;

  // Matches on feeRateId alone; the other fields of the entity are ignored.
  private final EntityDeletionOrUpdateAdapter<AreaFeeRatesEntity> __deletionAdapterOfAreaFeeRatesEntity;

  // Finds the row by feeRateId; OR ABORT stops the statement on a constraint violation.
  private final EntityDeletionOrUpdateAdapter<AreaFeeRatesEntity> __updateAdapterOfAreaFeeRatesEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public AreaFeeRatesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaFeeRatesEntity = new EntityInsertionAdapter<AreaFeeRatesEntity>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list defines parameters 1 to 7, which __bindColumns fills in
        // the same order.
        return "INSERT OR REPLACE INTO `area_fee_rates_table` (`feeRateId`,`areaId`,`title`,`details`,`sortOrder`,`isActive`,`modifiedDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaFeeRatesEntity value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfAreaFeeRatesEntity = new EntityDeletionOrUpdateAdapter<AreaFeeRatesEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `area_fee_rates_table` WHERE `feeRateId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaFeeRatesEntity value) {
        stmt.bindLong(1, value.getFeeRateId());
      }
    };
    this.__updateAdapterOfAreaFeeRatesEntity = new EntityDeletionOrUpdateAdapter<AreaFeeRatesEntity>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: 1 to 7 for the SET list and 8 for the WHERE key.
        return "UPDATE OR ABORT `area_fee_rates_table` SET `feeRateId` = ?,`areaId` = ?,`title` = ?,`details` = ?,`sortOrder` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `feeRateId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaFeeRatesEntity value) {
        __bindColumns(stmt, value);
        // Parameter 8 repeats the key from parameter 1, so the row keeps its feeRateId; a
        // feeRateId with no row updates nothing.
        stmt.bindLong(8, value.getFeeRateId());
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every fee-rate row is removed.
        return "delete from area_fee_rates_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 7), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, AreaFeeRatesEntity value) {
    stmt.bindLong(1, value.getFeeRateId());
    stmt.bindLong(2, value.getAreaId());
    // Every text column here, including title and details, is bound without a null check, so none
    // may be null; bindString rejects null.
    stmt.bindString(3, value.getTitle());
    stmt.bindString(4, value.getDetails());
    stmt.bindLong(5, value.getSortOrder());
    // isActive is stored as 1 or 0, which getFeeRates filters on with isActive = 1.
    stmt.bindLong(6, value.isActive() ? 1 : 0);
    stmt.bindString(7, value.getModifiedDate());
  }

  // Maps the cursor's current row to an entity; columns are found by name.
  private AreaFeeRatesEntity __entityCursorConverter(Cursor _cursor) {
    // getColumnIndexOrThrow throws on a missing column, so the query feeding this converter must
    // select all seven columns, as select * does.
    final int _cursorIndexOfFeeRateId = CursorUtil.getColumnIndexOrThrow(_cursor, "feeRateId");
    final int _tmpFeeRateId = _cursor.getInt(_cursorIndexOfFeeRateId);
    final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
    final int _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
    final String _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
    final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    // Any nonzero stored value reads as true.
    final boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
    final String _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
    return new AreaFeeRatesEntity(_tmpFeeRateId, _tmpAreaId, _tmpTitle, _tmpDetails, _tmpSortOrder, _tmpIsActive, _tmpModifiedDate);
  }

  @Override
  public Object insert(final AreaFeeRatesEntity obj, final Continuation<? super Unit> p1) {
    // All three insert overloads share the replace-on-conflict adapter; the array and list forms
    // run its statement once for each element.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaFeeRatesEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AreaFeeRatesEntity[] obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaFeeRatesEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AreaFeeRatesEntity> objects, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaFeeRatesEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AreaFeeRatesEntity obj, final Continuation<? super Unit> p1) {
    // Removes at most one row; a feeRateId that is not stored is not an error.
    return RoomDaoSupport.write(__db, () -> __deletionAdapterOfAreaFeeRatesEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AreaFeeRatesEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __updateAdapterOfAreaFeeRatesEntity.handle(obj), p1);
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
    final String _sql = "select max(modifiedDate) from area_fee_rates_table";
    return RoomDaoSupport.queryString(__db, _sql, p0);
  }

  @Override
  public LiveData<List<AreaFeeRatesEntity>> getFeeRates(final int areaId) {
    // Returns only the active rows of the one area. There is no ORDER BY, so the rows come back in
    // whatever order SQLite yields, whatever their sortOrder values.
    final String _sql = "select * from area_fee_rates_table WHERE isActive = 1 AND areaId = ?";
    // One argument, for the areaId placeholder at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, areaId);
    // Re-runs only when area_fee_rates_table changes.
    return RoomDaoSupport.liveList(__db, _statement, this::__entityCursorConverter, "area_fee_rates_table");
  }
}
