/*
 * Implements the amenity DAO over Room. The constructor prepares one insert adapter, one delete
 * adapter and one update adapter, plus a shared delete-all statement, and each suspend method
 * hands one of these to RoomDaoSupport. Insert and update share a single column-binding helper,
 * and the entity reads map rows through a single cursor converter. The Continuation parameter
 * marks each method as a Kotlin suspend function, so its Object return may be a suspension marker
 * rather than the result. Each LiveData read builds a RoomSQLiteQuery sized to its bind count and
 * names the tables it observes.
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

import gov.ny.its.nysparks.data.entity.AmenityEntity;

import java.util.List;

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
        // With OR REPLACE, a row that conflicts with an existing key is replaced rather than
        // failing the insert, so re-inserting the same amenity overwrites it.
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
        // Deletion matches on amenityId alone; the entity's other fields play no part.
        stmt.bindLong(1, value.getAmenityId());
      }
    };
    this.__updateAdapterOfAmenityEntity = new EntityDeletionOrUpdateAdapter<AmenityEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict aborts this statement. An amenityId with no
        // matching row updates nothing.
        return "UPDATE OR ABORT `amenity_table` SET `amenityId` = ?,`name` = ?,`isActive` = ?,`modifiedDate` = ? WHERE `amenityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AmenityEntity value) {
        __bindColumns(stmt, value);
        // Parameter 5 is the WHERE key and reuses the amenityId bound as parameter 1, so an update
        // never moves a row to a new key.
        stmt.bindLong(5, value.getAmenityId());
      }
    };
    // The statement is compiled once and shared across deleteAllRecords calls rather than rebuilt
    // each time.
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
    // The boolean is stored as 1 or 0, and the converter reads any nonzero value back as true.
    stmt.bindLong(3, value.isActive() ? 1 : 0);
    stmt.bindString(4, value.getModifiedDate());
  }

  // Maps the cursor's current row to an entity; columns are found by name.
  private AmenityEntity __entityCursorConverter(Cursor _cursor) {
    // Indexes are looked up by name, so the mapping holds whatever order SELECT * returns columns
    // in; a missing column throws.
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

  @Override
  public Object insert(final AmenityEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAmenityEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final AmenityEntity[] obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAmenityEntity.insert(obj), p1);
  }

  @Override
  public Object insert(final List<? extends AmenityEntity> objects, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __insertionAdapterOfAmenityEntity.insert(objects), p1);
  }

  @Override
  public Object delete(final AmenityEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __deletionAdapterOfAmenityEntity.handle(obj), p1);
  }

  @Override
  public Object update(final AmenityEntity obj, final Continuation<? super Unit> p1) {
    return RoomDaoSupport.write(__db, () -> __updateAdapterOfAmenityEntity.handle(obj), p1);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> p0) {
    return RoomDaoSupport.executeUpdateDelete(__db, __preparedStmtOfDeleteAllRecords, p0);
  }

  @Override
  public Object getLastUpdatedDate(final Continuation<? super String> p0) {
    // max over a text column compares strings, and on an empty table the result is NULL.
    final String _sql = "select max(modifiedDate) from amenity_table";
    return RoomDaoSupport.queryString(__db, _sql, p0);
  }

  @Override
  public LiveData<List<AmenityEntity>> getAmenities() {
    // The bind count is 0 because this query has no placeholders.
    final String _sql = "SELECT * FROM amenity_table ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RoomDaoSupport.liveList(__db, _statement, this::__entityCursorConverter, "amenity_table");
  }

  @Override
  public LiveData<AmenityEntity> getAmenity(final int id) {
    final String _sql = "SELECT * FROM amenity_table where amenityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return RoomDaoSupport.liveOne(__db, _statement, this::__entityCursorConverter, "amenity_table");
  }

  @Override
  public LiveData<List<AmenityEntity>> getAmenities(final int areaId) {
    // Example: if area 7 has two link rows for amenity 3, the join yields two rows and GROUP BY
    // amenityId collapses them into one. The results are then sorted by amenity name.
    final String _sql = "SELECT DISTINCT amenity_table.*, amenity_table.amenityId, amenity_table.name FROM amenity_table INNER JOIN area_amenity_table USING(amenityId) WHERE areaId = ? GROUP BY amenityId ORDER BY amenity_table.name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, areaId);
    // Both tables are observed, so adding or removing a link row for the area refreshes the list
    // even when amenity_table itself is unchanged.
    return RoomDaoSupport.liveList(__db, _statement, this::__entityCursorConverter, "amenity_table", "area_amenity_table");
  }
}
