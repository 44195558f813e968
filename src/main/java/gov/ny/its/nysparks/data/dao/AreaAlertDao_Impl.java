/*
 * Implements the area-alert link DAO over Room. The constructor prepares insert, delete and update
 * adapters and a shared delete-all statement, and each suspend method passes one of these to
 * RoomDaoSupport. Each link row ties an areaId to an alertId under its own xrefId key. There are
 * no LiveData reads here; the only query returns the newest modifiedDate.
 */
package gov.ny.its.nysparks.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import gov.ny.its.nysparks.data.entity.AreaAlertEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for area_alert_table: area-to-alert link rows; only written by
 * the sync. Writes run as suspend calls inside a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaAlertDao_Impl implements AreaAlertDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AreaAlertEntity> __insertionAdapterOfAreaAlertEntity;

  private final EntityDeletionOrUpdateAdapter<AreaAlertEntity> __deletionAdapterOfAreaAlertEntity;

  private final EntityDeletionOrUpdateAdapter<AreaAlertEntity> __updateAdapterOfAreaAlertEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public AreaAlertDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaAlertEntity = new EntityInsertionAdapter<AreaAlertEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts with an existing key is replaced, so re-inserting a link with the
        // same xrefId overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `area_alert_table` (`xrefId`,`areaId`,`alertId`,`isActive`,`modifiedDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaAlertEntity value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfAreaAlertEntity = new EntityDeletionOrUpdateAdapter<AreaAlertEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `area_alert_table` WHERE `xrefId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaAlertEntity value) {
        // Deletes by xrefId only. Two links between the same area and alert under different
        // xrefIds are separate rows and are removed separately.
        stmt.bindLong(1, value.getXrefId());
      }
    };
    this.__updateAdapterOfAreaAlertEntity = new EntityDeletionOrUpdateAdapter<AreaAlertEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops this statement on a constraint conflict; an xrefId with no row changes
        // nothing.
        return "UPDATE OR ABORT `area_alert_table` SET `xrefId` = ?,`areaId` = ?,`alertId` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `xrefId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaAlertEntity value) {
        __bindColumns(stmt, value);
        // Parameter 6 is the WHERE key and takes the same xrefId as parameter 1, so areaId,
        // alertId, isActive and modifiedDate are rewritten in place.
        stmt.bindLong(6, value.getXrefId());
      }
    };
    // The statement is compiled once and reused by every deleteAllRecords call.
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from area_alert_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 5), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, AreaAlertEntity value) {
    stmt.bindLong(1, value.getXrefId());
    stmt.bindLong(2, value.getAreaId());
    stmt.bindLong(3, value.getAlertId());
    // isActive is stored as 1 or 0.
    stmt.bindLong(4, value.isActive() ? 1 : 0);
    stmt.bindString(5, value.getModifiedDate());
  }

  @Override
  public Object insert(final AreaAlertEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaAlertEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AreaAlertEntity[] obj, final Continuation<? super Unit> p1) {
    // The array and list overloads send every item through the same insertion adapter within one
    // write call.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaAlertEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AreaAlertEntity> objects, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaAlertEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AreaAlertEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __deletionAdapterOfAreaAlertEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AreaAlertEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __updateAdapterOfAreaAlertEntity.handle(obj), p1);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    return RoomDaoSupport.executeUpdateDelete(__db, __preparedStmtOfDeleteAllRecords, p0);
  }

  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // Takes the text maximum of modifiedDate, which is NULL when the table has no rows.
    final String _sql = "select max(modifiedDate) from area_alert_table";
    return RoomDaoSupport.queryString(__db, _sql, p0);
  }
}
