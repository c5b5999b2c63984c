/*
 * Stores and loads Document records in the Tbl_Document table through Room's support SQLite API.
 * Each write binds values into either the insertion adapter or one of seven shared statements,
 * runs inside its own transaction on the shared RoomDatabase, and then returns the statement for
 * reuse. Each read takes a pooled RoomSQLiteQuery, walks the cursor and copies the thirteen
 * columns of each row into a new Document, then closes the cursor and releases the query in a
 * finally block. The isTouched column links three methods: updateDocumentTouchedTrue sets it to 1
 * on every row, updateDocumentTouched resets it to 0 for one Id, and getDeletedDocs returns the
 * rows still at 1.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-call state beyond the pooled statements, so every method is a self-contained round
 * trip to the database passed to the constructor.
 */
public final class DocumentsDao_Impl implements DocumentsDao {
  /**
   * Every statement and query here is compiled against this database. Its transaction calls wrap
   * each write, so an exception thrown before setTransactionSuccessful rolls that write back.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Document row at once. Its bind method decides how each entity field, including
   * nulls, becomes a SQL value.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDocument;

  /**
   * Each SharedSQLiteStatement holds one fixed SQL string. A method must acquire the compiled
   * statement before binding and release it afterwards, or later callers cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDocumentDownloaded;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDocuments;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDocumentTouched;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDocDatadisc;

  private final SharedSQLiteStatement __preparedStmtOfUpdateParentIdOfDoc;

  /**
   * Unlike the other shared statements, this one has no WHERE clause and no placeholders, so
   * running it changes every row in the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDocumentTouchedTrue;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDocDetails;

  public DocumentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocument = new EntityInsertionAdapter<Document>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that clashes with an existing one on a primary-key or
        // unique constraint deletes the old row and inserts this one instead of failing. The
        // thirteen placeholders follow the column list in order, and bind() below uses the same
        // positions 1 to 13. Adding or reordering a column means renumbering every bind call.
        return "INSERT OR REPLACE INTO `Tbl_Document`(`ContentType`,`Deleted`,`Description`,`DocType`,`Filename`,`Id`,`LastUpdated`,`ParentId`,`Title`,`Url`,`Version`,`isTouched`,`isDownloaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Document entity) {
        // Nullable text fields are bound as SQL NULL rather than skipped, because a placeholder
        // left unbound in a reused statement could keep a value from an earlier call.
        if (entity.getContentType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getContentType());
        }
        // Converts the nullable Boolean for the Deleted column: true becomes 1, false becomes 0,
        // and null stays NULL. The read methods reverse this mapping, and their Deleted=0 filters
        // only match rows stored as 0.
        final Integer _tmp;
        if (entity.getDeleted() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getDeleted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getDescription());
        }
        // DocType, ParentId and Version are nullable numbers. They are bound with bindLong when
        // present and as NULL otherwise, so a missing value never turns into 0.
        if (entity.getDocType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, entity.getDocType());
        }
        if (entity.getFilename() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getFilename());
        }
        // Id has no null branch and is always bound as a number in position 6. The update and
        // delete statements below all locate rows by this column.
        stmt.bindLong(6, entity.getId());
        if (entity.getLastUpdated() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getLastUpdated());
        }
        if (entity.getParentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, entity.getParentId());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getTitle());
        }
        if (entity.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getUrl());
        }
        if (entity.getVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, entity.getVersion());
        }
        // isTouched and isDownloaded are bound directly as numbers with no null branch, so
        // inserted rows always hold a concrete value that the isTouched=1 and isDownloaded=0
        // filters can compare against.
        stmt.bindLong(12, entity.isTouched());
        stmt.bindLong(13, entity.isDownloaded());
      }
    };
    this.__preparedStmtOfUpdateDocumentDownloaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Whatever int the caller passes is stored as is. Only rows left at exactly 0 keep
        // appearing in the isDownloaded=0 queries further down; for example, a value of 2 removes
        // the row from them just as 1 does.
        final String _query = "UPDATE Tbl_Document set isDownloaded=? where Id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDocuments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the row outright, so unlike rows with a non-zero Deleted flag it no longer
        // appears in any query here, including getDeletedDocs.
        final String _query = "Delete From Tbl_Document where Id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDocumentTouched = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets isTouched for a single Id. That row then drops out of getDeletedDocs until
        // updateDocumentTouchedTrue sets it back to 1.
        final String _query = "UPDATE Tbl_Document set isTouched=0 where Id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDocDatadisc = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the three text columns and leaves ParentId untouched. updateDocDetails runs
        // the same update plus a ParentId change.
        final String _query = "UPDATE Tbl_Document set Title=?,Description=?, Filename=? where Id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParentIdOfDoc = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Tbl_Document set ParentId=? where Id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDocumentTouchedTrue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets every row, including rows whose Deleted flag is set, to 1. It is the starting point
        // from which updateDocumentTouched clears individual rows.
        final String _query = "UPDATE Tbl_Document set isTouched=1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDocDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are Title, Description, Filename, ParentId and then Id. The method below
        // binds them in that order, which differs from the order of its parameters.
        final String _query = "UPDATE Tbl_Document set Title=?,Description=?,Filename=?,ParentId=?  where Id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertOneDocumentRecord(Document document) {
    // Inserts the one entity inside a transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back, so no partial row is left behind.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDocument.insert(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDocumentDownloaded(int documentId, int isDownloaded) {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, both in the finally path, so it returns to the shared slot even when the
    // update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocumentDownloaded.acquire();
    __db.beginTransaction();
    try {
      // The SQL lists isDownloaded before Id, so the second parameter binds to position 1 and the
      // first to position 2. Swapping them would write the document id into isDownloaded, for
      // example setting isDownloaded=42 on the row whose Id is 1.
      _stmt.bindLong(1, isDownloaded);
      _stmt.bindLong(2, documentId);
      // If no row has this Id, zero rows change and no error is raised. The affected-row count
      // returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDocumentDownloaded.release(_stmt);
    }
  }

  @Override
  public void deleteDocuments(int documentId) {
    // Binds the single Id and deletes inside a transaction. A missing Id just affects zero rows.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDocuments.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, documentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDocuments.release(_stmt);
    }
  }

  @Override
  public void updateDocumentTouched(int documentId) {
    // Only position 1 is bound because the new value 0 is fixed in the SQL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocumentTouched.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, documentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDocumentTouched.release(_stmt);
    }
  }

  @Override
  public void updateDocDatadisc(int documentId, String title, String description, String fileName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocDatadisc.acquire();
    __db.beginTransaction();
    try {
      // A null argument writes SQL NULL into that column rather than keeping the old value, so
      // callers must pass the current text to leave a field unchanged.
      if (title == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, title);
      }
      if (description == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, description);
      }
      if (fileName == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, fileName);
      }
      // Id takes the last placeholder, position 4, after the three text values.
      _stmt.bindLong(4, documentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDocDatadisc.release(_stmt);
    }
  }

  @Override
  public void updateParentIdOfDoc(int parentId, int docId) {
    // The SQL sets ParentId first and filters by Id second, matching the parameter order
    // (parentId, docId).
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParentIdOfDoc.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, parentId);
      _stmt.bindLong(2, docId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateParentIdOfDoc.release(_stmt);
    }
  }

  @Override
  public void updateDocumentTouchedTrue() {
    // No values are bound because the SQL has no placeholders. The statement is still acquired and
    // released so it follows the same reuse rule as the others.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocumentTouchedTrue.acquire();
    __db.beginTransaction();
    try {
      // One call updates the whole table, so its cost grows with the number of rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDocumentTouchedTrue.release(_stmt);
    }
  }

  @Override
  public void updateDocDetails(int documentId, int parentId, String title, String description,
      String fileName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocDetails.acquire();
    __db.beginTransaction();
    try {
      // Same null handling as updateDocDatadisc: a null title, description or fileName clears the
      // stored value to NULL.
      if (title == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, title);
      }
      if (description == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, description);
      }
      if (fileName == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, fileName);
      }
      // parentId is a primitive int here, so this method can never set ParentId to NULL, unlike
      // the nullable binding used on insert.
      _stmt.bindLong(4, parentId);
      _stmt.bindLong(5, documentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDocDetails.release(_stmt);
    }
  }

  @Override
  public List<Document> getAllDocuments() {
    // Deleted=0 drops rows whose flag is 1 and also rows where it is NULL, because NULL=0 is not
    // true in SQL. COLLATE NOCASE folds ASCII letter case only, so "alpha.pdf" sorts before
    // "Zeta.pdf"; without it the uppercase name would come first.
    final String _sql = "Select * from Tbl_Document where Deleted=0 ORDER BY Filename COLLATE NOCASE ASC";
    // The second argument is the number of bind placeholders, zero here. The pooled query object
    // is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a named column, so a schema mismatch fails
      // here rather than producing a half-filled Document.
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("ContentType");
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("Deleted");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDocType = _cursor.getColumnIndexOrThrow("DocType");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("Filename");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("LastUpdated");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("ParentId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("Version");
      final int _cursorIndexOfIsTouched = _cursor.getColumnIndexOrThrow("isTouched");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      // The list is sized to the cursor's row count up front. It comes back empty, never null,
      // when no row matches.
      final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Document _item;
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final Boolean _tmpDeleted;
        final Integer _tmp;
        // Deleted is checked with isNull before getInt, so a stored NULL maps to a null Boolean
        // rather than to whatever number getInt would yield. Otherwise 0 becomes false and any
        // other value becomes true; for example, a stored 2 reads as true.
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        }
        _tmpDeleted = _tmp == null ? null : _tmp != 0;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpDocType;
        // The nullable integer columns DocType, ParentId and Version use the same isNull check to
        // keep NULL distinct from a real 0.
        if (_cursor.isNull(_cursorIndexOfDocType)) {
          _tmpDocType = null;
        } else {
          _tmpDocType = _cursor.getInt(_cursorIndexOfDocType);
        }
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final int _tmpId;
        // Id, isTouched and isDownloaded are read with getInt and no isNull check, which matches
        // the unconditional numeric binds used on insert.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        final int _tmpIsTouched;
        _tmpIsTouched = _cursor.getInt(_cursorIndexOfIsTouched);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        // The arguments must follow the Document constructor's parameter order, which here matches
        // the table's column order. A mismatch between two fields of the same type would compile
        // but swap the data.
        _item = new Document(_tmpContentType,_tmpDeleted,_tmpDescription,_tmpDocType,_tmpFilename,_tmpId,_tmpLastUpdated,_tmpParentId,_tmpTitle,_tmpUrl,_tmpVersion,_tmpIsTouched,_tmpIsDownloaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a row throws. The query is
      // released after the cursor is closed.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Document> getAllFoldersDocuments() {
    // Same mapping as getAllDocuments, but the filter also requires DocType equal to 9, so rows
    // with any other DocType, or a NULL DocType, are left out.
    final String _sql = "Select * from Tbl_Document where Deleted=0 and DocType=9 ORDER BY Filename COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("ContentType");
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("Deleted");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDocType = _cursor.getColumnIndexOrThrow("DocType");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("Filename");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("LastUpdated");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("ParentId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("Version");
      final int _cursorIndexOfIsTouched = _cursor.getColumnIndexOrThrow("isTouched");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Document _item;
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final Boolean _tmpDeleted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        }
        _tmpDeleted = _tmp == null ? null : _tmp != 0;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpDocType;
        if (_cursor.isNull(_cursorIndexOfDocType)) {
          _tmpDocType = null;
        } else {
          _tmpDocType = _cursor.getInt(_cursorIndexOfDocType);
        }
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        final int _tmpIsTouched;
        _tmpIsTouched = _cursor.getInt(_cursorIndexOfIsTouched);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _item = new Document(_tmpContentType,_tmpDeleted,_tmpDescription,_tmpDocType,_tmpFilename,_tmpId,_tmpLastUpdated,_tmpParentId,_tmpTitle,_tmpUrl,_tmpVersion,_tmpIsTouched,_tmpIsDownloaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Document> getDocumentsByParentId(int parentId) {
    // SQLite column names ignore case, so parentId matches the ParentId column. Rows with a NULL
    // ParentId never match any bound value. COLLATE NOCASE applies only to Title, so rows are
    // grouped by ascending DocType, with NULL DocType first, and titles are ordered
    // case-insensitively within each group.
    final String _sql = "Select * from Tbl_Document where Deleted=0 and parentId==? ORDER BY DocType, Title COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is filled at position 1 with the int widened to a long.
    _statement.bindLong(_argIndex, parentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("ContentType");
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("Deleted");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDocType = _cursor.getColumnIndexOrThrow("DocType");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("Filename");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("LastUpdated");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("ParentId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("Version");
      final int _cursorIndexOfIsTouched = _cursor.getColumnIndexOrThrow("isTouched");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Document _item;
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final Boolean _tmpDeleted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        }
        _tmpDeleted = _tmp == null ? null : _tmp != 0;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpDocType;
        if (_cursor.isNull(_cursorIndexOfDocType)) {
          _tmpDocType = null;
        } else {
          _tmpDocType = _cursor.getInt(_cursorIndexOfDocType);
        }
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        final int _tmpIsTouched;
        _tmpIsTouched = _cursor.getInt(_cursorIndexOfIsTouched);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _item = new Document(_tmpContentType,_tmpDeleted,_tmpDescription,_tmpDocType,_tmpFilename,_tmpId,_tmpLastUpdated,_tmpParentId,_tmpTitle,_tmpUrl,_tmpVersion,_tmpIsTouched,_tmpIsDownloaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Document getDocumentByDocId(int docId) {
    // Rows with a non-zero or NULL Deleted flag are filtered out, so looking up such an Id returns
    // null even though the row still exists.
    final String _sql = "Select * from Tbl_Document where Deleted=0 and id==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, docId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("ContentType");
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("Deleted");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDocType = _cursor.getColumnIndexOrThrow("DocType");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("Filename");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("LastUpdated");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("ParentId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("Version");
      final int _cursorIndexOfIsTouched = _cursor.getColumnIndexOrThrow("isTouched");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final Document _result;
      // Only the first row is read. moveToFirst returns false on an empty result, which leads to
      // the null return below.
      if(_cursor.moveToFirst()) {
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final Boolean _tmpDeleted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        }
        _tmpDeleted = _tmp == null ? null : _tmp != 0;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpDocType;
        if (_cursor.isNull(_cursorIndexOfDocType)) {
          _tmpDocType = null;
        } else {
          _tmpDocType = _cursor.getInt(_cursorIndexOfDocType);
        }
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        final int _tmpIsTouched;
        _tmpIsTouched = _cursor.getInt(_cursorIndexOfIsTouched);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _result = new Document(_tmpContentType,_tmpDeleted,_tmpDescription,_tmpDocType,_tmpFilename,_tmpId,_tmpLastUpdated,_tmpParentId,_tmpTitle,_tmpUrl,_tmpVersion,_tmpIsTouched,_tmpIsDownloaded);
      } else {
        // Callers must handle null here; it means no undeleted row has this Id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Document> getDocumentsToDownloadSize() {
    // This ORDER BY has no COLLATE NOCASE, so filenames compare byte by byte: "Zeta.pdf" comes
    // before "alpha.pdf" because uppercase ASCII sorts first, and NULL filenames come before all
    // others. Only rows whose isDownloaded is exactly 0 are returned.
    final String _sql = "Select * from Tbl_Document where Deleted=0  and isDownloaded=0 ORDER BY Filename ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("ContentType");
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("Deleted");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDocType = _cursor.getColumnIndexOrThrow("DocType");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("Filename");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("LastUpdated");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("ParentId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("Version");
      final int _cursorIndexOfIsTouched = _cursor.getColumnIndexOrThrow("isTouched");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      // An empty list here means no undeleted row is still waiting with isDownloaded at 0.
      final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Document _item;
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final Boolean _tmpDeleted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        }
        _tmpDeleted = _tmp == null ? null : _tmp != 0;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpDocType;
        if (_cursor.isNull(_cursorIndexOfDocType)) {
          _tmpDocType = null;
        } else {
          _tmpDocType = _cursor.getInt(_cursorIndexOfDocType);
        }
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        final int _tmpIsTouched;
        _tmpIsTouched = _cursor.getInt(_cursorIndexOfIsTouched);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _item = new Document(_tmpContentType,_tmpDeleted,_tmpDescription,_tmpDocType,_tmpFilename,_tmpId,_tmpLastUpdated,_tmpParentId,_tmpTitle,_tmpUrl,_tmpVersion,_tmpIsTouched,_tmpIsDownloaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Document> getDocumentsToDownload() {
    // This is the same query text and row mapping as getDocumentsToDownloadSize, so both return
    // the same rows in the same order.
    final String _sql = "Select * from Tbl_Document where Deleted=0  and isDownloaded=0 ORDER BY Filename ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("ContentType");
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("Deleted");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDocType = _cursor.getColumnIndexOrThrow("DocType");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("Filename");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("LastUpdated");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("ParentId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("Version");
      final int _cursorIndexOfIsTouched = _cursor.getColumnIndexOrThrow("isTouched");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      // The list is rebuilt from the table on every call, so rows marked by
      // updateDocumentDownloaded since the last call are already excluded.
      final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Document _item;
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final Boolean _tmpDeleted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        }
        _tmpDeleted = _tmp == null ? null : _tmp != 0;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpDocType;
        if (_cursor.isNull(_cursorIndexOfDocType)) {
          _tmpDocType = null;
        } else {
          _tmpDocType = _cursor.getInt(_cursorIndexOfDocType);
        }
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        final int _tmpIsTouched;
        _tmpIsTouched = _cursor.getInt(_cursorIndexOfIsTouched);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _item = new Document(_tmpContentType,_tmpDeleted,_tmpDescription,_tmpDocType,_tmpFilename,_tmpId,_tmpLastUpdated,_tmpParentId,_tmpTitle,_tmpUrl,_tmpVersion,_tmpIsTouched,_tmpIsDownloaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Document getDocumentsToDownloadSingle() {
    // LIMIT 1 returns only the first pending row in binary Filename order. After that row's
    // isDownloaded is set away from 0, the next call moves on to the following filename.
    final String _sql = "Select * from Tbl_Document where Deleted=0  and isDownloaded=0 ORDER BY Filename ASC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("ContentType");
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("Deleted");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDocType = _cursor.getColumnIndexOrThrow("DocType");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("Filename");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("LastUpdated");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("ParentId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("Version");
      final int _cursorIndexOfIsTouched = _cursor.getColumnIndexOrThrow("isTouched");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final Document _result;
      // With LIMIT 1 the cursor holds at most one row, so moveToFirst alone decides between a
      // Document and null.
      if(_cursor.moveToFirst()) {
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final Boolean _tmpDeleted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        }
        _tmpDeleted = _tmp == null ? null : _tmp != 0;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpDocType;
        if (_cursor.isNull(_cursorIndexOfDocType)) {
          _tmpDocType = null;
        } else {
          _tmpDocType = _cursor.getInt(_cursorIndexOfDocType);
        }
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        final int _tmpIsTouched;
        _tmpIsTouched = _cursor.getInt(_cursorIndexOfIsTouched);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _result = new Document(_tmpContentType,_tmpDeleted,_tmpDescription,_tmpDocType,_tmpFilename,_tmpId,_tmpLastUpdated,_tmpParentId,_tmpTitle,_tmpUrl,_tmpVersion,_tmpIsTouched,_tmpIsDownloaded);
      } else {
        // null means there are no undeleted rows left with isDownloaded equal to 0.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Document getSingleDocumentsToDownload() {
    // Same SQL and mapping as getDocumentsToDownloadSingle, so the two methods return the same
    // row, or null, for the same table contents.
    final String _sql = "Select * from Tbl_Document where Deleted=0  and isDownloaded=0 ORDER BY Filename ASC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("ContentType");
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("Deleted");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDocType = _cursor.getColumnIndexOrThrow("DocType");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("Filename");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("LastUpdated");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("ParentId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("Version");
      final int _cursorIndexOfIsTouched = _cursor.getColumnIndexOrThrow("isTouched");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final Document _result;
      if(_cursor.moveToFirst()) {
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final Boolean _tmpDeleted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        }
        _tmpDeleted = _tmp == null ? null : _tmp != 0;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpDocType;
        if (_cursor.isNull(_cursorIndexOfDocType)) {
          _tmpDocType = null;
        } else {
          _tmpDocType = _cursor.getInt(_cursorIndexOfDocType);
        }
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        final int _tmpIsTouched;
        _tmpIsTouched = _cursor.getInt(_cursorIndexOfIsTouched);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _result = new Document(_tmpContentType,_tmpDeleted,_tmpDescription,_tmpDocType,_tmpFilename,_tmpId,_tmpLastUpdated,_tmpParentId,_tmpTitle,_tmpUrl,_tmpVersion,_tmpIsTouched,_tmpIsDownloaded);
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
  public List<Document> getSearchDocument(String query) {
    // The pattern is built in SQL as '%' || query || '%', so a title matches if it contains the
    // text anywhere. SQLite's LIKE ignores ASCII case by default, so "pump" matches "Pump Log".
    // Any % or _ inside query acts as a wildcard. Rows must also have DocType equal to 1 and
    // Deleted equal to 0. There is no ORDER BY, so result order is not defined.
    final String _sql = "SELECT *from Tbl_Document where Title LIKE '%' || ? || '%'  and DocType=1 and Deleted=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query is bound as NULL, which makes the concatenated pattern NULL. The LIKE test is
    // then never true, and the method returns an empty list.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("ContentType");
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("Deleted");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDocType = _cursor.getColumnIndexOrThrow("DocType");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("Filename");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("LastUpdated");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("ParentId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("Version");
      final int _cursorIndexOfIsTouched = _cursor.getColumnIndexOrThrow("isTouched");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      // The row mapping below matches the other list queries, so a search hit carries every
      // column, including isTouched and isDownloaded.
      final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Document _item;
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final Boolean _tmpDeleted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        }
        _tmpDeleted = _tmp == null ? null : _tmp != 0;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpDocType;
        if (_cursor.isNull(_cursorIndexOfDocType)) {
          _tmpDocType = null;
        } else {
          _tmpDocType = _cursor.getInt(_cursorIndexOfDocType);
        }
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        final int _tmpIsTouched;
        _tmpIsTouched = _cursor.getInt(_cursorIndexOfIsTouched);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _item = new Document(_tmpContentType,_tmpDeleted,_tmpDescription,_tmpDocType,_tmpFilename,_tmpId,_tmpLastUpdated,_tmpParentId,_tmpTitle,_tmpUrl,_tmpVersion,_tmpIsTouched,_tmpIsDownloaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Document> getDeletedDocs() {
    // Selects by isTouched alone, with no Deleted filter and no ORDER BY. Rows flagged as deleted
    // are included, and their order is not defined.
    final String _sql = "Select * from Tbl_Document where isTouched=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("ContentType");
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("Deleted");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfDocType = _cursor.getColumnIndexOrThrow("DocType");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("Filename");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("LastUpdated");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("ParentId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("Version");
      final int _cursorIndexOfIsTouched = _cursor.getColumnIndexOrThrow("isTouched");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Document _item;
        final String _tmpContentType;
        _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        final Boolean _tmpDeleted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        }
        // Deleted is still mapped to a Boolean here because this query does not filter on it, so
        // returned items may carry true, false or null.
        _tmpDeleted = _tmp == null ? null : _tmp != 0;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpDocType;
        if (_cursor.isNull(_cursorIndexOfDocType)) {
          _tmpDocType = null;
        } else {
          _tmpDocType = _cursor.getInt(_cursorIndexOfDocType);
        }
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLastUpdated;
        _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        final int _tmpIsTouched;
        // isTouched is always 1 for rows returned by this query, since the WHERE clause selects
        // only that value.
        _tmpIsTouched = _cursor.getInt(_cursorIndexOfIsTouched);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _item = new Document(_tmpContentType,_tmpDeleted,_tmpDescription,_tmpDocType,_tmpFilename,_tmpId,_tmpLastUpdated,_tmpParentId,_tmpTitle,_tmpUrl,_tmpVersion,_tmpIsTouched,_tmpIsDownloaded);
        _result.add(_item);
      }
      // The list is empty when every row has been reset by updateDocumentTouched or the table has
      // no rows.
      return _result;
    } finally {
      // The same close-then-release cleanup as every other read, so the pooled query is returned
      // even if mapping a row fails.
      _cursor.close();
      _statement.release();
    }
  }
}
