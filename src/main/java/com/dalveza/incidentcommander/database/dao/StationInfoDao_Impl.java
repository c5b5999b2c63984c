/*
 * Keeps the station list in Tbl_StationInfo. The station table is refilled by clearing it with
 * deleteStationData and inserting a list. It is read either as a list sorted by name or as a
 * single name looked up by id. Each write runs in its own transaction, which commits only if the
 * statement completes.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class StationInfoDao_Impl implements StationInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfStationResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStationData;

  public StationInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStationResponse = new EntityInsertionAdapter<StationResponse>(__db) {
      @Override
      public String createQuery() {
        // Id is bound as given, with no nullif, so a station with the same Id replaces the stored
        // row.
        return "INSERT OR REPLACE INTO `Tbl_StationInfo`(`Id`,`Name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StationResponse value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteStationData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Tbl_StationInfo";
        return _query;
      }
    };
  }

  @Override
  public void insertStationRecord(List<StationResponse> stationResponse) {
    __db.beginTransaction();
    try {
      // The entire list goes in under one transaction, so a failure partway leaves none of it
      // stored.
      __insertionAdapterOfStationResponse.insert(stationResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStationData() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStationData.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so all stations are removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStationData.release(_stmt);
    }
  }

  @Override
  public List<StationResponse> getStationList() {
    // Names sort case-insensitively. A table with no rows returns an empty list.
    final String _sql = "SELECT * FROM Tbl_StationInfo ORDER BY Name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final List<StationResponse> _result = new ArrayList<StationResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StationResponse _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        // Stations are built through the two-argument constructor rather than setters, taking Id
        // first and Name second.
        _item = new StationResponse(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getStationName(int id) {
    final String _sql = "SELECT Name FROM Tbl_StationInfo WHERE Id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Returns null both when no station has this Id and when its Name is NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
