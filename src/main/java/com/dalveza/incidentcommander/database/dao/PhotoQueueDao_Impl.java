/*
 * Keeps a queue of photo rows in icb_photo_queue, each with an icbId, an image URI, a time string,
 * a guid and a nullable isDRA flag. One insertion adapter and three reusable write statements are
 * built once in the constructor. Each write method runs them inside its own transaction, which
 * commits only if the statement finishes without throwing. Each read builds a fresh query and maps
 * the first matching row, or returns 0 or null when nothing matches. getPhotoId can recover a
 * row's id from its guid, and updateIcbId can then move that row to another icbId.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.database.pojo.IcbPhotoQueue;

@SuppressWarnings("unchecked")
public final class PhotoQueueDao_Impl implements PhotoQueueDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfIcbPhotoQueue;

  /**
   * Each SharedSQLiteStatement field holds one fixed SQL text. A method acquires it, binds it,
   * runs it and releases it in finally, so the next call can reuse the same compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePhotoDataFromPId;

  private final SharedSQLiteStatement __preparedStmtOfDeletePhotoDataOfIcb;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIcbId;

  public PhotoQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIcbPhotoQueue = new EntityInsertionAdapter<IcbPhotoQueue>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity that has never been saved is not bound
        // as a real key of 0. INSERT OR REPLACE removes any existing row that clashes on a unique
        // key before inserting this one.
        return "INSERT OR REPLACE INTO `icb_photo_queue`(`id`,`icbId`,`imgUri`,`time`,`guid`,`isDRA`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IcbPhotoQueue value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIcbId());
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
        // The Boolean becomes 1, 0 or NULL, so a null isDRA stays distinguishable from false. The
        // read methods reverse this mapping.
        final Integer _tmp;
        _tmp = value.isDRA() == null ? null : (value.isDRA() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeletePhotoDataFromPId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM icb_photo_queue WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePhotoDataOfIcb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM icb_photo_queue WHERE icbId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIcbId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE icb_photo_queue set icbId=? where id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertIcbPhotoQueueRow(IcbPhotoQueue icbPhotoQueue) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIcbPhotoQueue.insert(icbPhotoQueue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePhotoDataFromPId(int id) {
    // The statement is acquired before the transaction opens and released only after it ends. The
    // release stays in finally so a failed delete does not keep the statement checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhotoDataFromPId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // An id with no matching row deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePhotoDataFromPId.release(_stmt);
    }
  }

  @Override
  public void deletePhotoDataOfIcb(int icbId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhotoDataOfIcb.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, icbId);
      // Removes every queued photo for that icbId in one statement, so the rows vanish together or
      // not at all.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePhotoDataOfIcb.release(_stmt);
    }
  }

  @Override
  public void updateIcbId(int icbId, int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIcbId.acquire();
    __db.beginTransaction();
    try {
      // icbId fills the SET placeholder and id fills the WHERE placeholder. For example,
      // updateIcbId(7, 3) sets the icbId of row 3 to 7.
      int _argIndex = 1;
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
  public int getPhotoId(String guid) {
    final String _sql = "SELECT id FROM icb_photo_queue WHERE guid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null guid is bound as NULL. guid=NULL is never true in SQL, so this case always falls
    // through to the 0 result.
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // If several rows share the guid, only the first row the cursor yields is used. 0 doubles as
      // the not-found value.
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
  public IcbPhotoQueue getImageDataFromColId(int id) {
    final String _sql = "SELECT * from icb_photo_queue where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails fast if the table lacks any expected column, instead of
      // reading a wrong index.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfImgUri = _cursor.getColumnIndexOrThrow("imgUri");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final int _cursorIndexOfIsDRA = _cursor.getColumnIndexOrThrow("isDRA");
      final IcbPhotoQueue _result;
      if(_cursor.moveToFirst()) {
        _result = new IcbPhotoQueue();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpIcbId;
        _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        _result.setIcbId(_tmpIcbId);
        final String _tmpImgUri;
        _tmpImgUri = _cursor.getString(_cursorIndexOfImgUri);
        _result.setImgUri(_tmpImgUri);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _result.setGuid(_tmpGuid);
        final Boolean _tmpIsDRA;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDRA)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDRA);
        }
        // A stored NULL maps back to null. Any nonzero integer maps to true, not only 1.
        _tmpIsDRA = _tmp == null ? null : _tmp != 0;
        _result.setDRA(_tmpIsDRA);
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
  public IcbPhotoQueue getLatestPhotoSave(long icbId) {
    // isDRA=0 excludes rows whose isDRA is 1 and also rows where it is NULL. Ordering by id
    // descending picks the highest id. For example, rows 4 (isDRA 0), 5 (isDRA 1) and 6 (NULL)
    // under one icbId return row 4.
    final String _sql = "SELECT * FROM icb_photo_queue WHERE icbId=? and isDRA=0 ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, icbId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfImgUri = _cursor.getColumnIndexOrThrow("imgUri");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final int _cursorIndexOfIsDRA = _cursor.getColumnIndexOrThrow("isDRA");
      final IcbPhotoQueue _result;
      if(_cursor.moveToFirst()) {
        _result = new IcbPhotoQueue();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpIcbId;
        _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        _result.setIcbId(_tmpIcbId);
        final String _tmpImgUri;
        _tmpImgUri = _cursor.getString(_cursorIndexOfImgUri);
        _result.setImgUri(_tmpImgUri);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _result.setGuid(_tmpGuid);
        final Boolean _tmpIsDRA;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDRA)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDRA);
        }
        _tmpIsDRA = _tmp == null ? null : _tmp != 0;
        _result.setDRA(_tmpIsDRA);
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
