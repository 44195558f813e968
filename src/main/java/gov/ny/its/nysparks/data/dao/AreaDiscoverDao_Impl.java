package gov.ny.its.nysparks.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import gov.ny.its.nysparks.data.entity.AreaDiscoverEntity;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for area_discover_table: area-to-discover-tile link rows; only
 * written by the sync. Writes run as suspend calls inside a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaDiscoverDao_Impl implements AreaDiscoverDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AreaDiscoverEntity> __insertionAdapterOfAreaDiscoverEntity;

  private final EntityDeletionOrUpdateAdapter<AreaDiscoverEntity> __deletionAdapterOfAreaDiscoverEntity;

  private final EntityDeletionOrUpdateAdapter<AreaDiscoverEntity> __updateAdapterOfAreaDiscoverEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public AreaDiscoverDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaDiscoverEntity = new EntityInsertionAdapter<AreaDiscoverEntity>(__db) {
      @Override
      public String createQuery() {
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
        stmt.bindLong(7, value.getXrefId());
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from area_discover_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 6), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, AreaDiscoverEntity value) {
    stmt.bindLong(1, value.getXrefId());
    stmt.bindLong(2, value.getAreaId());
    stmt.bindLong(3, value.getDiscoverId());
    if (value.getDetails() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getDetails());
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
  public Object insert(final AreaDiscoverEntity obj, final Continuation<? super Unit> p1) {
    return __write(() -> __insertionAdapterOfAreaDiscoverEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AreaDiscoverEntity[] obj, final Continuation<? super Unit> p1) {
    return __write(() -> __insertionAdapterOfAreaDiscoverEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AreaDiscoverEntity> objects, final Continuation<? super Unit> p1) {
    return __write(() -> __insertionAdapterOfAreaDiscoverEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AreaDiscoverEntity obj, final Continuation<? super Unit> p1) {
    return __write(() -> __deletionAdapterOfAreaDiscoverEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AreaDiscoverEntity obj, final Continuation<? super Unit> p1) {
    return __write(() -> __updateAdapterOfAreaDiscoverEntity.handle(obj), p1);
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
    final String _sql = "select max(modifiedDate) from area_discover_table";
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
}
