/*
 * Keeps the list of incident types, each an id and a name, in Tbl_IncidentType through Room. A
 * whole list is written with insert-or-replace inside one transaction, and a single shared
 * statement empties the table. Two queries read the types back: either all of them sorted by name
 * without regard to case, or one name by id.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.IncidentTypeResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class IncidentTypeDao_Impl implements IncidentTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfIncidentTypeResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteIncidentType;

  public IncidentTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIncidentTypeResponse = new EntityInsertionAdapter<IncidentTypeResponse>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting an Id that already exists overwrites that row's Name instead
        // of failing.
        return "INSERT OR REPLACE INTO `Tbl_IncidentType`(`Id`,`Name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncidentTypeResponse value) {
        stmt.bindLong(1, value.getId());
        // A null name is bound as NULL, because bindString does not accept null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteIncidentType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every incident type is removed.
        final String _query = "DELETE FROM Tbl_IncidentType";
        return _query;
      }
    };
  }

  @Override
  public void insertIncidentRecord(List<IncidentTypeResponse> data) {
    // The whole list is inserted in one transaction, so if any row fails, none of the list is
    // kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIncidentTypeResponse.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteIncidentType() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIncidentType.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is ignored, and on an already empty table this simply commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIncidentType.release(_stmt);
    }
  }

  @Override
  public List<IncidentTypeResponse> getAllIncidentType() {
    // COLLATE NOCASE sorts without regard to case, so Beta, apple and alpha come back as alpha,
    // apple, Beta.
    final String _sql = "SELECT *FROM Tbl_IncidentType ORDER BY Name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      // The list is sized to the row count; an empty table gives an empty list, not null.
      final List<IncidentTypeResponse> _result = new ArrayList<IncidentTypeResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IncidentTypeResponse _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item = new IncidentTypeResponse(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getIncidentName(int id) {
    final String _sql = "SELECT Name FROM Tbl_IncidentType WHERE Id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // The method returns null both when no type has this Id and when the stored Name is NULL.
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
