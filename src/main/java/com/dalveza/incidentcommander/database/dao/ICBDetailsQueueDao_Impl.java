/*
 * Keeps a queue of ICB detail notes in the icb_details_queue table; each row holds an id, an
 * icbId, a note, a time string and a guid. A row is added with insertIcbDetailsQueueRow, its id
 * can be found again from its guid through getDetailsId, and getNoteDataFromColId reads a full row
 * back by id. updateIcbId rewrites the icbId column through a reusable shared statement. Each
 * write runs in its own transaction, and each read closes its cursor and releases its pooled query
 * in a finally block.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.database.pojo.IcbDetailsQueue;

@SuppressWarnings("unchecked")
public final class ICBDetailsQueueDao_Impl implements ICBDetailsQueueDao {
  /**
   * Every method uses this database for transactions and queries; it is passed in and is not
   * closed here.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for queue rows; insertIcbDetailsQueueRow is
   * its only user.
   */
  private final EntityInsertionAdapter __insertionAdapterOfIcbDetailsQueue;

  /**
   * Reusable UPDATE of the icbId column, acquired and released by updateIcbId.
   */
  private final SharedSQLiteStatement __updateIcbIdStatement;

  public ICBDetailsQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIcbDetailsQueue = new EntityInsertionAdapter<IcbDetailsQueue>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets an id of 0 be auto-generated
        return "INSERT OR REPLACE INTO `icb_details_queue`(`id`,`icbId`,`note`,`time`,`guid`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IcbDetailsQueue value) {
        // A non-zero id such as 5 is kept, and OR REPLACE then overwrites any stored row with id
        // 5.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIcbId());
        // note, time and guid may each be null and are then stored as SQL NULL.
        if (value.getNote() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNote());
        }
        if (value.getTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTime());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGuid());
        }
      }
    };
    this.__updateIcbIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE icb_details_queue set icbId=? where id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertIcbDetailsQueueRow(IcbDetailsQueue details) {
    // A single row is written inside its own transaction, so a failed insert leaves the table
    // unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIcbDetailsQueue.insert(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateIcbId(int msgId, int icbId) {
    // The statement is handed back in the finally block after the transaction ends, so it stays
    // reusable even if the update throws.
    final SupportSQLiteStatement _stmt = __updateIcbIdStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, msgId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, icbId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateIcbIdStatement.release(_stmt);
    }
  }

  @Override
  public int getDetailsId(String guid) {
    // If several rows share the guid, only the id from the first row the cursor returns is used.
    final String _sql = "SELECT id FROM icb_details_queue WHERE guid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // 0 means no row carries this guid; a null guid binds NULL, which equals nothing, so it
        // also gives 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public IcbDetailsQueue getNoteDataFromColId(int colId) {
    final String _sql = "SELECT * from icb_details_queue where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, colId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfNote = _cursor.getColumnIndexOrThrow("note");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final IcbDetailsQueue _result;
      if (_cursor.moveToFirst()) {
        _result = new IcbDetailsQueue();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpIcbId;
        // icbId is read back as a long, while updateIcbId binds int values.
        _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        _result.setIcbId(_tmpIcbId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _result.setGuid(_tmpGuid);
      } else {
        // An id with no matching row returns null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
