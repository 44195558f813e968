package gov.ny.its.nysparks.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import gov.ny.its.nysparks.data.entity.AmenityEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for amenity_table: amenity names for the filter chips and a
 * park's amenity list. Writes run as suspend calls inside a transaction; reads return LiveData that
 * re-queries when an observed table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AmenityDao_Impl implements AmenityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AmenityEntity> __insertionAdapterOfAmenityEntity;

  private final EntityDeletionOrUpdateAdapter<AmenityEntity> __deletionAdapterOfAmenityEntity;

  private final EntityDeletionOrUpdateAdapter<AmenityEntity> __updateAdapterOfAmenityEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public AmenityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAmenityEntity = new EntityInsertionAdapter<AmenityEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `amenity_table` (`amenityId`,`name`,`isActive`,`modifiedDate`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AmenityEntity value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfAmenityEntity = new EntityDeletionOrUpdateAdapter<AmenityEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `amenity_table` WHERE `amenityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AmenityEntity value) {
        stmt.bindLong(1, value.getAmenityId());
      }
    };
    this.__updateAdapterOfAmenityEntity = new EntityDeletionOrUpdateAdapter<AmenityEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `amenity_table` SET `amenityId` = ?,`name` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `amenityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AmenityEntity value) {
        __bindColumns(stmt, value);
        stmt.bindLong(5, value.getAmenityId());
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from amenity_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 4), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, AmenityEntity value) {
    stmt.bindLong(1, value.getAmenityId());
    stmt.bindString(2, value.getName());
    stmt.bindLong(3, value.isActive() ? 1 : 0);
    stmt.bindString(4, value.getModifiedDate());
  }

  // Maps the cursor's current row to an entity; columns are found by name.
  private AmenityEntity __entityCursorConverter(Cursor _cursor) {
    final int _cursorIndexOfAmenityId = CursorUtil.getColumnIndexOrThrow(_cursor, "amenityId");
    final int _tmpAmenityId = _cursor.getInt(_cursorIndexOfAmenityId);
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final String _tmpName = _cursor.getString(_cursorIndexOfName);
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    final boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
    final String _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
    return new AmenityEntity(_tmpAmenityId, _tmpName, _tmpIsActive, _tmpModifiedDate);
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
  public Object insert(final AmenityEntity obj, final Continuation<? super Unit> p1) {
    return __write(() -> __insertionAdapterOfAmenityEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AmenityEntity[] obj, final Continuation<? super Unit> p1) {
    return __write(() -> __insertionAdapterOfAmenityEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AmenityEntity> objects, final Continuation<? super Unit> p1) {
    return __write(() -> __insertionAdapterOfAmenityEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AmenityEntity obj, final Continuation<? super Unit> p1) {
    return __write(() -> __deletionAdapterOfAmenityEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AmenityEntity obj, final Continuation<? super Unit> p1) {
    return __write(() -> __updateAdapterOfAmenityEntity.handle(obj), p1);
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
    final String _sql = "select max(modifiedDate) from amenity_table";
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
  public LiveData<List<AmenityEntity>> getAmenities() {
    final String _sql = "SELECT * FROM amenity_table ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __liveList(_statement, "amenity_table");
  }

  @Override
  public LiveData<AmenityEntity> getAmenity(final int id) {
    final String _sql = "SELECT * FROM amenity_table where amenityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return __db.getInvalidationTracker().createLiveData(new String[] {"amenity_table"}, false, new Callable<AmenityEntity>() {
      @Override
      public AmenityEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final AmenityEntity _result = _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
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

  @Override
  public LiveData<List<AmenityEntity>> getAmenities(final int areaId) {
    final String _sql = "SELECT DISTINCT amenity_table.*, amenity_table.amenityId, amenity_table.name FROM amenity_table INNER JOIN area_amenity_table USING(amenityId) WHERE areaId = ? GROUP BY amenityId ORDER BY amenity_table.name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, areaId);
    return __liveList(_statement, "amenity_table", "area_amenity_table");
  }

  // Observes the given tables and re-runs the statement after each write to them.
  private LiveData<List<AmenityEntity>> __liveList(final RoomSQLiteQuery _statement, final String... _tables) {
    return __db.getInvalidationTracker().createLiveData(_tables, false, new Callable<List<AmenityEntity>>() {
      @Override
      public List<AmenityEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AmenityEntity> _result = new ArrayList<AmenityEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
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
