/*
 * Stores, changes and reads pass rows in the `pass_table` SQLite table through Room, as the
 * implementation of `PassDao`. Three statement adapters are built once in the constructor from the
 * shared database handle. The suspending write methods run one adapter call each inside a
 * transaction. `insertPass`, `logicalDelete` and `updatePass` hand their work to the interface's
 * default bodies inside `withTransaction`. The read methods bind the pass number, run a query on
 * Room's dispatcher, and map each cursor row back to a `PassEntity` through the same `Converters`
 * instance that the writers use to turn `LocalDate` into text.
 */
package gov.ny.its.nysparks.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import gov.ny.its.nysparks.data.entity.PassEntity;
import gov.ny.its.nysparks.utilities.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PassDao_Impl implements PassDao {
    // The single database handle shared by every adapter, transaction and query below; all of them
    // must target this same instance for transactions and change tracking to line up.
    private final RoomDatabase db;

    // Compiled once and reused for all three `insert` overloads, so the statement is prepared once
    // rather than per call.
    private final EntityInsertionAdapter<PassEntity> insertionAdapterOfPassEntity;

    // One converter instance serves both directions, so the text written for `expDate` is the same
    // format that `fromIsoStringToDate` later reads back.
    private final Converters converters = new Converters();

    // Binds only the key, so deleting needs just an entity with the right `passId`; its other
    // fields are ignored.
    private final EntityDeletionOrUpdateAdapter<PassEntity> deletionAdapterOfPassEntity;

    // Rewrites every column of the row whose `passId` matches the entity's.
    private final EntityDeletionOrUpdateAdapter<PassEntity> updateAdapterOfPassEntity;

    public PassDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfPassEntity = new EntityInsertionAdapter<PassEntity>(__db) {
            @Override
            public String createQuery() {
                // `nullif(?, 0)` turns a `passId` of 0 into NULL, so an unsaved entity is not
                // stored under key 0; a nonzero id that conflicts with an existing row replaces
                // that row because of `OR REPLACE`.
                return "INSERT OR REPLACE INTO `pass_table` (`passId`,`passNumber`,`expDate`,`isValid`,`createdDate`,`isActive`,`modifiedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PassEntity value) {
                // Bind positions 1 to 7 must follow the column order in the INSERT text above;
                // reordering either side silently stores values in the wrong columns.
                stmt.bindLong(1, value.getPassId());
                if (value.getPassNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPassNumber());
                }
                // The converted date may be null, and that case is bound as SQL NULL rather than
                // as a string.
                final String _tmp = converters.dateToIsoString(value.getExpDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // `isValid` is a nullable `Boolean` kept three-valued: null stays NULL, true
                // becomes 1 and false becomes 0, matching how the readers decode it.
                final Integer _tmp_1 = value.isValid() == null ? null : (value.isValid() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCreatedDate());
                }
                // `isActive` is a primitive boolean, so it always binds 1 or 0 and never NULL; the
                // `isActive = 1` filters in the queries depend on this.
                final int _tmp_2 = value.isActive() ? 1 : 0;
                stmt.bindLong(6, _tmp_2);
                if (value.getModifiedDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getModifiedDate());
                }
            }
        };
        this.deletionAdapterOfPassEntity = new EntityDeletionOrUpdateAdapter<PassEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `pass_table` WHERE `passId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PassEntity value) {
                stmt.bindLong(1, value.getPassId());
            }
        };
        this.updateAdapterOfPassEntity = new EntityDeletionOrUpdateAdapter<PassEntity>(__db) {
            @Override
            public String createQuery() {
                // Position 8 is the WHERE key. Position 1 writes the same `passId` back, so the
                // key never changes. If no row matches, nothing is written, and `OR ABORT` stops
                // the statement on a constraint conflict.
                return "UPDATE OR ABORT `pass_table` SET `passId` = ?,`passNumber` = ?,`expDate` = ?,`isValid` = ?,`createdDate` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `passId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PassEntity value) {
                // Positions 1 to 7 repeat the insert binding exactly, so both writers store
                // identical encodings for each field.
                stmt.bindLong(1, value.getPassId());
                if (value.getPassNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPassNumber());
                }
                final String _tmp = converters.dateToIsoString(value.getExpDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                final Integer _tmp_1 = value.isValid() == null ? null : (value.isValid() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCreatedDate());
                }
                final int _tmp_2 = value.isActive() ? 1 : 0;
                stmt.bindLong(6, _tmp_2);
                if (value.getModifiedDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getModifiedDate());
                }
                // The same id as position 1, used here to select the row to update.
                stmt.bindLong(8, value.getPassId());
            }
        };
    }

    @Override
    public Object insert(final PassEntity obj, Continuation<? super Unit> $completion) {
        // The `true` argument tells Room this work is transactional. `execute` suspends the caller
        // and runs the callable off the calling thread.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // `setTransactionSuccessful` must come before `endTransaction` in `finally`. If
                // `insert` throws, that flag is never set, and ending the transaction rolls the
                // write back instead of committing it.
                db.beginTransaction();
                try {
                    insertionAdapterOfPassEntity.insert(obj);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final PassEntity[] obj, Continuation<? super Unit> $completion) {
        // Every element of the array is written inside one transaction, so a failure on any
        // element undoes the whole batch.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    insertionAdapterOfPassEntity.insert(obj);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final List<? extends PassEntity> objects,
                         Continuation<? super Unit> $completion) {
        // The list overload has the same all-or-nothing behaviour as the array form; an empty list
        // commits a transaction that changes nothing.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    insertionAdapterOfPassEntity.insert(objects);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final PassEntity obj, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    // `handle` returns the number of rows deleted, which is dropped, so deleting a
                    // pass that is not stored completes without error.
                    deletionAdapterOfPassEntity.handle(obj);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final PassEntity obj, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    // As with delete, the affected-row count is discarded; updating a `passId`
                    // that does not exist is a silent no-op.
                    updateAdapterOfPassEntity.handle(obj);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    // Runs the interface's default implementation inside a database transaction.
    @Override
    public Object insertPass(final String passNumber, Continuation<? super Unit> $completion) {
        // This DAO is passed as the receiver of the default body, so any DAO methods that body
        // calls run on this instance and inside this one transaction.
        return RoomDatabaseKt.withTransaction(db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> __cont) {
                return PassDao.DefaultImpls.insertPass(PassDao_Impl.this, passNumber, __cont);
            }
        }, $completion);
    }

    @Override
    public Object logicalDelete(final String passNumber, Continuation<? super Unit> $completion) {
        // The pass number is captured in the lambda and forwarded unchanged to the default body,
        // which runs under the same transaction wrapper as `insertPass`.
        return RoomDatabaseKt.withTransaction(db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> __cont) {
                return PassDao.DefaultImpls.logicalDelete(PassDao_Impl.this, passNumber, __cont);
            }
        }, $completion);
    }

    @Override
    public Object updatePass(final String passNumber, final LocalDate expDate, final boolean isValid,
                             Continuation<? super Unit> $completion) {
        // All three arguments are declared final so the anonymous function can capture them for
        // the deferred call.
        return RoomDatabaseKt.withTransaction(db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> __cont) {
                return PassDao.DefaultImpls.updatePass(PassDao_Impl.this, passNumber, expDate, isValid, __cont);
            }
        }, $completion);
    }

    @Override
    public Object hasPass(final String passNumber, Continuation<? super Boolean> $completion) {
        // `EXISTS` always yields exactly one row holding 0 or 1, so the query answers only whether
        // an active row with this number exists.
        final String _sql = "SELECT EXISTS(SELECT 1 from pass_table where passNumber = ? and isActive = 1)";
        // The statement comes from Room's pool with one argument slot, and it must be released
        // once the query finishes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null number binds NULL, and `passNumber = NULL` is never true in SQL, so
        // `hasPass(null)` resolves to false rather than matching rows whose number is null.
        if (passNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, passNumber);
        }
        final Continuation<? super Boolean> __cont = $completion;
        // `false` runs the read without a transaction; only a single SELECT is issued.
        return CoroutinesRoom.execute(db, false, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Boolean _result;
                    // The null branches only apply if no row or a NULL value came back; with
                    // `EXISTS`, the result is true for 1 and false for 0.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled statement is released on every path,
                    // including exceptions, so the statement must not be used after this call.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, __cont);
    }

    @Override
    public Object getPass(final String passNumber, Continuation<? super PassEntity> $completion) {
        // Only the first row is read and rows are sorted by `passId`. If active rows with ids 3
        // and 7 share a number, the entity with id 3 is returned.
        final String _sql = "SELECT * FROM pass_table where isActive = 1 and passNumber = ? ORDER BY passId ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (passNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, passNumber);
        }
        final Continuation<? super PassEntity> __cont = $completion;
        return CoroutinesRoom.execute(db, false, new Callable<PassEntity>() {
            @Override
            public PassEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column positions are looked up by name once before reading, and the lookup
                    // throws if the result set lacks any expected column.
                    final int _cursorIndexOfPassId = CursorUtil.getColumnIndexOrThrow(_cursor, "passId");
                    final int _cursorIndexOfPassNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passNumber");
                    final int _cursorIndexOfExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expDate");
                    final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
                    final PassEntity _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpPassId;
                        _tmpPassId = _cursor.getInt(_cursorIndexOfPassId);
                        final String _tmpPassNumber;
                        _tmpPassNumber = _cursor.getString(_cursorIndexOfPassNumber);
                        final LocalDate _tmpExpDate;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfExpDate);
                        // The stored text goes back through the converter, so a NULL `expDate`
                        // column is handed to `fromIsoStringToDate` as null.
                        _tmpExpDate = converters.fromIsoStringToDate(_tmp);
                        final Boolean _tmpIsValid;
                        final Integer _tmp_1;
                        // NULL is checked before `getInt` so that an unset `isValid` comes back as
                        // null instead of false.
                        if (_cursor.isNull(_cursorIndexOfIsValid)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsValid);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsValid = null;
                        } else {
                            _tmpIsValid = _tmp_1 != 0;
                        }
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        final boolean _tmpIsActive;
                        final int _tmp_2;
                        // Any nonzero stored value reads as active; with the query's filter, this
                        // row's value is 1.
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp_2 != 0;
                        final String _tmpModifiedDate;
                        _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                        _result = new PassEntity(_tmpPassId, _tmpPassNumber, _tmpExpDate, _tmpIsValid, _tmpCreatedDate, _tmpIsActive, _tmpModifiedDate);
                    } else {
                        // No active row with that number gives a null result rather than an
                        // exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, __cont);
    }

    @Override
    public LiveData<List<PassEntity>> getPasses() {
        // The statement is acquired once here and reused by every refresh of the returned
        // LiveData.
        final String _sql = "SELECT * FROM pass_table where isActive = 1 ORDER BY passId ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The `LiveData` reruns the callable whenever `pass_table` is reported changed while it is
        // observed, so writes made through this DAO refresh observers automatically.
        return db.getInvalidationTracker().createLiveData(new String[] { "pass_table" }, false, new Callable<List<PassEntity>>() {
            @Override
            public List<PassEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfPassId = CursorUtil.getColumnIndexOrThrow(_cursor, "passId");
                    final int _cursorIndexOfPassNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passNumber");
                    final int _cursorIndexOfExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expDate");
                    final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
                    // The capacity comes from the row count so the list does not grow while
                    // filling; an empty table yields an empty list, not null.
                    final List<PassEntity> _result = new ArrayList<PassEntity>(_cursor.getCount());
                    // A fresh cursor sits before the first row, so `moveToNext` visits every row
                    // in `passId` order.
                    while(_cursor.moveToNext()) {
                        final PassEntity _item;
                        final int _tmpPassId;
                        _tmpPassId = _cursor.getInt(_cursorIndexOfPassId);
                        final String _tmpPassNumber;
                        _tmpPassNumber = _cursor.getString(_cursorIndexOfPassNumber);
                        final LocalDate _tmpExpDate;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfExpDate);
                        _tmpExpDate = converters.fromIsoStringToDate(_tmp);
                        final Boolean _tmpIsValid;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsValid)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsValid);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsValid = null;
                        } else {
                            _tmpIsValid = _tmp_1 != 0;
                        }
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        final boolean _tmpIsActive;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp_2 != 0;
                        final String _tmpModifiedDate;
                        _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                        _item = new PassEntity(_tmpPassId,_tmpPassNumber,_tmpExpDate,_tmpIsValid,_tmpCreatedDate,_tmpIsActive,_tmpModifiedDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; releasing the statement would break the next
                    // refresh.
                    _cursor.close();
                }
            }

            // The statement is reused on every refresh, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getPassNumbers(Continuation<? super List<String>> $completion) {
        // Only one column is selected, so each row holds just the pass number at index 0.
        final String _sql = "SELECT passNumber FROM pass_table where isActive = 1 ORDER BY passId ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Continuation<? super List<String>> __cont = $completion;
        return CoroutinesRoom.execute(db, false, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        // A NULL `passNumber` in an active row is added to the list as a null
                        // element.
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, __cont);
    }
}
