/*
 * Stores and reads rows of the icb_sketch_queue table, where each row holds an id, an icbId, an
 * image URI, a time string and a guid. The constructor builds one insert adapter and three shared
 * statements, all against the same RoomDatabase. Each write runs in its own transaction, so a
 * statement that throws before setTransactionSuccessful is rolled back. Reads go straight through
 * a RoomSQLiteQuery and a Cursor, and both are released in finally blocks. A caller can insert a
 * row, find its id by guid, and then use that id to fetch, relink or delete the row.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.database.pojo.IcbSketchQueue;

@SuppressWarnings("unchecked")
public final class ICBSketchQueueDao_Impl implements ICBSketchQueueDao {
  /**
   * Every statement and transaction in this class runs against this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfIcbSketchQueue;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSketchDataFromPId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSketchDataOfIcb;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIcbId;

  public ICBSketchQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIcbSketchQueue = new EntityInsertionAdapter<IcbSketchQueue>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity whose id was never set is not written
        // with id 0. OR REPLACE replaces a row that conflicts on a unique column instead of
        // failing.
        return "INSERT OR REPLACE INTO `icb_sketch_queue`(`id`,`icbId`,`imgUri`,`time`,`guid`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IcbSketchQueue value) {
        // Placeholders are 1-based and follow the column list: id, icbId, imgUri, time, guid.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIcbId());
        // Each nullable string goes through bindNull, because bindString does not accept null.
        if (value.getImgUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgUri());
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
    // A shared statement is compiled once, handed out by acquire and handed back by release, so
    // every use must release it in a finally block.
    this.__preparedStmtOfDeleteSketchDataFromPId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM icb_sketch_queue WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSketchDataOfIcb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM icb_sketch_queue WHERE icbId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIcbId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE icb_sketch_queue set icbId=? where id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertIcbSketchQueueRow(IcbSketchQueue icbSketchQueue) {
    // endTransaction commits only if setTransactionSuccessful was reached; if the insert throws,
    // the row is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIcbSketchQueue.insert(icbSketchQueue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSketchDataFromPId(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSketchDataFromPId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // An id that matches no row deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction hands the statement back even when the delete threw.
      __preparedStmtOfDeleteSketchDataFromPId.release(_stmt);
    }
  }

  @Override
  public void deleteSketchDataOfIcb(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSketchDataOfIcb.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSketchDataOfIcb.release(_stmt);
    }
  }

  @Override
  public void updateIcbId(int icbId, int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIcbId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // icbId fills the first placeholder, which is the new value. id fills the second, which is
      // the WHERE key, so swapping the arguments would update the wrong row.
      _stmt.bindLong(_argIndex, icbId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIcbId.release(_stmt);
    }
  }

  @Override
  public int getSketchId(String guid) {
    final String _sql = "SELECT id FROM icb_sketch_queue WHERE guid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // guid=NULL is never true in SQL, so a null guid finds no row and the method returns 0.
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Only the first row counts if several rows share a guid. When no row matches, the result is
      // 0, the same value a stored id of 0 would give.
      if (_cursor.moveToFirst()) {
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
  public IcbSketchQueue getSketchDataFromColId(int id) {
    final String _sql = "SELECT * from icb_sketch_queue where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up by name before any row is read; getColumnIndexOrThrow
      // throws if the column is absent.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfImgUri = _cursor.getColumnIndexOrThrow("imgUri");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final IcbSketchQueue _result;
      if(_cursor.moveToFirst()) {
        _result = new IcbSketchQueue();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setIcbId(_cursor.getLong(_cursorIndexOfIcbId));
        _result.setImgUri(_cursor.getString(_cursorIndexOfImgUri));
        _result.setTime(_cursor.getString(_cursorIndexOfTime));
        _result.setGuid(_cursor.getString(_cursorIndexOfGuid));
      } else {
        // null means no row has this id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
