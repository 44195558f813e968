package gov.ny.its.nysparks.data.dao;

import android.database.Cursor;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Plumbing shared by the Room data-access implementations of the synced tables: transactional
 * writes, the latest-date query and LiveData reads that re-query when an observed table changes.
 */
final class RoomDaoSupport {
  private RoomDaoSupport() {
  }

  // Runs one write in its own transaction on Room's write executor. If the body throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back.
  static Object write(final RoomDatabase db, final Runnable body, final Continuation<? super Unit> cont) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          body.run();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, cont);
  }

  static Object executeUpdateDelete(final RoomDatabase db, final SharedSQLiteStatement statement, final Continuation<? super Unit> cont) {
    return write(db, () -> {
      final SupportSQLiteStatement _stmt = statement.acquire();
      try {
        _stmt.executeUpdateDelete();
      } finally {
        statement.release(_stmt);
      }
    }, cont);
  }

  // The first column of the first row as text, or null when there is no row or it is null. Dates
  // are ISO text, so the greatest string is the latest date; an empty table gives null.
  static Object queryString(final RoomDatabase db, final String sql, final Continuation<? super String> cont) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    return CoroutinesRoom.execute(db, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, cont);
  }

  // Observes the given tables and re-runs the statement after each write to them, mapping every row.
  static <T> LiveData<List<T>> liveList(final RoomDatabase db, final RoomSQLiteQuery statement, final Function<Cursor, T> row, final String... tables) {
    return live(db, statement, cursor -> {
      final List<T> _result = new ArrayList<T>(cursor.getCount());
      while (cursor.moveToNext()) {
        _result.add(row.apply(cursor));
      }
      return _result;
    }, tables);
  }

  // As liveList, for a query of one row: null when it finds none.
  static <T> LiveData<T> liveOne(final RoomDatabase db, final RoomSQLiteQuery statement, final Function<Cursor, T> row, final String... tables) {
    return live(db, statement, cursor -> cursor.moveToFirst() ? row.apply(cursor) : null, tables);
  }

  private static <R> LiveData<R> live(final RoomDatabase db, final RoomSQLiteQuery statement, final Function<Cursor, R> read, final String[] tables) {
    return db.getInvalidationTracker().createLiveData(tables, false, new Callable<R>() {
      @Override
      public R call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, statement, false, null);
        try {
          return read.apply(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused on every refresh, so it is released only when the callable is
      // collected.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }
}
