/*
 * Stores and reads appliance rows in Tbl_Appliances through Room, mapping each row to an
 * AppliancesResponse with four fields. Writes run inside a transaction on the shared RoomDatabase
 * and reuse statements compiled once in the constructor. Reads build a pooled RoomSQLiteQuery,
 * walk the Cursor and map columns by name. Every statement is handed back and every cursor closed
 * in a finally block, so an exception while binding or mapping does not leak them.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.AppliancesResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppliancesDao_Impl implements AppliancesDao {
  // Database that every statement below is compiled against and every transaction is opened on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAppliancesResponse;

  private final SharedSQLiteStatement __deleteApplianceDataFromPIdStatement;

  private final SharedSQLiteStatement __deleteAllAppliancesStatement;

  public AppliancesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppliancesResponse = new EntityInsertionAdapter<AppliancesResponse>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a list entry that clashes with a uniqueness constraint overwrites the
        // stored row instead of failing the batch.
        return "INSERT OR REPLACE INTO `Tbl_Appliances`(`Id`,`InAttendance`,`Name`,`StationId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppliancesResponse value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so attendance is stored as 1 or 0; the readers below turn
        // any nonzero value back into true.
        _tmp = value.getInAttendance() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // bindString does not accept null, so a missing name is written as SQL NULL instead.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getStationId());
      }
    };
    // Shared statements are compiled once and handed out by acquire(); each caller must release()
    // its statement afterwards so later calls can reuse it.
    this.__deleteApplianceDataFromPIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Tbl_Appliances WHERE Id=?";
        return _query;
      }
    };
    this.__deleteAllAppliancesStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Tbl_Appliances";
        return _query;
      }
    };
  }

  @Override
  public void insertApplianceRecord(List<AppliancesResponse> appliancesResponsesList) {
    // The whole list goes in one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppliancesResponse.insert(appliancesResponsesList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteApplianceDataFromPId(int id) {
    // Released in the finally block, so the cached statement is available to the next call even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __deleteApplianceDataFromPIdStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Deleting an Id with no row is not an error; zero rows change and the transaction still
      // commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteApplianceDataFromPIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAllAppliances() {
    final SupportSQLiteStatement _stmt = __deleteAllAppliancesStatement.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so every appliance row of every station is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllAppliancesStatement.release(_stmt);
    }
  }

  @Override
  public List<AppliancesResponse> getAppliancesForStationId(int stationId) {
    // Rows come sorted by Name; a station with no appliances yields an empty list, never null.
    final String _sql = "SELECT * FROM Tbl_Appliances WHERE StationId=? ORDER BY Name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stationId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name rather than position, so SELECT * keeps mapping correctly if
      // column order changes; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfInAttendance = _cursor.getColumnIndexOrThrow("InAttendance");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfStationId = _cursor.getColumnIndexOrThrow("StationId");
      // getCount() presizes the list to the exact number of matching rows.
      final List<AppliancesResponse> _result = new ArrayList<AppliancesResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppliancesResponse _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpInAttendance;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInAttendance);
        // For example, a stored 1 gives true and a stored 0 gives false.
        _tmpInAttendance = _tmp != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpStationId;
        _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
        _item = new AppliancesResponse(_tmpId,_tmpInAttendance,_tmpName,_tmpStationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getApplianceName(int applianceId) {
    // Only the first row is read; if several rows matched, the one whose Name sorts first is
    // returned.
    final String _sql = "SELECT Name FROM Tbl_Appliances WHERE Id=? ORDER BY Name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, applianceId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        // Null here means no appliance has this Id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AppliancesResponse getApplianceDataFromColId(int Id) {
    // Same column mapping as getAppliancesForStationId, but only the first matching row becomes an
    // object, and no match returns null.
    final String _sql = "SELECT * from Tbl_Appliances where Id=? ORDER BY Name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, Id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfInAttendance = _cursor.getColumnIndexOrThrow("InAttendance");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfStationId = _cursor.getColumnIndexOrThrow("StationId");
      final AppliancesResponse _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpInAttendance;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInAttendance);
        _tmpInAttendance = _tmp != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpStationId;
        _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
        _result = new AppliancesResponse(_tmpId,_tmpInAttendance,_tmpName,_tmpStationId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
