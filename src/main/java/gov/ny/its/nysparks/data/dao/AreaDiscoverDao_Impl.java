/*
 * Writes rows that link areas to discover ids into area_discover_table and reports the newest
 * modifiedDate value; it has no query that reads the link rows back. The constructor compiles one
 * statement per kind of write against the shared database. Insert and update both fill their
 * parameters through __bindColumns, so its order must match the column lists in those SQL strings.
 * Each public method passes its work and the caller's continuation to RoomDaoSupport.
 */
package gov.ny.its.nysparks.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import gov.ny.its.nysparks.data.entity.AreaDiscoverEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for area_discover_table: area-to-discover-tile link rows; only
 * written by the sync. Writes run as suspend calls inside a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaDiscoverDao_Impl implements AreaDiscoverDao {
  // All adapters and statements in this DAO are bound to this one database instance.
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a link whose xrefId already exists is replaced, so sending the same link
  // again overwrites it.
  private final EntityInsertionAdapter<AreaDiscoverEntity> __insertionAdapterOfAreaDiscoverEntity;

  // Matches on xrefId alone; the areaId and discoverId of the entity passed in are not used.
  private final EntityDeletionOrUpdateAdapter<AreaDiscoverEntity> __deletionAdapterOfAreaDiscoverEntity;

  // Finds the row by xrefId; OR ABORT stops the statement on a constraint violation.
  private final EntityDeletionOrUpdateAdapter<AreaDiscoverEntity> __updateAdapterOfAreaDiscoverEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public AreaDiscoverDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaDiscoverEntity = new EntityInsertionAdapter<AreaDiscoverEntity>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list defines parameters 1 to 6 used by __bindColumns.
        return "INSERT OR REPLACE INTO `area_discover_table` (`xrefId`,`areaId`,`discoverId`,`details`,`isActive`,`modifiedDate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaDiscoverEntity value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfAreaDiscoverEntity = new EntityDeletionOrUpdateAdapter<AreaDiscoverEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `area_discover_table` WHERE `xrefId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaDiscoverEntity value) {
        stmt.bindLong(1, value.getXrefId());
      }
    };
    this.__updateAdapterOfAreaDiscoverEntity = new EntityDeletionOrUpdateAdapter<AreaDiscoverEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `area_discover_table` SET `xrefId` = ?,`areaId` = ?,`discoverId` = ?,`details` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `xrefId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaDiscoverEntity value) {
        __bindColumns(stmt, value);
        // Fills the seventh placeholder, the WHERE key, after __bindColumns has set 1 to 6. An
        // xrefId with no row updates nothing.
        stmt.bindLong(7, value.getXrefId());
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every link row is removed.
        return "delete from area_discover_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 6), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, AreaDiscoverEntity value) {
    stmt.bindLong(1, value.getXrefId());
    stmt.bindLong(2, value.getAreaId());
    stmt.bindLong(3, value.getDiscoverId());
    // details is the only optional column here and binds SQL NULL when it is absent.
    if (value.getDetails() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getDetails());
    }
    // isActive is stored as 1 or 0, the form the discover join in the area queries tests with
    // isActive = 1.
    stmt.bindLong(5, value.isActive() ? 1 : 0);
    // modifiedDate must be non-null, because bindString rejects a null argument.
    stmt.bindString(6, value.getModifiedDate());
  }

  @Override
  public Object insert(final AreaDiscoverEntity obj, final Continuation<? super Unit> p1) {
    // All three insert overloads share the replace-on-conflict adapter; the array and list forms
    // run its compiled statement once for each element.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaDiscoverEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AreaDiscoverEntity[] obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaDiscoverEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AreaDiscoverEntity> objects, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaDiscoverEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AreaDiscoverEntity obj, final Continuation<? super Unit> p1) {
    // Removes at most one row; deleting a link that is not stored is not an error.
    return RoomDaoSupport.write(__db, () -> __deletionAdapterOfAreaDiscoverEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AreaDiscoverEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __updateAdapterOfAreaDiscoverEntity.handle(obj), p1);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    // Empties the link table through the statement compiled once in the constructor.
    return RoomDaoSupport.executeUpdateDelete(__db, __preparedStmtOfDeleteAllRecords, p0);
  }

  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // max compares modifiedDate as text, so it is the latest value only if the strings sort in
    // time order. An empty table yields SQL NULL.
    final String _sql = "select max(modifiedDate) from area_discover_table";
    return RoomDaoSupport.queryString(__db, _sql, p0);
  }
}
