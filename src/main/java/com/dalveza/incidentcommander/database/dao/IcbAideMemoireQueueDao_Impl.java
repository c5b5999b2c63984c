/*
 * Stores, changes and reads rows of Tbl_AideMemoireQueue, each holding a colId key, an optional
 * icbId, eight yes/no flags, a time and a Guid. Each write, whether an upsert, a delete by colId
 * or by icbId, or moving a row to another icbId, runs in its own transaction on the shared
 * RoomDatabase. Those writes use statements compiled once in the constructor and lent out through
 * acquire and release. Each read binds one argument into a pooled RoomSQLiteQuery, maps at most
 * the first row into a new IcbAideMemoireQueue, and closes the cursor and releases the query in a
 * finally block. Booleans are written as 1 and 0, and a null icbId stays null both when written
 * and when read.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.database.pojo.IcbAideMemoireQueue;

public final class IcbAideMemoireQueueDao_Impl implements IcbAideMemoireQueueDao {
  private final RoomDatabase __db;

  /**
   * Holds the upsert text and binds one IcbAideMemoireQueue into its twelve placeholders on each
   * insert call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfIcbAideMemoireQueue;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAideMemorieDataFromPId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAideMemorieDataOfIcb;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIcbId;

  public IcbAideMemoireQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIcbAideMemoireQueue = new EntityInsertionAdapter<IcbAideMemoireQueue>(__db) {
      @Override
      public String createQuery() {
        // nullif binds a colId of 0 as NULL, so an object whose colId was never set is not written
        // with key 0; a nonzero colId that collides with an existing key makes OR REPLACE
        // overwrite that row.
        return "INSERT OR REPLACE INTO `Tbl_AideMemoireQueue`(`colId`,`icbId`,`gas`,`electricity`,`pollution`,`ambulance`,`gardai`,`council`,`photo`,`hazmat`,`time`,`Guid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IcbAideMemoireQueue value) {
        stmt.bindLong(1, value.getColId());
        // icbId is a nullable Long here, so a missing value is written as NULL instead of a
        // number.
        if (value.getIcbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIcbId());
        }
        final int _tmp;
        // Each flag becomes 1 or 0: gas true and electricity false bind 1 at position 3 and 0 at
        // position 4, and the positions must keep the column order of the query.
        _tmp = value.getGas() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getElectricity() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getPollution() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAmbulance() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getGardai() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getCouncil() ? 1 : 0;
        stmt.bindLong(8, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getPhoto() ? 1 : 0;
        stmt.bindLong(9, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getHazmat() ? 1 : 0;
        stmt.bindLong(10, _tmp_7);
        // time and Guid go in as NULL when unset, at positions 11 and 12.
        if (value.getTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTime());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGuid());
        }
      }
    };
    // One compiled form per statement; each acquire below is paired with a release in a finally
    // block so the form can be lent out again.
    this.__preparedStmtOfDeleteAideMemorieDataFromPId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Tbl_AideMemoireQueue WHERE colId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAideMemorieDataOfIcb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Tbl_AideMemoireQueue WHERE icbId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIcbId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Tbl_AideMemoireQueue set icbId=? where colId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAideMemoire(IcbAideMemoireQueue icbAideMemoireQueue) {
    // Without setTransactionSuccessful, endTransaction rolls back, so an exception from insert
    // leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIcbAideMemoireQueue.insert(icbAideMemoireQueue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAideMemorieDataFromPId(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAideMemorieDataFromPId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Removes the row with that colId; a colId with no row changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAideMemorieDataFromPId.release(_stmt);
    }
  }

  @Override
  public void deleteAideMemorieDataOfIcb(int id) {
    // The argument is matched against icbId, not colId, so every row of that icb is removed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAideMemorieDataOfIcb.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAideMemorieDataOfIcb.release(_stmt);
    }
  }

  @Override
  public void updateIcbId(int icbId, int aideMemoireId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIcbId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The first value fills the SET placeholder and the second the WHERE colId, so
      // updateIcbId(4, 9) sets icbId to 4 on the row whose colId is 9.
      _stmt.bindLong(_argIndex, icbId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, aideMemoireId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after the transaction ends and runs on failure too.
      __preparedStmtOfUpdateIcbId.release(_stmt);
    }
  }

  @Override
  public int getAideMemorieId(String generatedGuid) {
    final String _sql = "SELECT colId FROM Tbl_AideMemoireQueue WHERE Guid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null guid binds NULL, and Guid=NULL matches no row in SQL, so the method then returns 0.
    if (generatedGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, generatedGuid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Only the first matching colId is read, and with no ORDER BY the choice among rows sharing
      // a Guid is up to SQLite; 0 means no match, the same value an unsaved object's colId
      // carries.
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
  public IcbAideMemoireQueue getAideMemorieDataFromColId(int id) {
    final String _sql = "SELECT * from Tbl_AideMemoireQueue where colId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are resolved by name before reading, including the capitalised Guid, so
      // getColumnIndexOrThrow fails at once if the table lacks any of them.
      final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfGas = _cursor.getColumnIndexOrThrow("gas");
      final int _cursorIndexOfElectricity = _cursor.getColumnIndexOrThrow("electricity");
      final int _cursorIndexOfPollution = _cursor.getColumnIndexOrThrow("pollution");
      final int _cursorIndexOfAmbulance = _cursor.getColumnIndexOrThrow("ambulance");
      final int _cursorIndexOfGardai = _cursor.getColumnIndexOrThrow("gardai");
      final int _cursorIndexOfCouncil = _cursor.getColumnIndexOrThrow("council");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
      final int _cursorIndexOfHazmat = _cursor.getColumnIndexOrThrow("hazmat");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("Guid");
      final IcbAideMemoireQueue _result;
      if(_cursor.moveToFirst()) {
        _result = new IcbAideMemoireQueue();
        final int _tmpColId;
        _tmpColId = _cursor.getInt(_cursorIndexOfColId);
        _result.setColId(_tmpColId);
        final Long _tmpIcbId;
        // Checking isNull first keeps a NULL icbId as a null Long instead of a number.
        if (_cursor.isNull(_cursorIndexOfIcbId)) {
          _tmpIcbId = null;
        } else {
          _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        }
        _result.setIcbId(_tmpIcbId);
        final boolean _tmpGas;
        // Any nonzero value reads as true, so a stored 2 gives true just as 1 does.
        _tmpGas = _cursor.getInt(_cursorIndexOfGas) != 0;
        _result.setGas(_tmpGas);
        final boolean _tmpElectricity;
        _tmpElectricity = _cursor.getInt(_cursorIndexOfElectricity) != 0;
        _result.setElectricity(_tmpElectricity);
        final boolean _tmpPollution;
        _tmpPollution = _cursor.getInt(_cursorIndexOfPollution) != 0;
        _result.setPollution(_tmpPollution);
        final boolean _tmpAmbulance;
        _tmpAmbulance = _cursor.getInt(_cursorIndexOfAmbulance) != 0;
        _result.setAmbulance(_tmpAmbulance);
        final boolean _tmpGardai;
        _tmpGardai = _cursor.getInt(_cursorIndexOfGardai) != 0;
        _result.setGardai(_tmpGardai);
        final boolean _tmpCouncil;
        _tmpCouncil = _cursor.getInt(_cursorIndexOfCouncil) != 0;
        _result.setCouncil(_tmpCouncil);
        final boolean _tmpPhoto;
        _tmpPhoto = _cursor.getInt(_cursorIndexOfPhoto) != 0;
        _result.setPhoto(_tmpPhoto);
        final boolean _tmpHazmat;
        _tmpHazmat = _cursor.getInt(_cursorIndexOfHazmat) != 0;
        _result.setHazmat(_tmpHazmat);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _result.setGuid(_tmpGuid);
      } else {
        // No row with that colId gives null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public IcbAideMemoireQueue getLatestAideMemorieSave(long icbId) {
    // Sorting by colId descending with LIMIT 1 picks the newest row for the icb: colIds 3, 7 and 5
    // for icb 2 give colId 7.
    String _sql = "SELECT * FROM Tbl_AideMemoireQueue WHERE icbId=? ORDER BY colId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A bound number never equals NULL in SQL, so rows whose icbId is NULL are never returned
    // here.
    _statement.bindLong(_argIndex, icbId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfGas = _cursor.getColumnIndexOrThrow("gas");
      final int _cursorIndexOfElectricity = _cursor.getColumnIndexOrThrow("electricity");
      final int _cursorIndexOfPollution = _cursor.getColumnIndexOrThrow("pollution");
      final int _cursorIndexOfAmbulance = _cursor.getColumnIndexOrThrow("ambulance");
      final int _cursorIndexOfGardai = _cursor.getColumnIndexOrThrow("gardai");
      final int _cursorIndexOfCouncil = _cursor.getColumnIndexOrThrow("council");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
      final int _cursorIndexOfHazmat = _cursor.getColumnIndexOrThrow("hazmat");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("Guid");
      final IcbAideMemoireQueue _result;
      if(_cursor.moveToFirst()) {
        _result = new IcbAideMemoireQueue();
        final int _tmpColId;
        _tmpColId = _cursor.getInt(_cursorIndexOfColId);
        _result.setColId(_tmpColId);
        final Long _tmpIcbId;
        if (_cursor.isNull(_cursorIndexOfIcbId)) {
          _tmpIcbId = null;
        } else {
          _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        }
        _result.setIcbId(_tmpIcbId);
        final boolean _tmpGas;
        _tmpGas = _cursor.getInt(_cursorIndexOfGas) != 0;
        _result.setGas(_tmpGas);
        final boolean _tmpElectricity;
        _tmpElectricity = _cursor.getInt(_cursorIndexOfElectricity) != 0;
        _result.setElectricity(_tmpElectricity);
        final boolean _tmpPollution;
        _tmpPollution = _cursor.getInt(_cursorIndexOfPollution) != 0;
        _result.setPollution(_tmpPollution);
        final boolean _tmpAmbulance;
        _tmpAmbulance = _cursor.getInt(_cursorIndexOfAmbulance) != 0;
        _result.setAmbulance(_tmpAmbulance);
        final boolean _tmpGardai;
        _tmpGardai = _cursor.getInt(_cursorIndexOfGardai) != 0;
        _result.setGardai(_tmpGardai);
        final boolean _tmpCouncil;
        _tmpCouncil = _cursor.getInt(_cursorIndexOfCouncil) != 0;
        _result.setCouncil(_tmpCouncil);
        final boolean _tmpPhoto;
        _tmpPhoto = _cursor.getInt(_cursorIndexOfPhoto) != 0;
        _result.setPhoto(_tmpPhoto);
        final boolean _tmpHazmat;
        _tmpHazmat = _cursor.getInt(_cursorIndexOfHazmat) != 0;
        _result.setHazmat(_tmpHazmat);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _result.setGuid(_tmpGuid);
      } else {
        // An icb with no rows gives null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before its query goes back to the pool, and both run even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
