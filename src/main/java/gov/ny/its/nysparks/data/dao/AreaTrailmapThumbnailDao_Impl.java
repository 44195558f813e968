package gov.ny.its.nysparks.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import gov.ny.its.nysparks.data.entity.AreaTrailMapThumbnailEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public AreaTrailmapThumbnailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaTrailMapThumbnailEntity = new EntityInsertionAdapter<AreaTrailMapThumbnailEntity>(__db) {
      @Override
      public String createQuery() {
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
        stmt.bindLong(1, value.getPhotoId());
      }
    };
    this.__updateAdapterOfAreaTrailMapThumbnailEntity = new EntityDeletionOrUpdateAdapter<AreaTrailMapThumbnailEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `area_trail_map_thumbnail` SET `photoId` = ?,`areaId` = ?,`photoUrl` = ?,`photoCaption` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `photoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaTrailMapThumbnailEntity value) {
        __bindColumns(stmt, value);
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
    if (value.getPhotoCaption() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getPhotoCaption());
    }
    stmt.bindLong(5, value.isActive() ? 1 : 0);
    stmt.bindString(6, value.getModifiedDate());
  }

  // Runs one write in its own transaction on Room's write executor. If the body throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back.
  private Object __write(final Runnable _body, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          _body.run();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object insert(final AreaTrailMapThumbnailEntity obj, final Continuation<? super Unit> p1) {
    return __write(() -> __insertionAdapterOfAreaTrailMapThumbnailEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AreaTrailMapThumbnailEntity[] obj, final Continuation<? super Unit> p1) {
    return __write(() -> __insertionAdapterOfAreaTrailMapThumbnailEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AreaTrailMapThumbnailEntity> objects, final Continuation<? super Unit> p1) {
    return __write(() -> __insertionAdapterOfAreaTrailMapThumbnailEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AreaTrailMapThumbnailEntity obj, final Continuation<? super Unit> p1) {
    return __write(() -> __deletionAdapterOfAreaTrailMapThumbnailEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AreaTrailMapThumbnailEntity obj, final Continuation<? super Unit> p1) {
    return __write(() -> __updateAdapterOfAreaTrailMapThumbnailEntity.handle(obj), p1);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    return __write(() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
      try {
        _stmt.executeUpdateDelete();
      } finally {
        __preparedStmtOfDeleteAllRecords.release(_stmt);
      }
    }, p0);
  }

  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // Dates are ISO text, so the greatest string is the latest date; an empty table gives null.
    final String _sql = "select max(modifiedDate) from area_trail_map_thumbnail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  @Override
  public LiveData<List<String>> getAreaThumbnailPhotoUrl(final int areaId) {
    final String _sql = "select photoUrl from area_trail_map_thumbnail where isActive = 1 AND areaId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, areaId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"area_trail_map_thumbnail"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused on every refresh, so it is released only when the callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
