/*
 * Implements the area-amenity link DAO over Room. The constructor builds insert, delete and update
 * adapters plus a shared delete-all statement, and the suspend methods hand these to
 * RoomDaoSupport to run. Each link row joins an areaId to an amenityId under its own xrefId key;
 * the amenity DAO's per-area query reads this table through that join. The only query here returns
 * the latest modifiedDate.
 */
package gov.ny.its.nysparks.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import gov.ny.its.nysparks.data.entity.AreaAmenityEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for area_amenity_table: area-to-amenity link rows; only written
 * by the sync. Writes run as suspend calls inside a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaAmenityDao_Impl implements AreaAmenityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AreaAmenityEntity> __insertionAdapterOfAreaAmenityEntity;

  private final EntityDeletionOrUpdateAdapter<AreaAmenityEntity> __deletionAdapterOfAreaAmenityEntity;

  private final EntityDeletionOrUpdateAdapter<AreaAmenityEntity> __updateAdapterOfAreaAmenityEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public AreaAmenityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaAmenityEntity = new EntityInsertionAdapter<AreaAmenityEntity>(__db) {
      @Override
      public String createQuery() {
        // On a key conflict the old row is replaced, so a repeated xrefId overwrites the stored
        // link instead of raising an error.
        return "INSERT OR REPLACE INTO `area_amenity_table` (`xrefId`,`areaId`,`amenityId`,`isActive`,`modifiedDate`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaAmenityEntity value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfAreaAmenityEntity = new EntityDeletionOrUpdateAdapter<AreaAmenityEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `area_amenity_table` WHERE `xrefId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaAmenityEntity value) {
        // Only xrefId is bound, so the entity's area and amenity fields do not affect which row is
        // deleted.
        stmt.bindLong(1, value.getXrefId());
      }
    };
    this.__updateAdapterOfAreaAmenityEntity = new EntityDeletionOrUpdateAdapter<AreaAmenityEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT cancels this statement if a constraint fails; updating an absent xrefId affects
        // no rows.
        return "UPDATE OR ABORT `area_amenity_table` SET `xrefId` = ?,`areaId` = ?,`amenityId` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `xrefId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaAmenityEntity value) {
        __bindColumns(stmt, value);
        // The WHERE key at parameter 6 repeats the xrefId bound at parameter 1, so the row keeps
        // its key while its other columns are replaced.
        stmt.bindLong(6, value.getXrefId());
      }
    };
    // The statement is built once and shared across deleteAllRecords calls.
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from area_amenity_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 5), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, AreaAmenityEntity value) {
    stmt.bindLong(1, value.getXrefId());
    stmt.bindLong(2, value.getAreaId());
    stmt.bindLong(3, value.getAmenityId());
    // The boolean is written as 1 for true and 0 for false.
    stmt.bindLong(4, value.isActive() ? 1 : 0);
    stmt.bindString(5, value.getModifiedDate());
  }

  @Override
  public Object insert(final AreaAmenityEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaAmenityEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AreaAmenityEntity[] obj, final Continuation<? super Unit> p1) {
    // The array and list forms pass all items to the one insertion adapter within a single write
    // call.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaAmenityEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AreaAmenityEntity> objects, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaAmenityEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AreaAmenityEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __deletionAdapterOfAreaAmenityEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AreaAmenityEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __updateAdapterOfAreaAmenityEntity.handle(obj), p1);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    return RoomDaoSupport.executeUpdateDelete(__db, __preparedStmtOfDeleteAllRecords, p0);
  }

  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // max compares modifiedDate as text and yields NULL when no link rows exist.
    final String _sql = "select max(modifiedDate) from area_amenity_table";
    return RoomDaoSupport.queryString(__db, _sql, p0);
  }
}
