/*
 * Stores and reads offline map records in area_offline_map_table, where each row ties an area id
 * to one offline map id, its URL, content length, active flag and two date strings. The
 * constructor builds an insertion adapter, a delete adapter and an update adapter that match rows
 * on offlineMapId, plus two shared statements, all on one database; the DAO methods reuse them.
 * The writes and the one-shot date query run through CoroutinesRoom.execute and resume the
 * caller's coroutine when done, except updateDownloadDate, which blocks its thread. The two area
 * queries return LiveData that reruns whenever the table changes. Every write runs inside a
 * transaction that is marked successful only after its statement completes.
 */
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

import gov.ny.its.nysparks.data.OfflineMapData;
import gov.ny.its.nysparks.data.OfflineMapDownloadData;
import gov.ny.its.nysparks.data.entity.AreaOfflineMapEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("all")
public final class AreaOfflineMapDao_Impl implements AreaOfflineMapDao {
  /**
   * Shared by every adapter and statement below; transactions, executors and the invalidation
   * tracker all come from it.
   */
  private final RoomDatabase __db;

  /**
   * Writes all seven columns with INSERT OR REPLACE, so a row that breaks a uniqueness constraint
   * is replaced instead of raising an error.
   */
  private final EntityInsertionAdapter<AreaOfflineMapEntity> __insertionAdapterOfAreaOfflineMapEntity;

  private final EntityDeletionOrUpdateAdapter<AreaOfflineMapEntity> __deletionAdapterOfAreaOfflineMapEntity;

  private final EntityDeletionOrUpdateAdapter<AreaOfflineMapEntity> __updateAdapterOfAreaOfflineMapEntity;

  /**
   * Backs both updateDownloadDateSuspend and updateDownloadDate; the shared statement hands out
   * its cached compiled form when free, so each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadDateSuspend;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  /**
   * Each adapter and statement builds its SQL from createQuery when first acquired.
   */
  public AreaOfflineMapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaOfflineMapEntity = new EntityInsertionAdapter<AreaOfflineMapEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `area_offline_map_table` (`areaId`,`isActive`,`modifiedDate`,`offlineMapId`,`offlineMapUrl`,`offlineMapContentLength`,`downloadDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaOfflineMapEntity value) {
        stmt.bindLong(1, value.getAreaId());
        // isActive is stored as 1 for true and 0 for false; getOfflineMapDownloadData relies on
        // this when it filters isActive = 1.
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Nullable text columns bind SQL NULL instead of a string, so a missing value stays NULL
        // in the row.
        if (value.getModifiedDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModifiedDate());
        }
        stmt.bindLong(4, value.getOfflineMapId());
        if (value.getOfflineMapUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOfflineMapUrl());
        }
        if (value.getOfflineMapContentLength() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOfflineMapContentLength());
        }
        if (value.getDownloadDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadDate());
        }
      }
    };
    this.__deletionAdapterOfAreaOfflineMapEntity = new EntityDeletionOrUpdateAdapter<AreaOfflineMapEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `area_offline_map_table` WHERE `offlineMapId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaOfflineMapEntity value) {
        // Only offlineMapId is bound; if no row has that id, the table is left unchanged.
        stmt.bindLong(1, value.getOfflineMapId());
      }
    };
    // Overwrites every column of the row whose offlineMapId matches; OR ABORT undoes this
    // statement on a constraint conflict, and the exception ends the surrounding transaction
    // without marking it successful.
    this.__updateAdapterOfAreaOfflineMapEntity = new EntityDeletionOrUpdateAdapter<AreaOfflineMapEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `area_offline_map_table` SET `areaId` = ?,`isActive` = ?,`modifiedDate` = ?,`offlineMapId` = ?,`offlineMapUrl` = ?,`offlineMapContentLength` = ?,`downloadDate` = ? WHERE `offlineMapId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaOfflineMapEntity value) {
        stmt.bindLong(1, value.getAreaId());
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getModifiedDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModifiedDate());
        }
        stmt.bindLong(4, value.getOfflineMapId());
        if (value.getOfflineMapUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOfflineMapUrl());
        }
        if (value.getOfflineMapContentLength() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOfflineMapContentLength());
        }
        if (value.getDownloadDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadDate());
        }
        // Parameter 8 feeds the WHERE clause, so an entity whose offlineMapId is not in the table
        // updates nothing.
        stmt.bindLong(8, value.getOfflineMapId());
      }
    };
    this.__preparedStmtOfUpdateDownloadDateSuspend = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The modifiedDate argument of both update methods is written into the downloadDate
        // column. A bound URL without % or _ matches stored URLs equal to it ignoring ASCII case;
        // either character in the URL acts as a wildcard.
        final String _query = "UPDATE area_offline_map_table SET downloadDate = ? WHERE offlineMapUrl LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM area_offline_map_table";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final AreaOfflineMapEntity entity, Continuation<? super Unit> p1) {
    // The true flag runs the block on Room's transaction executor; because endTransaction sits in
    // finally, an insert that throws is rolled back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAreaOfflineMapEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object insert(final AreaOfflineMapEntity[] entities, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole array goes in under one transaction, so a failure part way rolls back rows
          // already written; an empty array writes nothing.
          __insertionAdapterOfAreaOfflineMapEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object insert(final List<? extends AreaOfflineMapEntity> objects,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same single-transaction rule as the array form: all listed rows are committed together
          // or none are.
          __insertionAdapterOfAreaOfflineMapEntity.insert(objects);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object delete(final AreaOfflineMapEntity entity, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle deletes by offlineMapId only, so the other fields of the passed entity do not
          // affect which row goes.
          __deletionAdapterOfAreaOfflineMapEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object update(final AreaOfflineMapEntity entity, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAreaOfflineMapEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object updateDownloadDateSuspend(final String modifiedDate, final String offlineMapUrl,
      Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Parameters are bound before the transaction opens; the finally block ends the
        // transaction first and then returns the statement to the shared slot.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadDateSuspend.acquire();
        int _argIndex = 1;
        if (modifiedDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, modifiedDate);
        }
        _argIndex = 2;
        if (offlineMapUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, offlineMapUrl);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDownloadDateSuspend.release(_stmt);
        }
      }
    }, p2);
  }

  @Override
  public void updateDownloadDate(String modifiedDate, String offlineMapUrl) {
    // Room throws here if the thread is inside a suspending transaction; this method runs on the
    // caller's thread and blocks it until the update ends.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadDateSuspend.acquire();
    int _argIndex = 1;
    if (modifiedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, modifiedDate);
    }
    _argIndex = 2;
    if (offlineMapUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, offlineMapUrl);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadDateSuspend.release(_stmt);
    }
  }

  @Override
  public Object deleteAllRecords(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes every row; on an empty table the statement still succeeds and changes nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllRecords.release(_stmt);
        }
      }
    }, p0);
  }

  @Override
  public Object getLastUpdatedDate(Continuation<? super String> p0) {
    // MAX compares the stored text values, so the result is whichever value sorts last as text. On
    // an empty table MAX still yields one row holding NULL, so moveToFirst succeeds and getString
    // returns null.
    final String _sql = "SELECT MAX(modifiedDate) FROM area_offline_map_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released right after its single read, since this method runs the
          // query only once.
          _statement.release();
        }
      }
    }, p0);
  }

  @Override
  public LiveData<List<OfflineMapData>> getOfflineMapUrls(Integer areaId) {
    // A null areaId binds NULL, and areaId = NULL matches no row in SQL, so the LiveData then
    // emits an empty list.
    final String _sql = "SELECT offlineMapUrl, modifiedDate, offlineMapContentLength FROM area_offline_map_table WHERE areaId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (areaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, areaId);
    }
    // Room reruns call() each time area_offline_map_table is invalidated, reusing the same bound
    // statement, so the statement is released only in finalize, once the callable itself is
    // collected.
    return __db.getInvalidationTracker().createLiveData(new String[]{"area_offline_map_table"}, false, new Callable<List<OfflineMapData>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<OfflineMapData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column name is absent from the result, so the SELECT
          // list and these names must change together.
          final int _cursorIndexOfOfflineMapUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineMapUrl");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfOfflineMapContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineMapContentLength");
          // The list is presized to the row count; rows keep the order SQLite returns, since the
          // query has no ORDER BY.
          final List<OfflineMapData> _result = new ArrayList<OfflineMapData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfflineMapData _item;
            final String _tmpMapUrl;
            _tmpMapUrl = _cursor.getString(_cursorIndexOfOfflineMapUrl);
            final String _tmpMapDate;
            _tmpMapDate = _cursor.getString(_cursorIndexOfModifiedDate);
            final String _tmpContentLength;
            _tmpContentLength = _cursor.getString(_cursorIndexOfOfflineMapContentLength);
            _item = new OfflineMapData(_tmpMapUrl,_tmpMapDate,_tmpContentLength);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<OfflineMapDownloadData> getOfflineMapDownloadData(Integer areaId) {
    // Only rows whose isActive was stored as 1 qualify.
    final String _sql = "SELECT downloadDate, modifiedDate, offlineMapUrl FROM area_offline_map_table WHERE areaId = ? and isActive = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (areaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, areaId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"area_offline_map_table"}, false, new Callable<OfflineMapDownloadData>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public OfflineMapDownloadData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDate");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfOfflineMapUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineMapUrl");
          final OfflineMapDownloadData _result;
          // Only the first matching row is read; with no ORDER BY, which active row comes first is
          // not fixed when an area has several. No matching row gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpDownloadDate;
            _tmpDownloadDate = _cursor.getString(_cursorIndexOfDownloadDate);
            final String _tmpModifiedDate;
            _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
            final String _tmpOfflineMapUrl;
            _tmpOfflineMapUrl = _cursor.getString(_cursorIndexOfOfflineMapUrl);
            // The constructor takes modifiedDate before downloadDate, the reverse of the SELECT
            // column order.
            _result = new OfflineMapDownloadData(_tmpModifiedDate,_tmpDownloadDate,_tmpOfflineMapUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
