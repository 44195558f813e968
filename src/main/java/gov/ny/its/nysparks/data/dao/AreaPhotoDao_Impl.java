/*
 * Stores and reads park photos in SQLite through Room: each row holds a URL, a caption and
 * default, featured and active flags. Insert and update bind all eight columns through
 * __bindColumns, and delete binds only photoId. Three reads share __entityCursorConverter.
 * getPhotos returns one area's active photos, getFeaturedPhotos returns active featured photos
 * across all areas, and getPhoto observes a single photo by id. getPhoto is the only read here
 * that does not filter on isActive.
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

import gov.ny.its.nysparks.data.entity.AreaPhotoEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for area_photo_table: park photos: a park's gallery and the
 * featured photos. Writes run as suspend calls inside a transaction; reads return LiveData that re-
 * queries when an observed table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaPhotoDao_Impl implements AreaPhotoDao {
  private final RoomDatabase __db;

  // Inserting a row with an existing photoId replaces the stored row.
  private final EntityInsertionAdapter<AreaPhotoEntity> __insertionAdapterOfAreaPhotoEntity;

  private final EntityDeletionOrUpdateAdapter<AreaPhotoEntity> __deletionAdapterOfAreaPhotoEntity;

  private final EntityDeletionOrUpdateAdapter<AreaPhotoEntity> __updateAdapterOfAreaPhotoEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public AreaPhotoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaPhotoEntity = new EntityInsertionAdapter<AreaPhotoEntity>(__db) {
      @Override
      public String createQuery() {
        // The eight placeholders follow table column order and are filled by __bindColumns.
        return "INSERT OR REPLACE INTO `area_photo_table` (`photoId`,`areaId`,`photoUrl`,`photoCaption`,`isDefault`,`isFeatured`,`isActive`,`modifiedDate`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaPhotoEntity value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfAreaPhotoEntity = new EntityDeletionOrUpdateAdapter<AreaPhotoEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched for deletion by photoId alone.
        return "DELETE FROM `area_photo_table` WHERE `photoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaPhotoEntity value) {
        stmt.bindLong(1, value.getPhotoId());
      }
    };
    this.__updateAdapterOfAreaPhotoEntity = new EntityDeletionOrUpdateAdapter<AreaPhotoEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter 9 is the WHERE key. An entity with photoId 7 sets photoId to 7 and updates the
        // row whose photoId is 7.
        return "UPDATE OR ABORT `area_photo_table` SET `photoId` = ?,`areaId` = ?,`photoUrl` = ?,`photoCaption` = ?,`isDefault` = ?,`isFeatured` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `photoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaPhotoEntity value) {
        __bindColumns(stmt, value);
        // The key is rebound after the eight SET values so the WHERE clause selects the entity's
        // own row.
        stmt.bindLong(9, value.getPhotoId());
      }
    };
    // Removes every photo of every area, featured photos included.
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from area_photo_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 8), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, AreaPhotoEntity value) {
    stmt.bindLong(1, value.getPhotoId());
    stmt.bindLong(2, value.getAreaId());
    stmt.bindString(3, value.getPhotoUrl());
    stmt.bindString(4, value.getPhotoCaption());
    // The three flags are each stored as 1 or 0. The read queries test them with = 1, so only a
    // stored 1 passes the filter.
    stmt.bindLong(5, value.isDefault() ? 1 : 0);
    stmt.bindLong(6, value.isFeatured() ? 1 : 0);
    stmt.bindLong(7, value.isActive() ? 1 : 0);
    stmt.bindString(8, value.getModifiedDate());
  }

  // Maps the cursor's current row to an entity; columns are found by name.
  private AreaPhotoEntity __entityCursorConverter(Cursor _cursor) {
    // Columns are found by name, so the converter works for any query that returns all eight
    // columns, including the DISTINCT area_photo_table.* selections below.
    final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoId");
    final int _tmpPhotoId = _cursor.getInt(_cursorIndexOfPhotoId);
    final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
    final int _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
    final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
    final String _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
    final int _cursorIndexOfPhotoCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "photoCaption");
    final String _tmpPhotoCaption = _cursor.getString(_cursorIndexOfPhotoCaption);
    final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
    // A nonzero value reads back as true. The SQL filters, however, only match a stored 1.
    final boolean _tmpIsDefault = _cursor.getInt(_cursorIndexOfIsDefault) != 0;
    final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
    final boolean _tmpIsFeatured = _cursor.getInt(_cursorIndexOfIsFeatured) != 0;
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    final boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
    final String _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
    // The constructor arguments follow the table's column order.
    return new AreaPhotoEntity(_tmpPhotoId, _tmpAreaId, _tmpPhotoUrl, _tmpPhotoCaption, _tmpIsDefault, _tmpIsFeatured, _tmpIsActive, _tmpModifiedDate);
  }

  @Override
  public Object insert(final AreaPhotoEntity obj, final Continuation<? super Unit> p1) {
    // Every write goes through RoomDaoSupport.write with the adapter call wrapped in a lambda.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaPhotoEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AreaPhotoEntity[] obj, final Continuation<? super Unit> p1) {
    // The array and list overloads insert each element with the same replace-on-conflict
    // statement.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaPhotoEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AreaPhotoEntity> objects, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaPhotoEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AreaPhotoEntity obj, final Continuation<? super Unit> p1) {
    // Deleting an unknown photoId affects no rows and raises no SQL error.
    return RoomDaoSupport.write(__db, () -> __deletionAdapterOfAreaPhotoEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AreaPhotoEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __updateAdapterOfAreaPhotoEntity.handle(obj), p1);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    // Uses the clear-table statement prepared in the constructor.
    return RoomDaoSupport.executeUpdateDelete(__db, __preparedStmtOfDeleteAllRecords, p0);
  }

  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // As in the other tables, the maximum is a text comparison and is NULL when there are no rows.
    final String _sql = "select max(modifiedDate) from area_photo_table";
    return RoomDaoSupport.queryString(__db, _sql, p0);
  }

  @Override
  public LiveData<List<AreaPhotoEntity>> getPhotos(final int areaId) {
    // DISTINCT over all columns drops only rows that are identical in every column. The query has
    // no ORDER BY clause, so the gallery order is not guaranteed.
    final String _sql = "SELECT DISTINCT area_photo_table.* FROM area_photo_table WHERE areaId = ? AND isActive = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, areaId);
    return RoomDaoSupport.liveList(__db, _statement, this::__entityCursorConverter, "area_photo_table");
  }

  @Override
  public LiveData<List<AreaPhotoEntity>> getFeaturedPhotos() {
    // This query does not filter by area, so featured photos from all parks come back grouped by
    // ascending areaId.
    final String _sql = "SELECT DISTINCT area_photo_table.* FROM area_photo_table WHERE isFeatured = 1 AND isActive = 1 ORDER BY areaId";
    // Zero arguments are reserved because the query has no placeholder to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RoomDaoSupport.liveList(__db, _statement, this::__entityCursorConverter, "area_photo_table");
  }

  @Override
  public LiveData<AreaPhotoEntity> getPhoto(final int photoId) {
    // Unlike the two list queries, this one does not test isActive, so an inactive photo can still
    // be observed by its id.
    final String _sql = "SELECT DISTINCT area_photo_table.* FROM area_photo_table WHERE photoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, photoId);
    // Uses liveOne instead of liveList, which gives a LiveData of a single entity rather than a
    // list.
    return RoomDaoSupport.liveOne(__db, _statement, this::__entityCursorConverter, "area_photo_table");
  }
}
