/*
 * Stores and reads nature center details for park areas in SQLite through Room. Each row holds an
 * infoId key, the area it belongs to, the detail text, an active flag and a modification date. The
 * constructor prepares the insert, delete, update and clear-table statements once over the shared
 * database. The suspend methods hand these statements to RoomDaoSupport, and getNatureCenterInfo
 * maps the active rows for one area back into entities through __entityCursorConverter.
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

import gov.ny.its.nysparks.data.entity.AreaNatureCenterEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for area_naturecenter_table: nature center details shown on a
 * park's page. Writes run as suspend calls inside a transaction; reads return LiveData that re-
 * queries when an observed table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaNatureCenterDao_Impl implements AreaNatureCenterDao {
  private final RoomDatabase __db;

  // Inserting an entity whose infoId already exists replaces the stored row instead of raising a
  // conflict.
  private final EntityInsertionAdapter<AreaNatureCenterEntity> __insertionAdapterOfAreaNatureCenterEntity;

  private final EntityDeletionOrUpdateAdapter<AreaNatureCenterEntity> __deletionAdapterOfAreaNatureCenterEntity;

  private final EntityDeletionOrUpdateAdapter<AreaNatureCenterEntity> __updateAdapterOfAreaNatureCenterEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public AreaNatureCenterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaNatureCenterEntity = new EntityInsertionAdapter<AreaNatureCenterEntity>(__db) {
      @Override
      public String createQuery() {
        // The five placeholders match the five entity fields that __bindColumns binds.
        return "INSERT OR REPLACE INTO `area_naturecenter_table` (`infoId`,`areaId`,`details`,`isActive`,`modifiedDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaNatureCenterEntity value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfAreaNatureCenterEntity = new EntityDeletionOrUpdateAdapter<AreaNatureCenterEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are removed by infoId only.
        return "DELETE FROM `area_naturecenter_table` WHERE `infoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaNatureCenterEntity value) {
        stmt.bindLong(1, value.getInfoId());
      }
    };
    this.__updateAdapterOfAreaNatureCenterEntity = new EntityDeletionOrUpdateAdapter<AreaNatureCenterEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter 6 is the key in the WHERE clause. For an entity with infoId 3, the statement
        // sets infoId to 3 and updates the row whose infoId is 3.
        return "UPDATE OR ABORT `area_naturecenter_table` SET `infoId` = ?,`areaId` = ?,`details` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `infoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaNatureCenterEntity value) {
        __bindColumns(stmt, value);
        // Rebinding infoId as parameter 6 is what targets the update; leaving it unbound would
        // make the WHERE clause match no row.
        stmt.bindLong(6, value.getInfoId());
      }
    };
    // With no WHERE clause, this empties the table for every area at once.
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from area_naturecenter_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 5), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, AreaNatureCenterEntity value) {
    stmt.bindLong(1, value.getInfoId());
    stmt.bindLong(2, value.getAreaId());
    // Detail text goes through bindString, which unlike the map-point binder has no null branch.
    stmt.bindString(3, value.getDetails());
    // The active flag is stored as 1 or 0 so the read query can filter with isActive = 1.
    stmt.bindLong(4, value.isActive() ? 1 : 0);
    stmt.bindString(5, value.getModifiedDate());
  }

  // Maps the cursor's current row to an entity; columns are found by name.
  private AreaNatureCenterEntity __entityCursorConverter(Cursor _cursor) {
    // Each column index is looked up by name, so reordering the table's columns does not affect
    // this mapping. A missing column throws instead.
    final int _cursorIndexOfInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "infoId");
    final int _tmpInfoId = _cursor.getInt(_cursorIndexOfInfoId);
    final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
    final int _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
    final String _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    // Any nonzero integer in isActive reads back as true.
    final boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
    final String _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
    // Rebuilds the entity with its constructor arguments in table column order.
    return new AreaNatureCenterEntity(_tmpInfoId, _tmpAreaId, _tmpDetails, _tmpIsActive, _tmpModifiedDate);
  }

  @Override
  public Object insert(final AreaNatureCenterEntity obj, final Continuation<? super Unit> p1) {
    // Single, array and list inserts all use the same adapter, so each one gets
    // replace-on-conflict behaviour.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaNatureCenterEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AreaNatureCenterEntity[] obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaNatureCenterEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AreaNatureCenterEntity> objects, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaNatureCenterEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AreaNatureCenterEntity obj, final Continuation<? super Unit> p1) {
    // Deleting an entity whose infoId is absent affects zero rows and reports no SQL error.
    return RoomDaoSupport.write(__db, () -> __deletionAdapterOfAreaNatureCenterEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AreaNatureCenterEntity obj, final Continuation<? super Unit> p1) {
    // An update on an infoId that is not stored changes nothing; it does not insert the row.
    return RoomDaoSupport.write(__db, () -> __updateAdapterOfAreaNatureCenterEntity.handle(obj), p1);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    // Runs the shared clear-table statement through RoomDaoSupport with the caller's continuation.
    return RoomDaoSupport.executeUpdateDelete(__db, __preparedStmtOfDeleteAllRecords, p0);
  }

  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // The maximum is taken over text values, so it is the latest date only if dates are stored in
    // a format that sorts in time order. An empty table yields NULL.
    final String _sql = "select max(modifiedDate) from area_naturecenter_table";
    return RoomDaoSupport.queryString(__db, _sql, p0);
  }

  @Override
  public LiveData<List<AreaNatureCenterEntity>> getNatureCenterInfo(final int areaId) {
    // The query has no ORDER BY clause, so when an area has several active rows their order is not
    // guaranteed.
    final String _sql = "select * from area_naturecenter_table WHERE isActive = 1 AND areaId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // areaId fills the single placeholder that acquire reserved.
    _statement.bindLong(1, areaId);
    // Re-runs when area_naturecenter_table changes and delivers the active rows for the bound
    // area.
    return RoomDaoSupport.liveList(__db, _statement, this::__entityCursorConverter, "area_naturecenter_table");
  }
}
