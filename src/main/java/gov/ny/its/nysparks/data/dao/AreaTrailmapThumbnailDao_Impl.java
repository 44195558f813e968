/*
 * Stores trail map thumbnail rows in area_trail_map_thumbnail and reads back the photo URLs of one
 * area. The constructor builds insert, delete and update adapters plus a reusable delete-all
 * statement over one database. Insert and update bind through __bindColumns, and every insert,
 * delete and update reaches RoomDaoSupport.write as a lambda with the caller's Continuation. The
 * one read maps a single text column instead of whole entities.
 */
package gov.ny.its.nysparks.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import gov.ny.its.nysparks.data.entity.AreaTrailMapThumbnailEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for area_trail_map_thumbnail: trail map thumbnails of a park.
 * Writes run as suspend calls inside a transaction; reads return LiveData that re-queries when an
 * observed table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaTrailmapThumbnailDao_Impl implements AreaTrailmapThumbnailDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AreaTrailMapThumbnailEntity> __insertionAdapterOfAreaTrailMapThumbnailEntity;

  private final EntityDeletionOrUpdateAdapter<AreaTrailMapThumbnailEntity> __deletionAdapterOfAreaTrailMapThumbnailEntity;

  private final EntityDeletionOrUpdateAdapter<AreaTrailMapThumbnailEntity> __updateAdapterOfAreaTrailMapThumbnailEntity;

  // Has no parameters, so one compiled copy serves every deleteAllRecords call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public AreaTrailmapThumbnailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaTrailMapThumbnailEntity = new EntityInsertionAdapter<AreaTrailMapThumbnailEntity>(__db) {
      @Override
      public String createQuery() {
        // On a key conflict OR REPLACE swaps the stored row for the new one, so re-inserting a
        // record already stored refreshes it instead of failing.
        return "INSERT OR REPLACE INTO `area_trail_map_thumbnail` (`photoId`,`areaId`,`photoUrl`,`photoCaption`,`isActive`,`modifiedDate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaTrailMapThumbnailEntity value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfAreaTrailMapThumbnailEntity = new EntityDeletionOrUpdateAdapter<AreaTrailMapThumbnailEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `area_trail_map_thumbnail` WHERE `photoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaTrailMapThumbnailEntity value) {
        // Only photoId is bound; an entity with the right photoId removes the row whatever its
        // other fields hold.
        stmt.bindLong(1, value.getPhotoId());
      }
    };
    this.__updateAdapterOfAreaTrailMapThumbnailEntity = new EntityDeletionOrUpdateAdapter<AreaTrailMapThumbnailEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its changes rather
        // than replace rows.
        return "UPDATE OR ABORT `area_trail_map_thumbnail` SET `photoId` = ?,`areaId` = ?,`photoUrl` = ?,`photoCaption` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `photoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaTrailMapThumbnailEntity value) {
        __bindColumns(stmt, value);
        // Parameter 7 is the WHERE key. For example, photoId 12 is bound at 1 and 7, so row 12
        // keeps its id and gets the new values.
        stmt.bindLong(7, value.getPhotoId());
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from area_trail_map_thumbnail";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 6), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, AreaTrailMapThumbnailEntity value) {
    stmt.bindLong(1, value.getPhotoId());
    stmt.bindLong(2, value.getAreaId());
    stmt.bindString(3, value.getPhotoUrl());
    // Only the caption is checked for null; a missing caption is stored as SQL NULL.
    if (value.getPhotoCaption() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getPhotoCaption());
    }
    // Booleans become 1 or 0, which is the form the isActive = 1 filter of the URL query matches.
    stmt.bindLong(5, value.isActive() ? 1 : 0);
    stmt.bindString(6, value.getModifiedDate());
  }

  @Override
  public Object insert(final AreaTrailMapThumbnailEntity obj, final Continuation<? super Unit> p1) {
    // The Object return follows the Kotlin suspend convention; the insert runs only when
    // RoomDaoSupport.write calls the lambda.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaTrailMapThumbnailEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AreaTrailMapThumbnailEntity[] obj, final Continuation<? super Unit> p1) {
    // Each element of the array or list is inserted with the same statement; an empty one inserts
    // nothing.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaTrailMapThumbnailEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AreaTrailMapThumbnailEntity> objects, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAreaTrailMapThumbnailEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AreaTrailMapThumbnailEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __deletionAdapterOfAreaTrailMapThumbnailEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AreaTrailMapThumbnailEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __updateAdapterOfAreaTrailMapThumbnailEntity.handle(obj), p1);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    // Clears every thumbnail row for all areas.
    return RoomDaoSupport.executeUpdateDelete(__db, __preparedStmtOfDeleteAllRecords, p0);
  }

  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // max compares the stored text as strings, so it is the latest date only if the format sorts
    // in time order. An empty table gives one NULL.
    final String _sql = "select max(modifiedDate) from area_trail_map_thumbnail";
    return RoomDaoSupport.queryString(__db, _sql, p0);
  }

  @Override
  public LiveData<List<String>> getAreaThumbnailPhotoUrl(final int areaId) {
    // Only active rows of the given area are returned. With no ORDER BY, their order is whatever
    // SQLite produces.
    final String _sql = "select photoUrl from area_trail_map_thumbnail where isActive = 1 AND areaId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, areaId);
    // The query selects one column, so index 0 is photoUrl; a NULL there becomes a null element of
    // the list.
    return RoomDaoSupport.liveList(__db, _statement, _cursor -> _cursor.isNull(0) ? null : _cursor.getString(0), "area_trail_map_thumbnail");
  }
}
