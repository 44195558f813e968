/*
 * Room data-access implementation for the alert table: it writes alerts, reads them back as
 * one-shot suspend results or as observable LiveData, and for list queries it attaches each
 * alert's junction rows and linked areas. Write methods wrap a shared adapter or prepared
 * statement in a database transaction and run it through CoroutinesRoom. LiveData queries bind
 * their arguments once, at call time, and re-run the same statement whenever the invalidation
 * tracker reports a change to one of the listed tables. List queries read the cursor in two
 * passes. The first pass collects alert ids, the two private fetch helpers then fill per-alert
 * lists, and the second pass builds the result objects.
 */
package gov.ny.its.nysparks.data.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import gov.ny.its.nysparks.data.entity.AlertEntity;
import gov.ny.its.nysparks.data.entity.AlertWithParks;
import gov.ny.its.nysparks.data.entity.AreaAlertEntity;
import gov.ny.its.nysparks.data.entity.AreaEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every member works through the single RoomDatabase passed to the constructor. The adapters and
 * the shared delete statement are created once and reused by every call. Unchecked warnings are
 * suppressed for the anonymous adapter and callable classes below.
 */
@SuppressWarnings("unchecked")
public final class AlertDao_Impl implements AlertDao {
  /**
   * Shared by the adapters, transactions, cursor queries and the invalidation tracker, so all of
   * them act on the same database connection pool.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used by all three insert overloads.
   */
  private final EntityInsertionAdapter<AlertEntity> __insertionAdapterOfAlertEntity;

  /**
   * Binds only the alertId of the given entity, so a delete matches by id alone and ignores the
   * entity's other fields.
   */
  private final EntityDeletionOrUpdateAdapter<AlertEntity> __deletionAdapterOfAlertEntity;

  /**
   * Rewrites all nine columns of the row whose alertId equals the entity's own id.
   */
  private final EntityDeletionOrUpdateAdapter<AlertEntity> __updateAdapterOfAlertEntity;

  /**
   * A shared statement must be acquired before use and released afterward, so that later calls can
   * reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  /**
   * Creates the adapters and shared statement here. The SQL text lives inside each adapter, and
   * the adapter's bind method fills it for each entity.
   */
  public AlertDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlertEntity = new EntityInsertionAdapter<AlertEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique constraint be replaced instead of
        // aborting the insert, so re-inserting a fetched alert overwrites the stored copy.
        return "INSERT OR REPLACE INTO `alert_table` (`alertId`,`title`,`details`,`resourceUrl`,`dateIssued`,`expDate`,`isStatewide`,`isActive`,`modifiedDate`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlertEntity value) {
        // Parameter indexes are 1-based and follow the column order in the INSERT text. Reordering
        // either side without the other would store values in the wrong columns.
        stmt.bindLong(1, value.getAlertId());
        // Each nullable string is bound as SQL NULL when absent, because binding a null String
        // directly is not how SupportSQLiteStatement stores NULL.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDetails());
        }
        if (value.getResourceUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResourceUrl());
        }
        if (value.getDateIssued() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDateIssued());
        }
        if (value.getExpDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpDate());
        }
        // Booleans are stored as integers 1 or 0. The readers below turn any non-zero value back
        // into true.
        final int _tmp = value.isStatewide() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1 = value.isActive() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getModifiedDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getModifiedDate());
        }
      }
    };
    this.__deletionAdapterOfAlertEntity = new EntityDeletionOrUpdateAdapter<AlertEntity>(__db) {
      @Override
      public String createQuery() {
        // One placeholder, filled with the entity's alertId by the bind method below.
        return "DELETE FROM `alert_table` WHERE `alertId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlertEntity value) {
        stmt.bindLong(1, value.getAlertId());
      }
    };
    this.__updateAdapterOfAlertEntity = new EntityDeletionOrUpdateAdapter<AlertEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats alertId as parameter 1 and uses parameter 10 for the WHERE key. OR
        // ABORT makes a constraint violation throw, which rolls back the surrounding transaction.
        return "UPDATE OR ABORT `alert_table` SET `alertId` = ?,`title` = ?,`details` = ?,`resourceUrl` = ?,`dateIssued` = ?,`expDate` = ?,`isStatewide` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `alertId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlertEntity value) {
        // Parameters 1 to 9 use the same order and null handling as the insert adapter.
        stmt.bindLong(1, value.getAlertId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDetails());
        }
        if (value.getResourceUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResourceUrl());
        }
        if (value.getDateIssued() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDateIssued());
        }
        if (value.getExpDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExpDate());
        }
        final int _tmp = value.isStatewide() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1 = value.isActive() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getModifiedDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getModifiedDate());
        }
        // The WHERE key comes from the same getter as parameter 1, so an update can never move a
        // row to a new id. If no row has this id, nothing changes and no error is raised.
        stmt.bindLong(10, value.getAlertId());
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause or parameters, so each run empties the whole table.
        final String _query = "DELETE FROM alert_table";
        return _query;
      }
    };
  }

  /**
   * Suspend entry point. It returns Object because the Kotlin suspend convention lets it return
   * either the result or a suspension marker. The real work runs inside the Callable on a Room
   * dispatcher.
   */
  @Override
  public Object insert(final AlertEntity obj, final Continuation<? super Unit> p1) {
    // The second argument, true, asks CoroutinesRoom to run the block as a write in transaction
    // context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if the insert did not throw. endTransaction in
        // finally then commits, or rolls back when the flag was never set.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAlertEntity.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * The whole array is inserted inside one transaction, so an exception part-way through rolls
   * back the rows already inserted. An empty array commits without writing anything.
   */
  @Override
  public Object insert(final AlertEntity[] obj, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAlertEntity.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Same all-or-nothing behaviour as the array overload, applied to each element of the list in
   * turn.
   */
  @Override
  public Object insert(final List<? extends AlertEntity> objects,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAlertEntity.insert(objects);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Deletes by id inside a transaction. An id with no stored row deletes nothing and does not
   * fail.
   */
  @Override
  public Object delete(final AlertEntity obj, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the affected row count, which is dropped here, so callers cannot tell
          // whether a row existed.
          __deletionAdapterOfAlertEntity.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Applies the update adapter inside a transaction. A missing row is a silent no-op; a constraint
   * failure throws and rolls back.
   */
  @Override
  public Object update(final AlertEntity obj, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAlertEntity.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Empties alert_table inside a transaction. Junction rows in area_alert_table are not touched by
   * this statement.
   */
  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and is released only after it
        // ends. Releasing it earlier would let another caller reuse the statement while it is
        // still executing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Runs in finally so the shared statement is returned even when the delete throws.
          __preparedStmtOfDeleteAllRecords.release(_stmt);
        }
      }
    }, p0);
  }

  /**
   * Returns the largest stored modifiedDate as a string, or null when there is none.
   */
  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // MAX over a text column compares strings, so the result is the newest date only if every
    // value uses the same fixed-width, most-significant-first format. On an empty table MAX yields
    // one row holding NULL.
    final String _sql = "SELECT MAX(modifiedDate) FROM alert_table";
    // This query has no parameters, hence an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means this read is not run in transaction context.
    return CoroutinesRoom.execute(__db, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Both the NULL produced by MAX on an empty table and a cursor with no rows end up as a
          // null result.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is used once and released right after. The LiveData queries below keep
          // theirs for repeated runs.
          _statement.release();
        }
      }
    }, p0);
  }

  /**
   * Observes whether at least one statewide alert is currently in effect.
   */
  @Override
  public LiveData<Boolean> hasStatewideAlerts() {
    // An alert counts when it is statewide, active, issued strictly before now and expiring
    // strictly after now. A null expDate is replaced by a fixed fallback date string, so an alert
    // with no expiry stays in effect while that string sorts after the current time. All
    // comparisons are on text, so stored dates must use the same format as strftime's output.
    final String _sql = "\n"
            + "        SELECT EXISTS(\n"
            + "            SELECT 1 from alert_table \n"
            + "                where isStatewide == 1 \n"
            + "                    and dateIssued < strftime('%Y-%m-%dT%H:%M:%SZ', 'now') \n"
            + "                    and COALESCE(expDate, '2099-07-07') > strftime('%Y-%m-%dT%H:%M:%SZ', 'now') \n"
            + "                    and isActive = 1\n"
            + "        )\n"
            + "    ";
    // Acquired here and bound with no arguments. The same statement is re-executed on every
    // refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only alert_table is watched because the query reads no other table. The false argument means
    // the refresh query does not run in a transaction. "now" is evaluated again on each run, but a
    // run happens only after a table change, so an alert that expires with no write in between
    // keeps its old answer until the next refresh.
    return __db.getInvalidationTracker().createLiveData(new String[] {"alert_table"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // EXISTS returns 0 or 1, so the value is in practice false or true. The null branches
            // only cover a NULL or missing row.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is kept for as long as the LiveData may re-run the query, so it is released
      // only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes the statewide alerts in effect now, each with its junction rows and linked areas,
   * oldest issue date first.
   */
  @Override
  public LiveData<List<AlertWithParks>> getStatewideAlerts() {
    // Uses the same in-effect conditions as hasStatewideAlerts, on alert_table alone, so each
    // alert yields exactly one row.
    final String _sql = "\n"
            + "        SELECT * from alert_table \n"
            + "            where isStatewide == 1 \n"
            + "                and dateIssued < strftime('%Y-%m-%dT%H:%M:%SZ', 'now') \n"
            + "                and COALESCE(expDate, '2099-07-07') > strftime('%Y-%m-%dT%H:%M:%SZ', 'now') \n"
            + "                and isActive = 1 \n"
            + "            ORDER BY dateIssued ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The junction and area tables are observed as well, because the attached relation lists come
    // from them. A change to a linked area refreshes the list even though the main query does not
    // read area_table.
    return __db.getInvalidationTracker().createLiveData(new String[] {"area_alert_table",
        "area_table",
        "alert_table"}, false, new Callable<List<AlertWithParks>>() {
      @Override
      public List<AlertWithParks> call() throws Exception {
        // Passing true lets the query helper copy the result into memory when needed. The method
        // relies on rewinding the cursor for a second pass over the same rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
          final int _cursorIndexOfDateIssued = CursorUtil.getColumnIndexOrThrow(_cursor, "dateIssued");
          final int _cursorIndexOfExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expDate");
          final int _cursorIndexOfIsStatewide = CursorUtil.getColumnIndexOrThrow(_cursor, "isStatewide");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          // Both maps are keyed by alertId. One collects junction rows and the other collects
          // linked areas, to be filled by the fetch helpers in batch rather than with a query per
          // alert.
          final LongSparseArray<ArrayList<AreaAlertEntity>> _collectionareaAlertTable = new LongSparseArray<ArrayList<AreaAlertEntity>>();
          final LongSparseArray<ArrayList<AreaEntity>> _collectionareaTable = new LongSparseArray<ArrayList<AreaEntity>>();
          // First pass: registers one empty list per distinct alertId. A repeated id reuses the
          // list already stored, so each id is fetched once.
          while(_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfAlertId);
            ArrayList<AreaAlertEntity> _tmpAreaAlertTableCollection = _collectionareaAlertTable.get(_tmpKey);
            if (_tmpAreaAlertTableCollection == null) {
              _tmpAreaAlertTableCollection = new ArrayList<AreaAlertEntity>();
              _collectionareaAlertTable.put(_tmpKey, _tmpAreaAlertTableCollection);
            }
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfAlertId);
            ArrayList<AreaEntity> _tmpAreaTableCollection = _collectionareaTable.get(_tmpKey_1);
            if (_tmpAreaTableCollection == null) {
              _tmpAreaTableCollection = new ArrayList<AreaEntity>();
              _collectionareaTable.put(_tmpKey_1, _tmpAreaTableCollection);
            }
          }
          // Moves back before the first row so that the second loop's moveToNext starts at row 0.
          _cursor.moveToPosition(-1);
          // Each helper runs its own query over all collected ids and appends the matching rows
          // into the lists held by the maps.
          __fetchRelationshipareaAlertTableAsgovNyItsNysparksDataEntityAreaAlertEntity(_collectionareaAlertTable);
          __fetchRelationshipareaTableAsgovNyItsNysparksDataEntityAreaEntity(_collectionareaTable);
          // Sized to the row count, because the second pass adds exactly one item per row.
          final List<AlertWithParks> _result = new ArrayList<AlertWithParks>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AlertWithParks _item;
            final AlertEntity _tmpAlert;
            // The alert object is set to null only when every mapped column of the row is NULL.
            // Otherwise it is built, with absent strings kept as null.
            if (!(_cursor.isNull(_cursorIndexOfAlertId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDetails) && _cursor.isNull(_cursorIndexOfResourceUrl) && _cursor.isNull(_cursorIndexOfDateIssued) && _cursor.isNull(_cursorIndexOfExpDate) && _cursor.isNull(_cursorIndexOfIsStatewide) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfModifiedDate))) {
              final int _tmpAlertId;
              _tmpAlertId = _cursor.getInt(_cursorIndexOfAlertId);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpDetails;
              if (_cursor.isNull(_cursorIndexOfDetails)) {
                _tmpDetails = null;
              } else {
                _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
              }
              final String _tmpResourceUrl;
              if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
                _tmpResourceUrl = null;
              } else {
                _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
              }
              final String _tmpDateIssued;
              if (_cursor.isNull(_cursorIndexOfDateIssued)) {
                _tmpDateIssued = null;
              } else {
                _tmpDateIssued = _cursor.getString(_cursorIndexOfDateIssued);
              }
              final String _tmpExpDate;
              if (_cursor.isNull(_cursorIndexOfExpDate)) {
                _tmpExpDate = null;
              } else {
                _tmpExpDate = _cursor.getString(_cursorIndexOfExpDate);
              }
              final boolean _tmpIsStatewide;
              final int _tmp;
              // Any non-zero integer reads as true, matching the 1/0 written by the insert and
              // update adapters.
              _tmp = _cursor.getInt(_cursorIndexOfIsStatewide);
              _tmpIsStatewide = _tmp != 0;
              final boolean _tmpIsActive;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
              _tmpIsActive = _tmp_1 != 0;
              final String _tmpModifiedDate;
              if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                _tmpModifiedDate = null;
              } else {
                _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
              }
              // The argument order mirrors the column order used by the insert adapter.
              _tmpAlert = new AlertEntity(_tmpAlertId,_tmpTitle,_tmpDetails,_tmpResourceUrl,_tmpDateIssued,_tmpExpDate,_tmpIsStatewide,_tmpIsActive,_tmpModifiedDate);
            } else  {
              _tmpAlert = null;
            }
            final ArrayList<AreaAlertEntity> _tmpAreaAlertTableCollection_1;
            final long _tmpKey_2;
            // Looks up the lists filled by the fetch helpers. The fallback to a fresh empty list
            // covers an id with no entry, so the result never holds a null list.
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfAlertId);
            final ArrayList<AreaAlertEntity> _tmp_2 = _collectionareaAlertTable.get(_tmpKey_2);
            if (_tmp_2 != null) {
              _tmpAreaAlertTableCollection_1 = _tmp_2;
            } else {
              _tmpAreaAlertTableCollection_1 = new ArrayList<AreaAlertEntity>();
            }
            final ArrayList<AreaEntity> _tmpAreaTableCollection_1;
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfAlertId);
            final ArrayList<AreaEntity> _tmp_3 = _collectionareaTable.get(_tmpKey_3);
            if (_tmp_3 != null) {
              _tmpAreaTableCollection_1 = _tmp_3;
            } else {
              _tmpAreaTableCollection_1 = new ArrayList<AreaEntity>();
            }
            // The result object pairs the alert with its junction rows and its areas. Rows sharing
            // an alertId would share the same list instances.
            _item = new AlertWithParks(_tmpAlert,_tmpAreaAlertTableCollection_1,_tmpAreaTableCollection_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes whether any non-statewide alert in effect now is linked, through an active junction
   * row, to one of the given area ids.
   */
  @Override
  public LiveData<Boolean> hasFavoritedAlerts(final List<Integer> areaIds) {
    final StringBuilder __stringBuilder = StringUtil.newStringBuilder();
    __stringBuilder.append("\n");
    __stringBuilder.append("        SELECT EXISTS(");
    __stringBuilder.append("\n");
    __stringBuilder.append("            SELECT 1 from alert_table a ");
    __stringBuilder.append("\n");
    // The junction's isActive test sits in the ON clause, but the WHERE test on areaId drops rows
    // that have no matching junction row. Only alerts with an active link to a listed area can
    // therefore count.
    __stringBuilder.append("                LEFT JOIN area_alert_table aa ON aa.alertId = a.alertId and aa.isActive = 1 ");
    __stringBuilder.append("\n");
    __stringBuilder.append("                where areaId IN (");
    // One placeholder is appended per element. For areaIds [3, 7] the clause becomes IN (?,?). An
    // empty list gives IN (), which SQLite evaluates as matching nothing, so the result is false.
    final int _inputSize = areaIds.size();
    StringUtil.appendPlaceholders(__stringBuilder, _inputSize);
    __stringBuilder.append(") ");
    __stringBuilder.append("\n");
    __stringBuilder.append("                    and a.isStatewide == 0 ");
    __stringBuilder.append("\n");
    __stringBuilder.append("                    and dateIssued < strftime('%Y-%m-%dT%H:%M:%SZ', 'now') ");
    __stringBuilder.append("\n");
    __stringBuilder.append("                    and COALESCE(a.expDate, '2099-07-07') > strftime('%Y-%m-%dT%H:%M:%SZ', 'now') ");
    __stringBuilder.append("\n");
    __stringBuilder.append("                    and a.isActive = 1");
    __stringBuilder.append("\n");
    __stringBuilder.append("        )");
    __stringBuilder.append("\n");
    __stringBuilder.append("    ");
    final String _sql = __stringBuilder.toString();
    // The statement needs exactly as many arguments as placeholders, which here is just the list
    // size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Arguments are bound once, in list order, when this method is called. Later changes to the
    // caller's list do not reach the query. A null element is bound as NULL and never matches an
    // areaId.
    int _argIndex = 1;
    for (Integer _item : areaIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Both tables the query reads are watched, so a new alert or a toggled link refreshes the
    // value.
    return __db.getInvalidationTracker().createLiveData(new String[] {"alert_table",
        "area_alert_table"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes the non-statewide alerts in effect now that are linked, through an active junction
   * row, to any of the given areas, oldest issue date first.
   */
  @Override
  public LiveData<List<AlertWithParks>> getFavoritedAlerts(final List<Integer> areaIds) {
    final StringBuilder __stringBuilder = StringUtil.newStringBuilder();
    __stringBuilder.append("\n");
    __stringBuilder.append("        SELECT ");
    __stringBuilder.append("*");
    __stringBuilder.append(" from alert_table a ");
    __stringBuilder.append("\n");
    __stringBuilder.append("            LEFT JOIN area_alert_table aa ON aa.alertId = a.alertId and aa.isActive = 1 ");
    __stringBuilder.append("\n");
    __stringBuilder.append("            where areaId IN (");
    final int _inputSize = areaIds.size();
    StringUtil.appendPlaceholders(__stringBuilder, _inputSize);
    __stringBuilder.append(") ");
    __stringBuilder.append("\n");
    __stringBuilder.append("                and a.isStatewide == 0 ");
    __stringBuilder.append("\n");
    __stringBuilder.append("                and dateIssued < strftime('%Y-%m-%dT%H:%M:%SZ', 'now') ");
    __stringBuilder.append("\n");
    __stringBuilder.append("                and COALESCE(a.expDate, '2099-07-07') > strftime('%Y-%m-%dT%H:%M:%SZ', 'now') ");
    __stringBuilder.append("\n");
    __stringBuilder.append("                and a.isActive = 1 ");
    __stringBuilder.append("\n");
    // One row is kept per alert. An alert linked to two of the listed areas would otherwise appear
    // twice.
    __stringBuilder.append("            GROUP BY a.alertId ");
    __stringBuilder.append("\n");
    __stringBuilder.append("            ORDER BY dateIssued ASC");
    __stringBuilder.append("\n");
    __stringBuilder.append("    ");
    final String _sql = __stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Placeholder building and binding follow the same rules as hasFavoritedAlerts, including an
    // empty list matching nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : areaIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"area_alert_table",
        "area_table",
        "alert_table"}, false, new Callable<List<AlertWithParks>>() {
      @Override
      public List<AlertWithParks> call() throws Exception {
        // Same two-pass relation loading as getStatewideAlerts. The cursor may be copied so it can
        // be rewound.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
          final int _cursorIndexOfDateIssued = CursorUtil.getColumnIndexOrThrow(_cursor, "dateIssued");
          final int _cursorIndexOfExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expDate");
          final int _cursorIndexOfIsStatewide = CursorUtil.getColumnIndexOrThrow(_cursor, "isStatewide");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          // SELECT * over the join returns alertId, isActive and modifiedDate from both tables.
          // These extra indexes are looked up under the same names and are used only in the
          // all-NULL test below.
          final int _cursorIndexOfAlertId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "alertId");
          final int _cursorIndexOfIsActive_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfModifiedDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final LongSparseArray<ArrayList<AreaAlertEntity>> _collectionareaAlertTable = new LongSparseArray<ArrayList<AreaAlertEntity>>();
          final LongSparseArray<ArrayList<AreaEntity>> _collectionareaTable = new LongSparseArray<ArrayList<AreaEntity>>();
          while(_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfAlertId);
            ArrayList<AreaAlertEntity> _tmpAreaAlertTableCollection = _collectionareaAlertTable.get(_tmpKey);
            if (_tmpAreaAlertTableCollection == null) {
              _tmpAreaAlertTableCollection = new ArrayList<AreaAlertEntity>();
              _collectionareaAlertTable.put(_tmpKey, _tmpAreaAlertTableCollection);
            }
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfAlertId);
            ArrayList<AreaEntity> _tmpAreaTableCollection = _collectionareaTable.get(_tmpKey_1);
            if (_tmpAreaTableCollection == null) {
              _tmpAreaTableCollection = new ArrayList<AreaEntity>();
              _collectionareaTable.put(_tmpKey_1, _tmpAreaTableCollection);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipareaAlertTableAsgovNyItsNysparksDataEntityAreaAlertEntity(_collectionareaAlertTable);
          __fetchRelationshipareaTableAsgovNyItsNysparksDataEntityAreaEntity(_collectionareaTable);
          final List<AlertWithParks> _result = new ArrayList<AlertWithParks>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AlertWithParks _item_1;
            final AlertEntity _tmpAlert;
            // The all-NULL test also covers the three junction columns. The alert itself is still
            // built only from the first nine indexes.
            if (!(_cursor.isNull(_cursorIndexOfAlertId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDetails) && _cursor.isNull(_cursorIndexOfResourceUrl) && _cursor.isNull(_cursorIndexOfDateIssued) && _cursor.isNull(_cursorIndexOfExpDate) && _cursor.isNull(_cursorIndexOfIsStatewide) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfAlertId_1) && _cursor.isNull(_cursorIndexOfIsActive_1) && _cursor.isNull(_cursorIndexOfModifiedDate_1))) {
              final int _tmpAlertId;
              _tmpAlertId = _cursor.getInt(_cursorIndexOfAlertId);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpDetails;
              if (_cursor.isNull(_cursorIndexOfDetails)) {
                _tmpDetails = null;
              } else {
                _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
              }
              final String _tmpResourceUrl;
              if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
                _tmpResourceUrl = null;
              } else {
                _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
              }
              final String _tmpDateIssued;
              if (_cursor.isNull(_cursorIndexOfDateIssued)) {
                _tmpDateIssued = null;
              } else {
                _tmpDateIssued = _cursor.getString(_cursorIndexOfDateIssued);
              }
              final String _tmpExpDate;
              if (_cursor.isNull(_cursorIndexOfExpDate)) {
                _tmpExpDate = null;
              } else {
                _tmpExpDate = _cursor.getString(_cursorIndexOfExpDate);
              }
              final boolean _tmpIsStatewide;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsStatewide);
              _tmpIsStatewide = _tmp != 0;
              final boolean _tmpIsActive;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
              _tmpIsActive = _tmp_1 != 0;
              final String _tmpModifiedDate;
              if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                _tmpModifiedDate = null;
              } else {
                _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
              }
              // The alert's isActive and modifiedDate come from the indexes found by name, which
              // refer to the duplicated column names present in both joined tables.
              _tmpAlert = new AlertEntity(_tmpAlertId,_tmpTitle,_tmpDetails,_tmpResourceUrl,_tmpDateIssued,_tmpExpDate,_tmpIsStatewide,_tmpIsActive,_tmpModifiedDate);
            } else  {
              _tmpAlert = null;
            }
            final ArrayList<AreaAlertEntity> _tmpAreaAlertTableCollection_1;
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfAlertId);
            final ArrayList<AreaAlertEntity> _tmp_2 = _collectionareaAlertTable.get(_tmpKey_2);
            if (_tmp_2 != null) {
              _tmpAreaAlertTableCollection_1 = _tmp_2;
            } else {
              _tmpAreaAlertTableCollection_1 = new ArrayList<AreaAlertEntity>();
            }
            final ArrayList<AreaEntity> _tmpAreaTableCollection_1;
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfAlertId);
            final ArrayList<AreaEntity> _tmp_3 = _collectionareaTable.get(_tmpKey_3);
            if (_tmp_3 != null) {
              _tmpAreaTableCollection_1 = _tmp_3;
            } else {
              _tmpAreaTableCollection_1 = new ArrayList<AreaEntity>();
            }
            // The relation lists are keyed by the alert's id, so they hold every junction row and
            // linked area of the alert, not only those for the requested areas.
            _item_1 = new AlertWithParks(_tmpAlert,_tmpAreaAlertTableCollection_1,_tmpAreaTableCollection_1);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Single-area form of hasFavoritedAlerts. It binds one areaId and applies the same in-effect and
   * active-link conditions.
   */
  @Override
  public LiveData<Boolean> hasAlerts(final int areaId) {
    final String _sql = "\n"
            + "        SELECT EXISTS(\n"
            + "            SELECT 1 from alert_table a \n"
            + "                LEFT JOIN area_alert_table aa ON aa.alertId = a.alertId and aa.isActive = 1 \n"
            + "                where areaId = ? \n"
            + "                    and a.isStatewide == 0 \n"
            + "                    and dateIssued < strftime('%Y-%m-%dT%H:%M:%SZ', 'now') \n"
            + "                    and COALESCE(a.expDate, '2099-07-07') > strftime('%Y-%m-%dT%H:%M:%SZ', 'now') \n"
            + "                    and a.isActive = 1\n"
            + "        )\n"
            + "        ";
    // Exactly one argument, bound immediately as the area id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, areaId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"alert_table",
        "area_alert_table"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes the non-statewide alerts in effect now for one area, with their junction rows and
   * linked areas. Because there is no GROUP BY, an alert appears once for each active junction row
   * linking it to this area.
   */
  @Override
  public LiveData<List<AlertWithParks>> getAlerts(final int areaId) {
    final String _sql = "\n"
            + "        SELECT * from alert_table a \n"
            + "            LEFT JOIN area_alert_table aa ON aa.alertId = a.alertId and aa.isActive = 1 \n"
            + "            where areaId = ? \n"
            + "                and a.isStatewide == 0 \n"
            + "                and dateIssued < strftime('%Y-%m-%dT%H:%M:%SZ', 'now') \n"
            + "                and COALESCE(a.expDate, '2099-07-07') > strftime('%Y-%m-%dT%H:%M:%SZ', 'now') \n"
            + "                and a.isActive = 1 \n"
            + "            ORDER BY a.dateIssued ASC\n"
            + "        ";
    // One bound argument. The statement is reused on every refresh and released when the callable
    // is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, areaId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"area_alert_table",
        "area_table",
        "alert_table"}, false, new Callable<List<AlertWithParks>>() {
      @Override
      public List<AlertWithParks> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
          final int _cursorIndexOfDateIssued = CursorUtil.getColumnIndexOrThrow(_cursor, "dateIssued");
          final int _cursorIndexOfExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expDate");
          final int _cursorIndexOfIsStatewide = CursorUtil.getColumnIndexOrThrow(_cursor, "isStatewide");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfAlertId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "alertId");
          final int _cursorIndexOfIsActive_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfModifiedDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final LongSparseArray<ArrayList<AreaAlertEntity>> _collectionareaAlertTable = new LongSparseArray<ArrayList<AreaAlertEntity>>();
          final LongSparseArray<ArrayList<AreaEntity>> _collectionareaTable = new LongSparseArray<ArrayList<AreaEntity>>();
          // Duplicate alert rows collapse to one map entry here, so they later share the same
          // relation lists.
          while(_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfAlertId);
            ArrayList<AreaAlertEntity> _tmpAreaAlertTableCollection = _collectionareaAlertTable.get(_tmpKey);
            if (_tmpAreaAlertTableCollection == null) {
              _tmpAreaAlertTableCollection = new ArrayList<AreaAlertEntity>();
              _collectionareaAlertTable.put(_tmpKey, _tmpAreaAlertTableCollection);
            }
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfAlertId);
            ArrayList<AreaEntity> _tmpAreaTableCollection = _collectionareaTable.get(_tmpKey_1);
            if (_tmpAreaTableCollection == null) {
              _tmpAreaTableCollection = new ArrayList<AreaEntity>();
              _collectionareaTable.put(_tmpKey_1, _tmpAreaTableCollection);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipareaAlertTableAsgovNyItsNysparksDataEntityAreaAlertEntity(_collectionareaAlertTable);
          __fetchRelationshipareaTableAsgovNyItsNysparksDataEntityAreaEntity(_collectionareaTable);
          // Builds the results in the same second pass as the other list queries, one
          // AlertWithParks per cursor row.
          final List<AlertWithParks> _result = new ArrayList<AlertWithParks>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AlertWithParks _item;
            final AlertEntity _tmpAlert;
            if (!(_cursor.isNull(_cursorIndexOfAlertId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDetails) && _cursor.isNull(_cursorIndexOfResourceUrl) && _cursor.isNull(_cursorIndexOfDateIssued) && _cursor.isNull(_cursorIndexOfExpDate) && _cursor.isNull(_cursorIndexOfIsStatewide) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfAlertId_1) && _cursor.isNull(_cursorIndexOfIsActive_1) && _cursor.isNull(_cursorIndexOfModifiedDate_1))) {
              final int _tmpAlertId;
              _tmpAlertId = _cursor.getInt(_cursorIndexOfAlertId);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpDetails;
              if (_cursor.isNull(_cursorIndexOfDetails)) {
                _tmpDetails = null;
              } else {
                _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
              }
              final String _tmpResourceUrl;
              if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
                _tmpResourceUrl = null;
              } else {
                _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
              }
              final String _tmpDateIssued;
              if (_cursor.isNull(_cursorIndexOfDateIssued)) {
                _tmpDateIssued = null;
              } else {
                _tmpDateIssued = _cursor.getString(_cursorIndexOfDateIssued);
              }
              final String _tmpExpDate;
              if (_cursor.isNull(_cursorIndexOfExpDate)) {
                _tmpExpDate = null;
              } else {
                _tmpExpDate = _cursor.getString(_cursorIndexOfExpDate);
              }
              final boolean _tmpIsStatewide;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsStatewide);
              _tmpIsStatewide = _tmp != 0;
              final boolean _tmpIsActive;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
              _tmpIsActive = _tmp_1 != 0;
              final String _tmpModifiedDate;
              if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                _tmpModifiedDate = null;
              } else {
                _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
              }
              _tmpAlert = new AlertEntity(_tmpAlertId,_tmpTitle,_tmpDetails,_tmpResourceUrl,_tmpDateIssued,_tmpExpDate,_tmpIsStatewide,_tmpIsActive,_tmpModifiedDate);
            } else  {
              _tmpAlert = null;
            }
            final ArrayList<AreaAlertEntity> _tmpAreaAlertTableCollection_1;
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfAlertId);
            final ArrayList<AreaAlertEntity> _tmp_2 = _collectionareaAlertTable.get(_tmpKey_2);
            if (_tmp_2 != null) {
              _tmpAreaAlertTableCollection_1 = _tmp_2;
            } else {
              _tmpAreaAlertTableCollection_1 = new ArrayList<AreaAlertEntity>();
            }
            final ArrayList<AreaEntity> _tmpAreaTableCollection_1;
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfAlertId);
            final ArrayList<AreaEntity> _tmp_3 = _collectionareaTable.get(_tmpKey_3);
            if (_tmp_3 != null) {
              _tmpAreaTableCollection_1 = _tmp_3;
            } else {
              _tmpAreaTableCollection_1 = new ArrayList<AreaEntity>();
            }
            _item = new AlertWithParks(_tmpAlert,_tmpAreaAlertTableCollection_1,_tmpAreaTableCollection_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills each list in the map with the area_alert_table rows whose alertId equals the list's key.
   * An empty map returns at once without querying.
   */
  private void __fetchRelationshipareaAlertTableAsgovNyItsNysparksDataEntityAreaAlertEntity(
      final LongSparseArray<ArrayList<AreaAlertEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // A single IN list cannot exceed the bind-parameter limit, so larger maps are split and
    // handled by recursion. With a limit of 999, for example, 2500 keys go out as batches of 999,
    // 999 and 502. The inner maps hold the same list objects, so results land in the caller's map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<AreaAlertEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<AreaAlertEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is sent as soon as it reaches the limit, and a new inner map is started for
        // the keys that remain.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipareaAlertTableAsgovNyItsNysparksDataEntityAreaAlertEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AreaAlertEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch. When the size is an exact multiple of the limit, _tmpIndex
      // is 0 here and nothing is sent twice.
      if(_tmpIndex > 0) {
        __fetchRelationshipareaAlertTableAsgovNyItsNysparksDataEntityAreaAlertEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects every junction row for the given alerts, whatever its isActive value, so an alert's
    // list can include inactive links.
    _stringBuilder.append("SELECT `xrefId`,`areaId`,`alertId`,`isActive`,`modifiedDate` FROM `area_alert_table` WHERE `alertId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the map's keys in key order. The parameter count equals the number of keys, which is
    // never above the limit after the split above.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a key column no row could be matched to a list, so the lists are left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "alertId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfXrefId = CursorUtil.getColumnIndex(_cursor, "xrefId");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndex(_cursor, "areaId");
      final int _cursorIndexOfAlertId = CursorUtil.getColumnIndex(_cursor, "alertId");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "isActive");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows are added only when their key is one of the requested ids, which the IN clause
        // already ensures.
        final ArrayList<AreaAlertEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AreaAlertEntity _item_1;
          final int _tmpXrefId;
          // A column missing from the cursor falls back to 0, false or null rather than throwing.
          if (_cursorIndexOfXrefId == -1) {
            _tmpXrefId = 0;
          } else {
            _tmpXrefId = _cursor.getInt(_cursorIndexOfXrefId);
          }
          final int _tmpAreaId;
          if (_cursorIndexOfAreaId == -1) {
            _tmpAreaId = 0;
          } else {
            _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
          }
          final int _tmpAlertId;
          if (_cursorIndexOfAlertId == -1) {
            _tmpAlertId = 0;
          } else {
            _tmpAlertId = _cursor.getInt(_cursorIndexOfAlertId);
          }
          final boolean _tmpIsActive;
          final int _tmp;
          if (_cursorIndexOfIsActive == -1) {
            _tmp = 0;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
          }
          _tmpIsActive = _tmp != 0;
          final String _tmpModifiedDate;
          if (_cursorIndexOfModifiedDate == -1) {
            _tmpModifiedDate = null;
          } else {
            // Unlike the integer columns, modifiedDate checks for NULL before reading, so a stored
            // NULL stays null.
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModifiedDate = null;
            } else {
              _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
            }
          }
          _item_1 = new AreaAlertEntity(_tmpXrefId,_tmpAreaId,_tmpAlertId,_tmpIsActive,_tmpModifiedDate);
          // Appending into the list held by the map is how the result reaches the caller's
          // AlertWithParks objects.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list with the areas linked to the key's alert through area_alert_table, using the
   * same empty-map return and batching as the junction-row helper.
   */
  private void __fetchRelationshipareaTableAsgovNyItsNysparksDataEntityAreaEntity(
      final LongSparseArray<ArrayList<AreaEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split into batches for the same bind-parameter reason as the other helper, with the same
    // recursion over shared list objects.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<AreaEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<AreaEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipareaTableAsgovNyItsNysparksDataEntityAreaEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AreaEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipareaTableAsgovNyItsNysparksDataEntityAreaEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The inner join through the junction table ignores the junction's isActive flag. An area
    // linked to the same alert by two junction rows appears twice in that alert's list.
    _stringBuilder.append("SELECT `area_table`.`areaId` AS `areaId`,`area_table`.`regionId` AS `regionId`,`area_table`.`name` AS `name`,`area_table`.`details` AS `details`,`area_table`.`streetAddress` AS `streetAddress`,`area_table`.`city` AS `city`,`area_table`.`state` AS `state`,`area_table`.`zip` AS `zip`,`area_table`.`websiteUrl` AS `websiteUrl`,`area_table`.`campingUrl` AS `campingUrl`,`area_table`.`eventsUrl` AS `eventsUrl`,`area_table`.`isActive` AS `isActive`,`area_table`.`modifiedDate` AS `modifiedDate`,`area_table`.`onlineMapId` AS `onlineMapId`,_junction.`alertId` FROM `area_alert_table` AS _junction INNER JOIN `area_table` ON (_junction.`areaId` = `area_table`.`areaId`) WHERE _junction.`alertId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // One bound id per key, in key order, matching the placeholders just appended.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // column index of _junction.alertId
      final int _itemKeyIndex = 14;
      // The fourteen area columns occupy positions 0 to 13 in the SELECT list, which leaves the
      // junction's alertId at position 14. Adding or reordering selected columns requires changing
      // that fixed index.
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndex(_cursor, "areaId");
      final int _cursorIndexOfRegionId = CursorUtil.getColumnIndex(_cursor, "regionId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndex(_cursor, "details");
      final int _cursorIndexOfStreetAddress = CursorUtil.getColumnIndex(_cursor, "streetAddress");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndex(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndex(_cursor, "state");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndex(_cursor, "zip");
      final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndex(_cursor, "websiteUrl");
      final int _cursorIndexOfCampingUrl = CursorUtil.getColumnIndex(_cursor, "campingUrl");
      final int _cursorIndexOfEventsUrl = CursorUtil.getColumnIndex(_cursor, "eventsUrl");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "isActive");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfOnlineMapId = CursorUtil.getColumnIndex(_cursor, "onlineMapId");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        // The key is read from the junction column, so each area lands in the list of the alert
        // that links to it.
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<AreaEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AreaEntity _item_1;
          final int _tmpAreaId;
          if (_cursorIndexOfAreaId == -1) {
            _tmpAreaId = 0;
          } else {
            _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
          }
          final int _tmpRegionId;
          if (_cursorIndexOfRegionId == -1) {
            _tmpRegionId = 0;
          } else {
            _tmpRegionId = _cursor.getInt(_cursorIndexOfRegionId);
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            // Strings are read without a separate NULL check, unlike modifiedDate in the junction
            // helper.
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDetails;
          if (_cursorIndexOfDetails == -1) {
            _tmpDetails = null;
          } else {
            _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
          }
          final String _tmpStreetAddress;
          if (_cursorIndexOfStreetAddress == -1) {
            _tmpStreetAddress = null;
          } else {
            _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
          }
          final String _tmpCity;
          if (_cursorIndexOfCity == -1) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
          }
          final String _tmpState;
          if (_cursorIndexOfState == -1) {
            _tmpState = null;
          } else {
            _tmpState = _cursor.getString(_cursorIndexOfState);
          }
          final String _tmpZip;
          if (_cursorIndexOfZip == -1) {
            _tmpZip = null;
          } else {
            _tmpZip = _cursor.getString(_cursorIndexOfZip);
          }
          final String _tmpWebsiteUrl;
          if (_cursorIndexOfWebsiteUrl == -1) {
            _tmpWebsiteUrl = null;
          } else {
            _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
          }
          final String _tmpCampingUrl;
          if (_cursorIndexOfCampingUrl == -1) {
            _tmpCampingUrl = null;
          } else {
            _tmpCampingUrl = _cursor.getString(_cursorIndexOfCampingUrl);
          }
          final String _tmpEventsUrl;
          if (_cursorIndexOfEventsUrl == -1) {
            _tmpEventsUrl = null;
          } else {
            _tmpEventsUrl = _cursor.getString(_cursorIndexOfEventsUrl);
          }
          final boolean _tmpIsActive;
          final int _tmp;
          if (_cursorIndexOfIsActive == -1) {
            _tmp = 0;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
          }
          _tmpIsActive = _tmp != 0;
          final String _tmpModifiedDate;
          if (_cursorIndexOfModifiedDate == -1) {
            _tmpModifiedDate = null;
          } else {
            _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
          }
          final String _tmpOnlineMapId;
          if (_cursorIndexOfOnlineMapId == -1) {
            _tmpOnlineMapId = null;
          } else {
            _tmpOnlineMapId = _cursor.getString(_cursorIndexOfOnlineMapId);
          }
          // The argument order mirrors the SELECT column order, from areaId through onlineMapId.
          _item_1 = new AreaEntity(_tmpAreaId,_tmpRegionId,_tmpName,_tmpDetails,_tmpStreetAddress,_tmpCity,_tmpState,_tmpZip,_tmpWebsiteUrl,_tmpCampingUrl,_tmpEventsUrl,_tmpIsActive,_tmpModifiedDate,_tmpOnlineMapId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
