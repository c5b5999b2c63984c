/*
 * Stores, changes and reads rows of the icb_tactical_mode_queue table through Room, with one
 * upsert, two deletes, an icbId update and three lookups. Each write runs in its own transaction
 * on the shared RoomDatabase, using a statement compiled once in the constructor and lent out
 * through acquire and release. Each lookup binds one argument into a pooled RoomSQLiteQuery, reads
 * at most the first cursor row, and closes the cursor and releases the query in a finally block. A
 * row is found by its id, by its guid, or as the highest id for an icbId.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.database.pojo.IcbTacticalModeQueue;

public final class ICBTacticalModeQueueDao_Impl implements ICBTacticalModeQueueDao {
  private final RoomDatabase __db;

  /**
   * Builds the upsert text once and binds one IcbTacticalModeQueue into it on each insert call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfIcbTacticalModeQueue;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTacticalModeDataFromPId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTacticalModeDataOfIcb;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIcbId;

  public ICBTacticalModeQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIcbTacticalModeQueue = new EntityInsertionAdapter<IcbTacticalModeQueue>(__db) {
      @Override
      public String createQuery() {
        // nullif binds an id of 0 as NULL, so an object whose id was never set is not written with
        // key 0; a nonzero id that collides with an existing key makes OR REPLACE overwrite that
        // row.
        return "INSERT OR REPLACE INTO `icb_tactical_mode_queue`(`id`,`icbId`,`mode`,`time`,`guid`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IcbTacticalModeQueue value) {
        // Placeholder positions 1 to 5 must follow the column order in the query text; time and
        // guid go in as NULL when unset.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIcbId());
        stmt.bindLong(3, value.getMode());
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
    // Each shared statement keeps one compiled form; release must follow every acquire so that
    // form can be handed out again.
    this.__preparedStmtOfDeleteTacticalModeDataFromPId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM icb_tactical_mode_queue WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTacticalModeDataOfIcb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM icb_tactical_mode_queue WHERE icbId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIcbId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE icb_tactical_mode_queue set icbId=? where id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertIcbTactModeQueueRow(IcbTacticalModeQueue tactModeQueue) {
    // Without setTransactionSuccessful, endTransaction rolls back, so an exception from insert
    // leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIcbTacticalModeQueue.insert(tactModeQueue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTacticalModeDataFromPId(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTacticalModeDataFromPId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after the transaction ends and runs on failure too, because it sits in the
      // finally block.
      __preparedStmtOfDeleteTacticalModeDataFromPId.release(_stmt);
    }
  }

  @Override
  public void deleteTacticalModeDataOfIcb(int icbId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTacticalModeDataOfIcb.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Matches on icbId, so every row of that icb is removed, not just one.
      _stmt.bindLong(_argIndex, icbId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTacticalModeDataOfIcb.release(_stmt);
    }
  }

  @Override
  public void updateIcbId(int icbId, int tacticalModeId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIcbId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The first value fills the SET placeholder and the second the WHERE id, so updateIcbId(4,
      // 9) sets icbId to 4 on the row whose id is 9.
      _stmt.bindLong(_argIndex, icbId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, tacticalModeId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIcbId.release(_stmt);
    }
  }

  @Override
  public int getTacticalModeId(String generatedGuid) {
    final String _sql = "SELECT id FROM icb_tactical_mode_queue WHERE guid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null guid binds NULL, and guid=NULL matches no row in SQL, so the method then returns 0.
    if (generatedGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, generatedGuid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Only the first matching id is read; 0 comes back when nothing matches, the same value an
      // unsaved object's id carries.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public IcbTacticalModeQueue getTacticalModeDataFromColId(int id) {
    final String _sql = "SELECT * from icb_tactical_mode_queue where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name before any row is read, so getColumnIndexOrThrow
      // fails at once if the table lacks one of them.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final IcbTacticalModeQueue _result;
      if(_cursor.moveToFirst()) {
        _result = new IcbTacticalModeQueue();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpIcbId;
        _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        _result.setIcbId(_tmpIcbId);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _result.setMode(_tmpMode);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _result.setGuid(_tmpGuid);
      } else {
        // No row with that id gives null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public IcbTacticalModeQueue getLatestModeSave(long icbId) {
    // Sorting by id descending with LIMIT 1 picks the newest row for the icb: rows 3, 7 and 5 for
    // icb 2 give row 7, and an icb with no rows gives null.
    String _sql = "SELECT * FROM icb_tactical_mode_queue WHERE icbId=? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, icbId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final IcbTacticalModeQueue _result;
      if(_cursor.moveToFirst()) {
        _result = new IcbTacticalModeQueue();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpIcbId;
        _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        _result.setIcbId(_tmpIcbId);
        final int _tmpMode;
        _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        _result.setMode(_tmpMode);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _result.setGuid(_tmpGuid);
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
