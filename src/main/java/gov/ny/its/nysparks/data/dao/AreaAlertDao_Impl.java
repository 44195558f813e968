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

import gov.ny.its.nysparks.data.entity.AreaAlertEntity;

import java.util.List;
import java.util.concurrent.Callable;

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
        stmt.bindLong(1, value.getXrefId());
      }
    };
    this.__updateAdapterOfAreaAlertEntity = new EntityDeletionOrUpdateAdapter<AreaAlertEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `area_alert_table` SET `xrefId` = ?,`areaId` = ?,`alertId` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `xrefId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AreaAlertEntity value) {
        __bindColumns(stmt, value);
        stmt.bindLong(6, value.getXrefId());
      }
    };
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
    stmt.bindLong(4, value.isActive() ? 1 : 0);
    stmt.bindString(5, value.getModifiedDate());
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
  public Object insert(final AreaAlertEntity obj, final Continuation<? super Unit> p1) {
    return __write(() -> __insertionAdapterOfAreaAlertEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AreaAlertEntity[] obj, final Continuation<? super Unit> p1) {
    return __write(() -> __insertionAdapterOfAreaAlertEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AreaAlertEntity> objects, final Continuation<? super Unit> p1) {
    return __write(() -> __insertionAdapterOfAreaAlertEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AreaAlertEntity obj, final Continuation<? super Unit> p1) {
    return __write(() -> __deletionAdapterOfAreaAlertEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AreaAlertEntity obj, final Continuation<? super Unit> p1) {
    return __write(() -> __updateAdapterOfAreaAlertEntity.handle(obj), p1);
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
    final String _sql = "select max(modifiedDate) from area_alert_table";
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
