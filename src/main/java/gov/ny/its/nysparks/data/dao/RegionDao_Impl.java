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

import gov.ny.its.nysparks.data.entity.RegionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for region_table: regions for the region filter. Writes run as
 * suspend calls inside a transaction; reads return LiveData that re-queries when an observed table
 * changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RegionDao_Impl implements RegionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RegionEntity> __insertionAdapterOfRegionEntity;

  private final EntityDeletionOrUpdateAdapter<RegionEntity> __deletionAdapterOfRegionEntity;

  private final EntityDeletionOrUpdateAdapter<RegionEntity> __updateAdapterOfRegionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public RegionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegionEntity = new EntityInsertionAdapter<RegionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `region_table` (`regionId`,`name`,`isActive`,`modifiedDate`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionEntity value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfRegionEntity = new EntityDeletionOrUpdateAdapter<RegionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `region_table` WHERE `regionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionEntity value) {
        stmt.bindLong(1, value.getRegionId());
      }
    };
    this.__updateAdapterOfRegionEntity = new EntityDeletionOrUpdateAdapter<RegionEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `region_table` SET `regionId` = ?,`name` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `regionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegionEntity value) {
        __bindColumns(stmt, value);
        stmt.bindLong(5, value.getRegionId());
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM region_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 4), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, RegionEntity value) {
    stmt.bindLong(1, value.getRegionId());
    stmt.bindString(2, value.getName());
    stmt.bindLong(3, value.isActive() ? 1 : 0);
    stmt.bindString(4, value.getModifiedDate());
  }

  // Maps the cursor's current row to an entity; columns are found by name.
  private RegionEntity __entityCursorConverter(Cursor _cursor) {
    final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
    final int _tmpRegionId = _cursor.getInt(_cursorIndexOfRegionId);
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final String _tmpName = _cursor.getString(_cursorIndexOfName);
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    final boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
    final String _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
    return new RegionEntity(_tmpRegionId, _tmpName, _tmpIsActive, _tmpModifiedDate);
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
  public Object insert(final RegionEntity obj, final Continuation<? super Unit> p1) {
    return __write(() -> __insertionAdapterOfRegionEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final RegionEntity[] obj, final Continuation<? super Unit> p1) {
    return __write(() -> __insertionAdapterOfRegionEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends RegionEntity> objects, final Continuation<? super Unit> p1) {
    return __write(() -> __insertionAdapterOfRegionEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final RegionEntity obj, final Continuation<? super Unit> p1) {
    return __write(() -> __deletionAdapterOfRegionEntity.handle(obj), p1);
  }

  @Override
  public Object update(final RegionEntity obj, final Continuation<? super Unit> p1) {
    return __write(() -> __updateAdapterOfRegionEntity.handle(obj), p1);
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
    final String _sql = "SELECT modifiedDate FROM region_table ORDER BY modifiedDate DESC LIMIT 1 ";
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
  public LiveData<RegionEntity> getRegion(final int id) {
    final String _sql = "SELECT * FROM region_table WHERE regionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return __db.getInvalidationTracker().createLiveData(new String[] {"region_table"}, false, new Callable<RegionEntity>() {
      @Override
      public RegionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final RegionEntity _result = _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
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
  public LiveData<List<RegionEntity>> getRegions() {
    final String _sql = "SELECT * FROM region_table ORDER BY modifiedDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __liveList(_statement, "region_table");
  }

  // Observes the given tables and re-runs the statement after each write to them.
  private LiveData<List<RegionEntity>> __liveList(final RoomSQLiteQuery _statement, final String... _tables) {
    return __db.getInvalidationTracker().createLiveData(_tables, false, new Callable<List<RegionEntity>>() {
      @Override
      public List<RegionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<RegionEntity> _result = new ArrayList<RegionEntity>(_cursor.getCount());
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
