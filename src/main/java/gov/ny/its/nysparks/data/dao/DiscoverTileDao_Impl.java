/*
 * Persists Discover tiles in discover_tile_table and reads them back as DiscoverTileEntity
 * objects. The constructor builds insert, delete and update adapters and a reusable delete-all
 * statement over one database. Insert and update fill nine column parameters from __bindColumns,
 * and both reads build entities through __entityCursorConverter. Every insert, delete and update
 * reaches RoomDaoSupport.write as a lambda with the caller's Continuation; the list read sorts by
 * sortOrder and the single read looks up one discoverId.
 */
package gov.ny.its.nysparks.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import gov.ny.its.nysparks.data.entity.DiscoverTileEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room data-access implementation for discover_tile_table: tiles of the Discover screen. Writes run
 * as suspend calls inside a transaction; reads return LiveData that re-queries when an observed
 * table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscoverTileDao_Impl implements DiscoverTileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DiscoverTileEntity> __insertionAdapterOfDiscoverTileEntity;

  private final EntityDeletionOrUpdateAdapter<DiscoverTileEntity> __deletionAdapterOfDiscoverTileEntity;

  private final EntityDeletionOrUpdateAdapter<DiscoverTileEntity> __updateAdapterOfDiscoverTileEntity;

  // Has no parameters, so one compiled copy serves every deleteAllRecords call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public DiscoverTileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiscoverTileEntity = new EntityInsertionAdapter<DiscoverTileEntity>(__db) {
      @Override
      public String createQuery() {
        // On a key conflict OR REPLACE removes the stored row and writes the new one, so
        // re-inserting a stored tile refreshes all nine columns instead of failing.
        return "INSERT OR REPLACE INTO `discover_tile_table` (`discoverId`,`discoverTitle`,`discoverDetails`,`discoverCount`,`photoUrl`,`photoCaption`,`sortOrder`,`isActive`,`modifiedDate`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscoverTileEntity value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfDiscoverTileEntity = new EntityDeletionOrUpdateAdapter<DiscoverTileEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `discover_tile_table` WHERE `discoverId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscoverTileEntity value) {
        // Only the key is bound, so an entity needs nothing but the right discoverId to remove its
        // row.
        stmt.bindLong(1, value.getDiscoverId());
      }
    };
    this.__updateAdapterOfDiscoverTileEntity = new EntityDeletionOrUpdateAdapter<DiscoverTileEntity>(__db) {
      @Override
      public String createQuery() {
        // The nine SET parameters come from __bindColumns, which leaves parameter 10 for the WHERE
        // key. OR ABORT fails the statement on a constraint violation.
        return "UPDATE OR ABORT `discover_tile_table` SET `discoverId` = ?,`discoverTitle` = ?,`discoverDetails` = ?,`discoverCount` = ?,`photoUrl` = ?,`photoCaption` = ?,`sortOrder` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `discoverId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscoverTileEntity value) {
        __bindColumns(stmt, value);
        // Example: discoverId 3 is bound at 1 and 10, so row 3 keeps its id and takes the other
        // eight values; with no row 3 nothing changes.
        stmt.bindLong(10, value.getDiscoverId());
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from discover_tile_table";
      }
    };
  }

  // Binds every column in table order (parameters 1 to 9), shared by insert and update.
  private static void __bindColumns(SupportSQLiteStatement stmt, DiscoverTileEntity value) {
    stmt.bindLong(1, value.getDiscoverId());
    stmt.bindString(2, value.getTitle());
    // Details, count and caption may be null. Each is written as SQL NULL so the isNull checks in
    // the converter turn it back into null.
    if (value.getDetails() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getDetails());
    }
    if (value.getDiscoverCount() == null) {
      stmt.bindNull(4);
    } else {
      // getDiscoverCount is an Integer, so it is unboxed only after the null check above.
      stmt.bindLong(4, value.getDiscoverCount());
    }
    stmt.bindString(5, value.getPhotoUrl());
    if (value.getPhotoCaption() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getPhotoCaption());
    }
    stmt.bindLong(7, value.getSortOrder());
    // Booleans are stored as 1 or 0; the converter treats any non-zero value as true.
    stmt.bindLong(8, value.isActive() ? 1 : 0);
    stmt.bindString(9, value.getModifiedDate());
  }

  // Maps the cursor's current row to an entity; columns are found by name.
  private DiscoverTileEntity __entityCursorConverter(Cursor _cursor) {
    // getColumnIndexOrThrow throws if a column is missing, so the converter needs a query
    // returning all nine columns, as SELECT * does.
    final int _cursorIndexOfDiscoverId = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverId");
    final int _tmpDiscoverId = _cursor.getInt(_cursorIndexOfDiscoverId);
    final int _cursorIndexOfDiscoverTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverTitle");
    final String _tmpTitle = _cursor.getString(_cursorIndexOfDiscoverTitle);
    final int _cursorIndexOfDiscoverDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverDetails");
    final String _tmpDetails = _cursor.isNull(_cursorIndexOfDiscoverDetails) ? null : _cursor.getString(_cursorIndexOfDiscoverDetails);
    final int _cursorIndexOfDiscoverCount = CursorUtil.getColumnIndexOrThrow(_cursor, "discoverCount");
    // The isNull check keeps a NULL count as null in the entity instead of reading it through
    // getInt.
    final Integer _tmpDiscoverCount = _cursor.isNull(_cursorIndexOfDiscoverCount) ? null : _cursor.getInt(_cursorIndexOfDiscoverCount);
    final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
    final String _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
    final int _cursorIndexOfPhotoCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "photoCaption");
    final String _tmpPhotoCaption = _cursor.isNull(_cursorIndexOfPhotoCaption) ? null : _cursor.getString(_cursorIndexOfPhotoCaption);
    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
    final int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    final boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
    final String _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
    return new DiscoverTileEntity(_tmpDiscoverId, _tmpTitle, _tmpDetails, _tmpDiscoverCount, _tmpPhotoUrl, _tmpPhotoCaption, _tmpSortOrder, _tmpIsActive, _tmpModifiedDate);
  }

  @Override
  public Object insert(final DiscoverTileEntity obj, final Continuation<? super Unit> p1) {
    // The Object return follows the Kotlin suspend convention; the insert runs only when
    // RoomDaoSupport.write calls the lambda.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfDiscoverTileEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final DiscoverTileEntity[] obj, final Continuation<? super Unit> p1) {
    // Each element of the array or list goes through the same OR REPLACE statement; an empty one
    // inserts nothing.
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfDiscoverTileEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends DiscoverTileEntity> objects, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfDiscoverTileEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final DiscoverTileEntity obj, final Continuation<? super Unit> p1) {
    // Deletes by discoverId alone, since that is all the delete adapter binds.
    return RoomDaoSupport.write(__db, () -> __deletionAdapterOfDiscoverTileEntity.handle(obj), p1);
  }

  @Override
  public Object update(final DiscoverTileEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __updateAdapterOfDiscoverTileEntity.handle(obj), p1);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    return RoomDaoSupport.executeUpdateDelete(__db, __preparedStmtOfDeleteAllRecords, p0);
  }

  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // max compares the stored text as strings, e.g. "9" ranks above "10", so it is the latest date
    // only if the format sorts in time order. An empty table yields one NULL.
    final String _sql = "select max(modifiedDate) from discover_tile_table";
    return RoomDaoSupport.queryString(__db, _sql, p0);
  }

  @Override
  public LiveData<List<DiscoverTileEntity>> getDiscoverTiles() {
    // The query has no placeholders, hence the zero-argument acquire. Tiles come back in ascending
    // sortOrder.
    final String _sql = "SELECT * FROM discover_tile_table ORDER BY sortOrder COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RoomDaoSupport.liveList(__db, _statement, this::__entityCursorConverter, "discover_tile_table");
  }

  @Override
  public LiveData<DiscoverTileEntity> getDiscoverTile(final int id) {
    final String _sql = "SELECT * FROM discover_tile_table WHERE discoverId = ?";
    // One placeholder, so acquire is sized for one argument and the id fills it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // Passes the same converter and observed table as the list query, but through liveOne for a
    // single entity.
    return RoomDaoSupport.liveOne(__db, _statement, this::__entityCursorConverter, "discover_tile_table");
  }
}
