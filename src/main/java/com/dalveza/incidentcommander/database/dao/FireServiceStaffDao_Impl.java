/*
 * Stores and reads fire service staff rows in the Tbl_FireServiceStaff SQLite table through Room,
 * mapping each row to a FireServiceStaffResponse with six columns: Code, Id, InAttendance, Name,
 * RoleType and StationId. Writes go through an insertion adapter, two reusable shared statements
 * built once in the constructor, and one statement compiled per call for a variable-length id
 * list, and each write runs in its own transaction. Reads bind parameters into a pooled
 * RoomSQLiteQuery, walk the cursor, copy the columns into new objects, and close the cursor and
 * release the query in a finally block. InAttendance is kept as an integer, 1 for true and 0 for
 * false, and any non-zero value reads back as true.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FireServiceStaffDao_Impl implements FireServiceStaffDao {
  /**
   * Every method uses this database for transactions, queries and compiling statements; it is
   * passed in and shared, so nothing here closes it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for staff rows; insertFireServiceStaffRecord
   * is its only user here.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFireServiceStaffResponse;

  /**
   * Reusable UPDATE of one staff member's InAttendance flag, taken with acquire and handed back
   * with release by UpdateFireStaffInAttendance.
   */
  private final SharedSQLiteStatement __updateInAttendanceStatement;

  /**
   * Reusable statement that empties the whole staff table; only deleteFireServiceStaff uses it.
   */
  private final SharedSQLiteStatement __deleteStatement;

  /**
   * All three statement holders are created once here, so each call reuses them instead of
   * rebuilding the SQL text.
   */
  public FireServiceStaffDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFireServiceStaffResponse = new EntityInsertionAdapter<FireServiceStaffResponse>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes on a key with a stored one deletes the stored
        // row first, so loading the same staff list again overwrites rows rather than failing.
        return "INSERT OR REPLACE INTO `Tbl_FireServiceStaff`(`Code`,`Id`,`InAttendance`,`Name`,`RoleType`,`StationId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FireServiceStaffResponse value) {
        // Code and Name are the only values bound as nullable; the int fields and the boolean
        // always bind a number.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        stmt.bindLong(2, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        _tmp = value.getInAttendance() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getRoleType());
        stmt.bindLong(6, value.getStationId());
      }
    };
    this.__updateInAttendanceStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the attendance value as 1 or 0 and parameter 2 is the staff Id; an Id
        // that matches no row updates nothing and raises no error.
        final String _query = "UPDATE Tbl_FireServiceStaff set InAttendance = ? where Id = ? ";
        return _query;
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every staff row is removed, whatever its station.
        final String _query = "Delete from Tbl_FireServiceStaff";
        return _query;
      }
    };
  }

  @Override
  public void insertFireServiceStaffRecord(List<FireServiceStaffResponse> form) {
    // One transaction wraps the whole list, so either every row is written or, if a bind or insert
    // throws, none are; an empty list just commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFireServiceStaffResponse.insert(form);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void UpdateFireStaffInAttendance(int id, boolean inAttendance) {
    // The statement is acquired before the transaction and released in the finally block after the
    // transaction ends, so it goes back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __updateInAttendanceStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = inAttendance ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateInAttendanceStatement.release(_stmt);
    }
  }

  @Override
  public void deleteFireServiceStaff() {
    // This uses the same acquire, transaction and release order as the attendance update, so a
    // failed delete leaves the table unchanged and the statement reusable.
    final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<FireServiceStaffResponse> getFireServiceStaffByStationID(int stationId) {
    // Rows sort by RoleType first, then by Name with case ignored, so with the same RoleType the
    // name adams comes before Baker.
    final String _sql = "SELECT * FROM Tbl_FireServiceStaff where StationId==? ORDER BY RoleType, Name COLLATE NOCASE ASC";
    // The second argument is the number of bind parameters; the query object comes from a pool and
    // is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stationId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is missing from the result.
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("Code");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfInAttendance = _cursor.getColumnIndexOrThrow("InAttendance");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("RoleType");
      final int _cursorIndexOfStationId = _cursor.getColumnIndexOrThrow("StationId");
      // getCount sizes the list up front; an empty result gives an empty list, never null.
      final List<FireServiceStaffResponse> _result = new ArrayList<FireServiceStaffResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FireServiceStaffResponse _item;
        _item = new FireServiceStaffResponse();
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpInAttendance;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInAttendance);
        // Any non-zero stored value reads as true.
        _tmpInAttendance = _tmp != 0;
        _item.setInAttendance(_tmpInAttendance);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpStationId;
        _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
        _item.setStationId(_tmpStationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FireServiceStaffResponse> getFireServiceAvailableStaff(int stationId) {
    // This matches getFireServiceStaffByStationID but keeps only rows whose InAttendance is 0,
    // with the same case-ignoring Name order.
    final String _sql = "SELECT * FROM Tbl_FireServiceStaff where StationId==? and InAttendance=0 ORDER BY RoleType, Name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stationId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("Code");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfInAttendance = _cursor.getColumnIndexOrThrow("InAttendance");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("RoleType");
      final int _cursorIndexOfStationId = _cursor.getColumnIndexOrThrow("StationId");
      final List<FireServiceStaffResponse> _result = new ArrayList<FireServiceStaffResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FireServiceStaffResponse _item;
        _item = new FireServiceStaffResponse();
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpInAttendance;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInAttendance);
        _tmpInAttendance = _tmp != 0;
        _item.setInAttendance(_tmpInAttendance);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpStationId;
        _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
        _item.setStationId(_tmpStationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FireServiceStaffResponse> getAllFireServiceStaff() {
    // Unlike the station queries, Name uses the default case-sensitive ordering here, so within
    // one RoleType Baker sorts before adams because upper-case letters come first.
    final String _sql = "SELECT * FROM Tbl_FireServiceStaff ORDER BY RoleType ASC , Name ASC";
    // The query has no parameters, so the pooled query is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("Code");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfInAttendance = _cursor.getColumnIndexOrThrow("InAttendance");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("RoleType");
      final int _cursorIndexOfStationId = _cursor.getColumnIndexOrThrow("StationId");
      final List<FireServiceStaffResponse> _result = new ArrayList<FireServiceStaffResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FireServiceStaffResponse _item;
        _item = new FireServiceStaffResponse();
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpInAttendance;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInAttendance);
        _tmpInAttendance = _tmp != 0;
        _item.setInAttendance(_tmpInAttendance);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item.setRoleType(_tmpRoleType);
        final int _tmpStationId;
        _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
        _item.setStationId(_tmpStationId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FireServiceStaffResponse> getAvailableFireServiceStaff(List<Integer> ids,
      List<Integer> otherStations) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built on each call because both IN lists get one placeholder per list element, so
    // their length varies.
    _stringBuilder.append("SELECT * FROM Tbl_FireServiceStaff where Id in(");
    final int _inputSize = ids.size();
    // appendPlaceholders writes n comma-separated question marks, so ids [4, 7] and otherStations
    // [2] give Id in(?,?) and StationId in(?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and StationId in(");
    final int _inputSize_1 = otherStations.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Only rows whose Id is in ids and whose StationId is in otherStations are returned, with no
    // InAttendance condition; an empty list on either side yields no rows, because SQLite treats
    // an empty IN list as never true.
    _stringBuilder.append(") ORDER BY RoleType ASC , Name ASC");
    final String _sql = _stringBuilder.toString();
    // The parameter total is the size of both lists together, 3 in the example above.
    final int _argCount = _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds SQL NULL, which equals no Id in an IN list, so it matches nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Station values start right after the last id slot, so with two ids the first station binds
    // at position 3.
    _argIndex = 1 + _inputSize;
    for (Integer _item_1 : otherStations) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("Code");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfInAttendance = _cursor.getColumnIndexOrThrow("InAttendance");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("RoleType");
      final int _cursorIndexOfStationId = _cursor.getColumnIndexOrThrow("StationId");
      final List<FireServiceStaffResponse> _result = new ArrayList<FireServiceStaffResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FireServiceStaffResponse _item_2;
        _item_2 = new FireServiceStaffResponse();
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item_2.setCode(_tmpCode);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_2.setId(_tmpId);
        final boolean _tmpInAttendance;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInAttendance);
        _tmpInAttendance = _tmp != 0;
        _item_2.setInAttendance(_tmpInAttendance);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_2.setName(_tmpName);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item_2.setRoleType(_tmpRoleType);
        final int _tmpStationId;
        _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
        _item_2.setStationId(_tmpStationId);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FireServiceStaffResponse> getAllFireServiceStaffN(List<Integer> otherStations) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Returns every staff row whose StationId is in otherStations, sorted with the same
    // case-sensitive Name order as getAllFireServiceStaff; an empty list matches no rows.
    _stringBuilder.append("SELECT * FROM Tbl_FireServiceStaff where StationId in(");
    final int _inputSize = otherStations.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY RoleType ASC , Name ASC");
    final String _sql = _stringBuilder.toString();
    // There is only one list, so the parameter count is just its size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : otherStations) {
      // As above, a null station binds NULL and matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("Code");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfInAttendance = _cursor.getColumnIndexOrThrow("InAttendance");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("RoleType");
      final int _cursorIndexOfStationId = _cursor.getColumnIndexOrThrow("StationId");
      final List<FireServiceStaffResponse> _result = new ArrayList<FireServiceStaffResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FireServiceStaffResponse _item_1;
        _item_1 = new FireServiceStaffResponse();
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item_1.setCode(_tmpCode);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final boolean _tmpInAttendance;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInAttendance);
        _tmpInAttendance = _tmp != 0;
        _item_1.setInAttendance(_tmpInAttendance);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _item_1.setRoleType(_tmpRoleType);
        final int _tmpStationId;
        _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
        _item_1.setStationId(_tmpStationId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean fireServiceStaffInAttendance(int id) {
    // Only the InAttendance column is selected, so it is read at cursor index 0, and LIMIT 1 stops
    // after the first match.
    final String _sql = "Select InAttendance FROM Tbl_FireServiceStaff WHERE Id ==? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // An Id with no row gives false, the same answer as a staff member who is not in
        // attendance, so callers cannot tell the two apart.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getRidersName(int riderId) {
    // Only Name is selected, and it is read at index 0 from the first row alone.
    final String _sql = "SELECT Name FROM Tbl_FireServiceStaff WHERE Id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, riderId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        // null comes back both when no row has this Id and when that row's Name is NULL.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FireServiceStaffResponse getFireServiceStaffData(int riderId) {
    // The column mapping is the same as in the list queries, but only the first row becomes an
    // object.
    final String _sql = "SELECT * FROM Tbl_FireServiceStaff WHERE Id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, riderId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("Code");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfInAttendance = _cursor.getColumnIndexOrThrow("InAttendance");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfRoleType = _cursor.getColumnIndexOrThrow("RoleType");
      final int _cursorIndexOfStationId = _cursor.getColumnIndexOrThrow("StationId");
      final FireServiceStaffResponse _result;
      if (_cursor.moveToFirst()) {
        _result = new FireServiceStaffResponse();
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpInAttendance;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInAttendance);
        _tmpInAttendance = _tmp != 0;
        _result.setInAttendance(_tmpInAttendance);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpRoleType;
        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
        _result.setRoleType(_tmpRoleType);
        final int _tmpStationId;
        _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
        _result.setStationId(_tmpStationId);
      } else {
        // An Id with no matching row returns null rather than an empty object, so callers must
        // check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeFireStaffInAttendance(List<Integer> ids, boolean bool) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL text depends on the list size, so it is compiled fresh here instead of through a
    // shared statement; the bool value is written to every listed row as 1 or 0, so this can
    // either set or clear the flag.
    _stringBuilder.append("UPDATE Tbl_FireServiceStaff set InAttendance = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" where Id in(");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and bound before the transaction starts; only the execute runs
    // inside it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = bool ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Id placeholders follow the InAttendance value
    _argIndex = 2;
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // All listed rows are updated by one statement in one transaction; Ids not in the table are
    // skipped, and an empty list produces Id in(), which updates nothing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
