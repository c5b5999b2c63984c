/*
 * Manages employee rows in Tbl_Employee and phone numbers in Tbl_Phone. Each write uses an adapter
 * or a reusable statement built in the constructor and runs in its own committed transaction. The
 * reads return employees sorted by last name, or one formatted name. Phone rows carry contactId,
 * supplierContactId and employeeId columns that are written here but never read.
 * deleteStaffContacts clears only Tbl_Employee, so existing Tbl_Phone rows stay.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num;
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class StaffDao_Impl implements StaffDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfStaffResponse;

  private final EntityInsertionAdapter __insertionAdapterOfNum;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStaffContacts;

  public StaffDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStaffResponse = new EntityInsertionAdapter<StaffResponse>(__db) {
      @Override
      public String createQuery() {
        // Id has no nullif, so it is stored exactly as given, 0 included. A second employee with
        // the same Id replaces the first.
        return "INSERT OR REPLACE INTO `Tbl_Employee`(`Email`,`Id`,`LastName`,`Name`,`Title`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StaffResponse value) {
        if (value.getEmail() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmail());
        }
        stmt.bindLong(2, value.getId());
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
      }
    };
    this.__insertionAdapterOfNum = new EntityInsertionAdapter<Num>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an _id of 0 to NULL, so a new phone row is not bound with a literal key of
        // 0.
        return "INSERT OR REPLACE INTO `Tbl_Phone`(`_id`,`dial`,`type`,`contactId`,`supplierContactId`,`employeeId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Num value) {
        stmt.bindLong(1, value.get_id());
        if (value.getDial() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDial());
        }
        // type is nullable and stored as NULL when absent. When present it is bound as an integer.
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getType());
        }
        // The three link columns are always bound as numbers, so this insert never writes NULL
        // into them.
        stmt.bindLong(4, value.getContactId());
        stmt.bindLong(5, value.getSupplierContactId());
        stmt.bindLong(6, value.getEmployeeId());
      }
    };
    this.__preparedStmtOfDeleteStaffContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from Tbl_Employee";
        return _query;
      }
    };
  }

  @Override
  public void insertStaffRecord(List<StaffResponse> staffResponse) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction. If any row throws, none of the list is
      // kept. An empty list commits without writing anything.
      __insertionAdapterOfStaffResponse.insert(staffResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertStaffPhoneRecord(Num phoneRecord) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNum.insert(phoneRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStaffContacts() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStaffContacts.acquire();
    __db.beginTransaction();
    try {
      // The statement has no WHERE clause, so every employee row is removed in one step.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStaffContacts.release(_stmt);
    }
  }

  @Override
  public List<StaffResponse> getAllStaffByLastName() {
    // NOCASE makes the sort ignore letter case, so "adams" and "Adams" sort together. SQLite puts
    // NULL last names first in ascending order.
    final String _sql = "SELECT * FROM Tbl_Employee Order BY LastName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("Email");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("LastName");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      // The list is sized to the row count. An empty table yields an empty list, never null.
      final List<StaffResponse> _result = new ArrayList<StaffResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StaffResponse _item;
        _item = new StaffResponse();
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.setLastName(_tmpLastName);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Last name, a space, then first name. Returns null both when no employee has this id and when
   * either name is NULL, so callers cannot tell the two apart.
   */
  @Override
  public String getStaffName(int id) {
    // The lowercase id matches the Id column because SQLite compares column names
    // case-insensitively.
    final String _sql = "SELECT (LastName || ' ' || Name) FROM Tbl_Employee where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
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
