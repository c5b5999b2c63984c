/*
 * Writes contact records into Tbl_Contacts through Room and reads suppliers, phone numbers, team
 * priority rows and prioritised team members from other tables of the same database. The insert
 * and the table wipe run in transactions with statements compiled once in the constructor. Each
 * read binds its arguments into a pooled RoomSQLiteQuery, maps columns by name into response
 * objects, and closes the cursor and releases the query in a finally block. Reads return an empty
 * list when nothing matches, or null for single-row lookups.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ContactsResponse;
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num;
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse;
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse;
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.TeamPriority;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactsDao_Impl implements ContactsDao {
  // Database that every statement below is compiled against and every transaction is opened on.
  private final RoomDatabase __db;

  // Binds one ContactsResponse at a time into the eleven placeholders of the insert statement.
  private final EntityInsertionAdapter __insertionAdapterOfContactsResponse;

  private final SharedSQLiteStatement __deleteContactStatement;

  public ContactsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactsResponse = new EntityInsertionAdapter<ContactsResponse>(__db) {
      @Override
      public String createQuery() {
        // A conflicting row is ignored, and the stored row is kept. Placeholder positions 1 to 11 must stay in
        // this column order for bind() below.
        return "INSERT OR IGNORE INTO `Tbl_Contacts`(`ContactId`,`Name`,`Title`,`Organisation`,`deleted`,`TwentyFourSeven`,`Availability`,`Note`,`Email`,`Company_CompanyId`,`Position`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactsResponse value) {
        stmt.bindLong(1, value.getContactId());
        // Each nullable field is checked before binding, because bindString cannot take null; a
        // missing value becomes SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getOrganisation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrganisation());
        }
        // Nullable Booleans keep three states: true becomes 1, false becomes 0, and null stays
        // NULL instead of collapsing to false.
        final Integer _tmp;
        if (value.getDeleted() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDeleted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // Same three-state conversion for TwentyFourSeven into column 6.
        final Integer _tmp_1;
        if (value.getTwentyFourSeven() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getTwentyFourSeven() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getAvailability() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvailability());
        }
        if (value.getNote() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNote());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        // The company id is a nullable number, so bindLong is used only when a value is present.
        if (value.getCompany_CompanyId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCompany_CompanyId());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPosition());
        }
      }
    };
    // No WHERE clause, so this statement clears every row of Tbl_Contacts rather than a single
    // contact.
    this.__deleteContactStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from Tbl_Contacts";
        return _query;
      }
    };
  }

  @Override
  public void insertContactsRecord(List<ContactsResponse> contactsResponseList) {
    // One transaction covers the whole list. With OR IGNORE, clashing rows are skipped silently,
    // but any other exception rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactsResponse.insert(contactsResponseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContact() {
    // Released in the finally block so the cached statement can be reused by the next call even if
    // the delete throws.
    final SupportSQLiteStatement _stmt = __deleteContactStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteContactStatement.release(_stmt);
    }
  }

  @Override
  public List<SuppliersResponse> getAllContacts() {
    // Reads every row of Tbl_Supplier and fills a SuppliersResponse through its setters. There is
    // no ORDER BY, so rows come in whatever order SQLite returns them.
    final String _sql = "Select * from Tbl_Supplier";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfNumContacts = _cursor.getColumnIndexOrThrow("numContacts");
      // Presized to the row count; an empty table gives an empty list.
      final List<SuppliersResponse> _result = new ArrayList<SuppliersResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SuppliersResponse _item;
        _item = new SuppliersResponse();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final Integer _tmpNumContacts;
        // isNull is checked first so a NULL count stays a null Integer instead of being read
        // through getInt.
        if (_cursor.isNull(_cursorIndexOfNumContacts)) {
          _tmpNumContacts = null;
        } else {
          _tmpNumContacts = _cursor.getInt(_cursorIndexOfNumContacts);
        }
        _item.setNumContacts(_tmpNumContacts);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SuppliersResponse getContactById(int id) {
    // In SQLite, == is the same equality test as =. Only the first matching row is mapped, and no
    // match returns null.
    final String _sql = "Select * from Tbl_Supplier where Id==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfNumContacts = _cursor.getColumnIndexOrThrow("numContacts");
      final SuppliersResponse _result;
      if(_cursor.moveToFirst()) {
        _result = new SuppliersResponse();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final Integer _tmpNumContacts;
        if (_cursor.isNull(_cursorIndexOfNumContacts)) {
          _tmpNumContacts = null;
        } else {
          _tmpNumContacts = _cursor.getInt(_cursorIndexOfNumContacts);
        }
        _result.setNumContacts(_tmpNumContacts);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Num> getPhoneNumbers(int id) {
    // The one id is bound to all four placeholders, so a row matches if any of its owner columns
    // equals it. For id 7, the phone rows of employee 7, contact 7 and supplier contact 7 all come
    // back in one list.
    final String _sql = "SELECT * FROM TBL_PHONE where employeeId==? or contactId==? or employeeId==? or supplierContactId==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    _argIndex = 3;
    _statement.bindLong(_argIndex, id);
    _argIndex = 4;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndex_id = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfDial = _cursor.getColumnIndexOrThrow("dial");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfSupplierContactId = _cursor.getColumnIndexOrThrow("supplierContactId");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeId");
      final List<Num> _result = new ArrayList<Num>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Num _item;
        final int __id;
        __id = _cursor.getInt(_cursorIndex_id);
        final String _tmpDial;
        _tmpDial = _cursor.getString(_cursorIndexOfDial);
        final Integer _tmpType;
        // type is nullable and kept as null, while the three owner ids are read as plain ints.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final int _tmpContactId;
        _tmpContactId = _cursor.getInt(_cursorIndexOfContactId);
        final int _tmpSupplierContactId;
        _tmpSupplierContactId = _cursor.getInt(_cursorIndexOfSupplierContactId);
        final int _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getInt(_cursorIndexOfEmployeeId);
        _item = new Num(__id,_tmpDial,_tmpType,_tmpContactId,_tmpSupplierContactId,_tmpEmployeeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TeamPriority> getTeamPriorityByTeamId(int teamId) {
    // No ORDER BY, so the list is not sorted by teamPriorityOrder here.
    final String _sql = "SELECT * FROM Tbl_TeamPriority where teamId==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, teamId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTeamPriorityId = _cursor.getColumnIndexOrThrow("teamPriorityId");
      final int _cursorIndexOfEmployeeServerId = _cursor.getColumnIndexOrThrow("employeeServerId");
      final int _cursorIndexOfTeamIdServerTeamId = _cursor.getColumnIndexOrThrow("teamId");
      final int _cursorIndexOfTeamPriorityOrder = _cursor.getColumnIndexOrThrow("teamPriorityOrder");
      final List<TeamPriority> _result = new ArrayList<TeamPriority>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeamPriority _item;
        final int _tmpTeamPriorityId;
        _tmpTeamPriorityId = _cursor.getInt(_cursorIndexOfTeamPriorityId);
        final int _tmpEmployeeServerId;
        _tmpEmployeeServerId = _cursor.getInt(_cursorIndexOfEmployeeServerId);
        final int _tmpTeamId;
        _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamIdServerTeamId);
        final int _tmpTeamPriorityOrder;
        _tmpTeamPriorityOrder = _cursor.getInt(_cursorIndexOfTeamPriorityOrder);
        _item = new TeamPriority(_tmpTeamPriorityId,_tmpEmployeeServerId,_tmpTeamId,_tmpTeamPriorityOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StaffResponse> getTeamMembersWithPriority(int teamId) {
    // IN returns each employee once, even if they appear in several priority rows for the team.
    // They come in the order of their lowest priority for the team.
    final String _sql = "Select * from Tbl_Employee where Id in (Select employeeServerId from Tbl_TeamPriority where TeamId==?) order by (Select min(teamPriorityOrder) from Tbl_TeamPriority where TeamId==? and employeeServerId==Tbl_Employee.Id)";
    // Both placeholders, in the IN filter and in the ordering subquery, get the same teamId; an
    // unbound one would stay NULL and match nothing. SQLite column names are case-insensitive, so
    // TeamId names the same column as teamId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, teamId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, teamId);
    // For example, take employee 5 with priority rows ordered 3 and 1, and employee 9 with one row
    // ordered 2. They come back as 5 then 9, because 5 sorts by its order of 1.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only these five Tbl_Employee columns are mapped; any other columns returned by SELECT *
      // are ignored.
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("Email");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("LastName");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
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
}
