/*
 * A Room DAO that writes suppliers, supplier contacts and phone numbers through INSERT OR REPLACE
 * adapters, and reads suppliers and one supplier's contacts back through cursors. Each write runs
 * in its own transaction on the shared RoomDatabase. The two delete methods acquire a compiled
 * statement before that transaction and release it after. The reads map only the columns they name
 * into new SuppliersResponse objects, and they close the cursor and release the query in finally,
 * so an exception during mapping still frees both. A contact's supplierId links it to its
 * supplier, and its Id is what phone rows carry as supplierContactId.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Contact;
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num;
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppliers (Tbl_Supplier), their contacts (Tbl_SupplierContact) and the contacts' phone numbers
 * (Tbl_Phone rows with supplierContactId set).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SuppliersDao_Impl implements SuppliersDao {
  // Every adapter, statement and query here runs against this database, which also supplies the
  // transactions.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSuppliersResponse;

  private final EntityInsertionAdapter __insertionAdapterOfContact;

  private final EntityInsertionAdapter __insertionAdapterOfNum;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSupplierContactRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeletePhoneRecord;

  public SuppliersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a supplier whose Id already exists overwrites that row instead of
    // failing.
    this.__insertionAdapterOfSuppliersResponse = new EntityInsertionAdapter<SuppliersResponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Tbl_Supplier`(`Id`,`Location`,`Name`,`numContacts`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SuppliersResponse value) {
        stmt.bindLong(1, value.getId());
        if (value.getLocation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocation());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // numContacts is nullable, so NULL stays distinct from 0 here, and getAllSupplierInfo
        // keeps that difference on the way back.
        if (value.getNumContacts() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNumContacts());
        }
      }
    };
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // Id is the server's contact id; only an Id of 0 lets the database assign one.
        return "INSERT OR REPLACE INTO `Tbl_SupplierContact`(`Email`,`Id`,`Name`,`mobile`,`phone`,`supplierId`) VALUES (?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        if (value.getEmail() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmail());
        }
        // An Id of 0 is bound as 0, and the nullif in the query turns it into NULL.
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobile());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        stmt.bindLong(6, value.getSupplierId());
      }
    };
    this.__insertionAdapterOfNum = new EntityInsertionAdapter<Num>(__db) {
      @Override
      public String createQuery() {
        // An _id of 0 becomes NULL, so the row gets a new key; any other _id replaces the row
        // holding that _id, e.g. _id 7 overwrites row 7.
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
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getType());
        }
        // All three owner ids are bound as plain numbers and never as NULL; deletePhoneRecord
        // picks supplier numbers by supplierContactId != 0.
        stmt.bindLong(4, value.getContactId());
        stmt.bindLong(5, value.getSupplierContactId());
        stmt.bindLong(6, value.getEmployeeId());
      }
    };
    this.__preparedStmtOfDeleteSupplierContactRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This clears Tbl_Supplier; Tbl_SupplierContact is not named by this statement, so its
        // rows stay.
        final String _query = "Delete from Tbl_Supplier";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePhoneRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Tbl_Phone also holds the staff numbers (employeeId), which the staff download writes at
        // the same time; only the supplier contacts' numbers are cleared here.
        final String _query = "Delete from Tbl_Phone where supplierContactId != 0";
        return _query;
      }
    };
  }

  @Override
  public void insertSuppliersRecord(List<SuppliersResponse> supplier) {
    // The whole list is one transaction. If any row throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the rows already inserted in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSuppliersResponse.insert(supplier);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSuppliersContactRecord(Contact supplierContact) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfContact.insert(supplierContact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPhoneRecord(Num station) {
    // A failed insert is rolled back because setTransactionSuccessful is never reached; the same
    // pattern runs in the other single-row inserts.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNum.insert(station);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSupplierResponse(SuppliersResponse supplierRes) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSuppliersResponse.insert(supplierRes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSupplierContactRecord() {
    // The shared compiled statement is taken before the transaction. It is given back in finally,
    // after endTransaction, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSupplierContactRecord.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSupplierContactRecord.release(_stmt);
    }
  }

  @Override
  public void deletePhoneRecord() {
    // Example: a number row with supplierContactId 5 is deleted, while one with supplierContactId
    // 0 and employeeId 12 stays.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhoneRecord.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePhoneRecord.release(_stmt);
    }
  }

  /**
   * The contacts of one supplier (supplierId is the supplier's Id), each as a SuppliersResponse
   * holding the contact's Id and Name; the Id is what Tbl_Phone.supplierContactId refers to.
   */
  @Override
  public List<SuppliersResponse> getSupplierContactsMembers(int supplierTeamId) {
    // Only contacts whose supplierId equals the argument match; no match gives an empty list, not
    // null.
    final String _sql = "SELECT * FROM Tbl_SupplierContact WHERE supplierId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, supplierTeamId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails at once if either column is missing; the other columns that
      // SELECT * returns are ignored.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final List<SuppliersResponse> _result = new ArrayList<SuppliersResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SuppliersResponse _item;
        // The fields other than Id and Name keep whatever a new SuppliersResponse holds.
        _item = new SuppliersResponse();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SuppliersResponse> getAllSupplierInfo() {
    // The rows are sorted by Id ascending, and an empty table gives an empty list.
    final String _sql = "SELECT * FROM Tbl_Supplier ORDER BY Id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("Location");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfNumContacts = _cursor.getColumnIndexOrThrow("numContacts");
      final List<SuppliersResponse> _result = new ArrayList<SuppliersResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SuppliersResponse _item;
        _item = new SuppliersResponse();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLocation;
        // getString returns null for a NULL column, so Location and Name need no isNull check.
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final Integer _tmpNumContacts;
        // getInt would read NULL as 0, so this check keeps a missing count as null.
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
}
