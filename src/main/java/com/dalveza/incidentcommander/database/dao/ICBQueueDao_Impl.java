/*
 * Stores and reads IcbQueue rows in the SQLite table Tbl_IcbQueue through Room. The constructor
 * builds three reusable statement holders: an insert adapter, an update adapter and a
 * delete-by-colId statement. The three write methods use those holders, and the five read methods
 * each build a fresh query. Reads that choose one row among many use LIMIT 1 with no ORDER BY, so
 * the query does not decide which matching row comes back. The flags isStopped, isSync and
 * isStopSync are written as 0 or 1 and read back as true for any nonzero value. Writes each run in
 * their own transaction, and reads close their cursor and release their query object in a finally
 * block.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.database.pojo.IcbQueue;

/**
 * The adapter fields are declared with raw types while the anonymous classes assigned to them are
 * typed to IcbQueue, which is what the unchecked suppression covers.
 */
@SuppressWarnings("unchecked")
public final class ICBQueueDao_Impl implements ICBQueueDao {
  /**
   * Database handle shared by every method here; all transactions, queries and statement holders
   * are tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Holder for the INSERT OR REPLACE statement; inserticb reaches the table only through it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfIcbQueue;

  /**
   * Holder for the full-row UPDATE keyed on colId; updateicb reaches the table only through it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfIcbQueue;

  /**
   * Reusable DELETE statement; deleteIcbFromQueue acquires it for one call and must release it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteIcbFromQueue;

  /**
   * Only builds the three statement holders around the given database; no SQL runs until one of
   * the methods below is called.
   */
  public ICBQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIcbQueue = new EntityInsertionAdapter<IcbQueue>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a colId of 0 into NULL, which lets SQLite choose the key when colId is the
        // table's integer primary key; any other colId is stored as given, and OR REPLACE then
        // overwrites a row that already has that key instead of failing.
        return "INSERT OR REPLACE INTO `Tbl_IcbQueue`(`colId`,`serverIcbId`,`location`,`timeOfCall`,`timeStarted`,`stationID`,`incidentCommanderId`,`isStopped`,`Requirements`,`Equipments`,`Colleagues`,`Accident`,`requirementcomment`,`equipmentcomment`,`colleaguesscomment`,`accidentscomment`,`incidentypeID`,`Guid`,`isSync`,`isStopSync`,`retryLimit`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IcbQueue value) {
        // Placeholder positions must follow the column list in createQuery exactly: 21 values,
        // with colId at 1 and retryLimit at 21; adding a column means changing both places in the
        // same order.
        stmt.bindLong(1, value.getColId());
        stmt.bindLong(2, value.getServerIcbId());
        // Each nullable String is bound through bindNull when null, because bindString on an
        // Android SQLite statement rejects a null value.
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        if (value.getTimeOfCall() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeOfCall());
        }
        if (value.getTimeStarted() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimeStarted());
        }
        // stationID and incidentCommanderId are primitive ints, so they are bound directly with no
        // null branch.
        stmt.bindLong(6, value.getStationID());
        stmt.bindLong(7, value.getIncidentCommanderId());
        // Booleans have no SQLite type; true becomes 1 and false 0, matching the isStopped=1
        // filter in getIcbToStop.
        final int _tmp;
        _tmp = value.isStopped() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getRequirements() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRequirements());
        }
        if (value.getEquipments() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEquipments());
        }
        if (value.getColleagues() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getColleagues());
        }
        if (value.getAccident() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAccident());
        }
        if (value.getRequirementcomment() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRequirementcomment());
        }
        if (value.getEquipmentcomment() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEquipmentcomment());
        }
        if (value.getColleaguesscomment() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getColleaguesscomment());
        }
        if (value.getAccidentscomment() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAccidentscomment());
        }
        // incidentypeID sits at position 17, between the four comment strings and Guid, as the
        // column list requires.
        stmt.bindLong(17, value.getIncidentypeID());
        if (value.getGuid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGuid());
        }
        // isSync is stored as 0 or 1; getIcbExecutedData looks for 0 and getIcbToStop and
        // isIcbExecuted look for 1.
        final int _tmp_1;
        _tmp_1 = value.isSync() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        // isStopSync is encoded the same way, as 1 for true and 0 for false, at position 20.
        final int _tmp_2;
        _tmp_2 = value.isStopSync() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        // retryLimit is bound as a plain int at the last position, 21.
        stmt.bindLong(21, value.getRetryLimit());
      }
    };
    this.__updateAdapterOfIcbQueue = new EntityDeletionOrUpdateAdapter<IcbQueue>(__db) {
      @Override
      public String createQuery() {
        // Writes every column, colId included, and matches the row by colId; UPDATE OR ABORT stops
        // the statement on a constraint conflict, and a colId that matches no row simply changes
        // nothing.
        return "UPDATE OR ABORT `Tbl_IcbQueue` SET `colId` = ?,`serverIcbId` = ?,`location` = ?,`timeOfCall` = ?,`timeStarted` = ?,`stationID` = ?,`incidentCommanderId` = ?,`isStopped` = ?,`Requirements` = ?,`Equipments` = ?,`Colleagues` = ?,`Accident` = ?,`requirementcomment` = ?,`equipmentcomment` = ?,`colleaguesscomment` = ?,`accidentscomment` = ?,`incidentypeID` = ?,`Guid` = ?,`isSync` = ?,`isStopSync` = ?,`retryLimit` = ? WHERE `colId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IcbQueue value) {
        // Positions 1 to 21 carry the same values in the same order as the insert binding, so the
        // two blocks must be kept in step.
        stmt.bindLong(1, value.getColId());
        stmt.bindLong(2, value.getServerIcbId());
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        if (value.getTimeOfCall() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeOfCall());
        }
        if (value.getTimeStarted() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimeStarted());
        }
        stmt.bindLong(6, value.getStationID());
        stmt.bindLong(7, value.getIncidentCommanderId());
        // Same 0/1 encoding of isStopped as on insert, so updated rows still match the flag
        // filters in the read queries.
        final int _tmp;
        _tmp = value.isStopped() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getRequirements() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRequirements());
        }
        if (value.getEquipments() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEquipments());
        }
        if (value.getColleagues() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getColleagues());
        }
        if (value.getAccident() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAccident());
        }
        if (value.getRequirementcomment() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRequirementcomment());
        }
        if (value.getEquipmentcomment() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEquipmentcomment());
        }
        if (value.getColleaguesscomment() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getColleaguesscomment());
        }
        if (value.getAccidentscomment() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAccidentscomment());
        }
        stmt.bindLong(17, value.getIncidentypeID());
        if (value.getGuid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGuid());
        }
        // isSync is rewritten on every update, so a caller that loads a row and saves it back
        // keeps the flag only if the object still holds it.
        final int _tmp_1;
        _tmp_1 = value.isSync() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isStopSync() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        stmt.bindLong(21, value.getRetryLimit());
        // Position 22 fills the WHERE clause with the same colId as position 1, so the key is
        // never changed by an update; an object with colId 7 rewrites only row 7.
        stmt.bindLong(22, value.getColId());
      }
    };
    this.__preparedStmtOfDeleteIcbFromQueue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lower-case table name reaches the same table as Tbl_IcbQueue because SQLite compares
        // table names without regard to case.
        final String _query = "DELETE FROM tbl_icbqueue where colId=?";
        return _query;
      }
    };
  }

  /**
   * Inserts one row inside its own transaction and returns the row id SQLite reports. If an
   * exception occurs, endTransaction in the finally block rolls the insert back, because
   * setTransactionSuccessful was never reached. For example, an object with colId 0 gets a fresh
   * key, and that id is returned. An object with colId 7 replaces any existing row 7.
   */
  @Override
  public long inserticb(IcbQueue inserticbdata) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfIcbQueue.insertAndReturnId(inserticbdata);
      // Marking success before the finally block is what makes endTransaction commit instead of
      // roll back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row whose colId equals the object's colId, inside a transaction. The count
   * of changed rows from handle is dropped, so a caller cannot tell here whether any row matched.
   */
  @Override
  public void updateicb(IcbQueue updateicbdata) {
    __db.beginTransaction();
    try {
      __updateAdapterOfIcbQueue.handle(updateicbdata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the given colId and returns the number of rows removed: 1 when it
   * existed, 0 when it did not. The shared statement is acquired before the transaction. It is
   * released in the finally block after endTransaction, so it goes back for reuse even when the
   * delete throws.
   */
  @Override
  public int deleteIcbFromQueue(int colId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIcbFromQueue.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The single placeholder is colId=?, so the id goes to index 1.
      _stmt.bindLong(_argIndex, colId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIcbFromQueue.release(_stmt);
    }
  }

  /**
   * Returns the first row still marked isSync=0, or null when every row has been synced or the
   * table is empty. A caller can call this repeatedly, marking each returned row as synced through
   * updateicb, to work through the pending rows one at a time.
   */
  @Override
  public IcbQueue getIcbExecutedData() {
    // Without ORDER BY, LIMIT 1 returns whichever unsynced row SQLite reaches first, not a row
    // chosen by time or id.
    final String _sql = "SELECT * FROM tbl_icbqueue where isSync=0 LIMIT 1";
    // Zero bind arguments because the filter value is fixed in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before reading; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks any of the 21 columns.
      final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
      final int _cursorIndexOfServerIcbId = _cursor.getColumnIndexOrThrow("serverIcbId");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfTimeOfCall = _cursor.getColumnIndexOrThrow("timeOfCall");
      final int _cursorIndexOfTimeStarted = _cursor.getColumnIndexOrThrow("timeStarted");
      final int _cursorIndexOfStationID = _cursor.getColumnIndexOrThrow("stationID");
      final int _cursorIndexOfIncidentCommanderId = _cursor.getColumnIndexOrThrow("incidentCommanderId");
      final int _cursorIndexOfIsStopped = _cursor.getColumnIndexOrThrow("isStopped");
      final int _cursorIndexOfRequirements = _cursor.getColumnIndexOrThrow("Requirements");
      final int _cursorIndexOfEquipments = _cursor.getColumnIndexOrThrow("Equipments");
      final int _cursorIndexOfColleagues = _cursor.getColumnIndexOrThrow("Colleagues");
      final int _cursorIndexOfAccident = _cursor.getColumnIndexOrThrow("Accident");
      final int _cursorIndexOfRequirementcomment = _cursor.getColumnIndexOrThrow("requirementcomment");
      final int _cursorIndexOfEquipmentcomment = _cursor.getColumnIndexOrThrow("equipmentcomment");
      final int _cursorIndexOfColleaguesscomment = _cursor.getColumnIndexOrThrow("colleaguesscomment");
      final int _cursorIndexOfAccidentscomment = _cursor.getColumnIndexOrThrow("accidentscomment");
      final int _cursorIndexOfIncidentypeID = _cursor.getColumnIndexOrThrow("incidentypeID");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("Guid");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsStopSync = _cursor.getColumnIndexOrThrow("isStopSync");
      final int _cursorIndexOfRetryLimit = _cursor.getColumnIndexOrThrow("retryLimit");
      final IcbQueue _result;
      // moveToFirst is false on an empty result, and that is the only path that yields null.
      if(_cursor.moveToFirst()) {
        final int _tmpColId;
        _tmpColId = _cursor.getInt(_cursorIndexOfColId);
        final int _tmpServerIcbId;
        _tmpServerIcbId = _cursor.getInt(_cursorIndexOfServerIcbId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final String _tmpTimeOfCall;
        _tmpTimeOfCall = _cursor.getString(_cursorIndexOfTimeOfCall);
        final String _tmpTimeStarted;
        _tmpTimeStarted = _cursor.getString(_cursorIndexOfTimeStarted);
        final int _tmpStationID;
        _tmpStationID = _cursor.getInt(_cursorIndexOfStationID);
        final int _tmpIncidentCommanderId;
        _tmpIncidentCommanderId = _cursor.getInt(_cursorIndexOfIncidentCommanderId);
        final boolean _tmpIsStopped;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsStopped);
        // Any nonzero stored value reads as true; 1 gives true and 0 gives false.
        _tmpIsStopped = _tmp != 0;
        final String _tmpRequirements;
        _tmpRequirements = _cursor.getString(_cursorIndexOfRequirements);
        final String _tmpEquipments;
        _tmpEquipments = _cursor.getString(_cursorIndexOfEquipments);
        final String _tmpColleagues;
        _tmpColleagues = _cursor.getString(_cursorIndexOfColleagues);
        final String _tmpAccident;
        _tmpAccident = _cursor.getString(_cursorIndexOfAccident);
        final String _tmpRequirementcomment;
        _tmpRequirementcomment = _cursor.getString(_cursorIndexOfRequirementcomment);
        final String _tmpEquipmentcomment;
        _tmpEquipmentcomment = _cursor.getString(_cursorIndexOfEquipmentcomment);
        final String _tmpColleaguesscomment;
        _tmpColleaguesscomment = _cursor.getString(_cursorIndexOfColleaguesscomment);
        final String _tmpAccidentscomment;
        _tmpAccidentscomment = _cursor.getString(_cursorIndexOfAccidentscomment);
        final int _tmpIncidentypeID;
        _tmpIncidentypeID = _cursor.getInt(_cursorIndexOfIncidentypeID);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final boolean _tmpIsSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_1 != 0;
        final boolean _tmpIsStopSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsStopSync);
        _tmpIsStopSync = _tmp_2 != 0;
        final int _tmpRetryLimit;
        _tmpRetryLimit = _cursor.getInt(_cursorIndexOfRetryLimit);
        // Arguments go to the IcbQueue constructor in table column order, so that constructor's
        // parameter order must stay in step with the 21 reads above.
        _result = new IcbQueue(_tmpColId,_tmpServerIcbId,_tmpLocation,_tmpTimeOfCall,_tmpTimeStarted,_tmpStationID,_tmpIncidentCommanderId,_tmpIsStopped,_tmpRequirements,_tmpEquipments,_tmpColleagues,_tmpAccident,_tmpRequirementcomment,_tmpEquipmentcomment,_tmpColleaguesscomment,_tmpAccidentscomment,_tmpIncidentypeID,_tmpGuid,_tmpIsSync,_tmpIsStopSync,_tmpRetryLimit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when reading throws, so pooled
      // query objects are not held.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row that has a server id above zero and is marked both stopped and synced, or null
   * if none qualifies. For example, a row with serverIcbId 42, isStopped 1 and isSync 1 qualifies.
   * The same row with serverIcbId 0 does not, nor does one with isSync 0. The row's isStopSync
   * value plays no part in the filter.
   */
  @Override
  public IcbQueue getIcbToStop() {
    // All three conditions must hold together, and LIMIT 1 without ORDER BY leaves the choice
    // among several matches to SQLite.
    final String _sql = "SELECT * FROM tbl_icbqueue where serverIcbId>0 and isStopped=1 and isSync=1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
      final int _cursorIndexOfServerIcbId = _cursor.getColumnIndexOrThrow("serverIcbId");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfTimeOfCall = _cursor.getColumnIndexOrThrow("timeOfCall");
      final int _cursorIndexOfTimeStarted = _cursor.getColumnIndexOrThrow("timeStarted");
      final int _cursorIndexOfStationID = _cursor.getColumnIndexOrThrow("stationID");
      final int _cursorIndexOfIncidentCommanderId = _cursor.getColumnIndexOrThrow("incidentCommanderId");
      final int _cursorIndexOfIsStopped = _cursor.getColumnIndexOrThrow("isStopped");
      final int _cursorIndexOfRequirements = _cursor.getColumnIndexOrThrow("Requirements");
      final int _cursorIndexOfEquipments = _cursor.getColumnIndexOrThrow("Equipments");
      final int _cursorIndexOfColleagues = _cursor.getColumnIndexOrThrow("Colleagues");
      final int _cursorIndexOfAccident = _cursor.getColumnIndexOrThrow("Accident");
      final int _cursorIndexOfRequirementcomment = _cursor.getColumnIndexOrThrow("requirementcomment");
      final int _cursorIndexOfEquipmentcomment = _cursor.getColumnIndexOrThrow("equipmentcomment");
      final int _cursorIndexOfColleaguesscomment = _cursor.getColumnIndexOrThrow("colleaguesscomment");
      final int _cursorIndexOfAccidentscomment = _cursor.getColumnIndexOrThrow("accidentscomment");
      final int _cursorIndexOfIncidentypeID = _cursor.getColumnIndexOrThrow("incidentypeID");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("Guid");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsStopSync = _cursor.getColumnIndexOrThrow("isStopSync");
      final int _cursorIndexOfRetryLimit = _cursor.getColumnIndexOrThrow("retryLimit");
      final IcbQueue _result;
      // Only the first row is mapped; an empty result returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpColId;
        _tmpColId = _cursor.getInt(_cursorIndexOfColId);
        final int _tmpServerIcbId;
        _tmpServerIcbId = _cursor.getInt(_cursorIndexOfServerIcbId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final String _tmpTimeOfCall;
        _tmpTimeOfCall = _cursor.getString(_cursorIndexOfTimeOfCall);
        final String _tmpTimeStarted;
        _tmpTimeStarted = _cursor.getString(_cursorIndexOfTimeStarted);
        final int _tmpStationID;
        _tmpStationID = _cursor.getInt(_cursorIndexOfStationID);
        final int _tmpIncidentCommanderId;
        _tmpIncidentCommanderId = _cursor.getInt(_cursorIndexOfIncidentCommanderId);
        final boolean _tmpIsStopped;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsStopped);
        _tmpIsStopped = _tmp != 0;
        final String _tmpRequirements;
        _tmpRequirements = _cursor.getString(_cursorIndexOfRequirements);
        final String _tmpEquipments;
        _tmpEquipments = _cursor.getString(_cursorIndexOfEquipments);
        final String _tmpColleagues;
        _tmpColleagues = _cursor.getString(_cursorIndexOfColleagues);
        final String _tmpAccident;
        _tmpAccident = _cursor.getString(_cursorIndexOfAccident);
        final String _tmpRequirementcomment;
        _tmpRequirementcomment = _cursor.getString(_cursorIndexOfRequirementcomment);
        final String _tmpEquipmentcomment;
        _tmpEquipmentcomment = _cursor.getString(_cursorIndexOfEquipmentcomment);
        final String _tmpColleaguesscomment;
        _tmpColleaguesscomment = _cursor.getString(_cursorIndexOfColleaguesscomment);
        final String _tmpAccidentscomment;
        _tmpAccidentscomment = _cursor.getString(_cursorIndexOfAccidentscomment);
        final int _tmpIncidentypeID;
        _tmpIncidentypeID = _cursor.getInt(_cursorIndexOfIncidentypeID);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final boolean _tmpIsSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_1 != 0;
        final boolean _tmpIsStopSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsStopSync);
        // isStopSync is read back as a boolean even though the query does not test it, so callers
        // can inspect it on the returned object.
        _tmpIsStopSync = _tmp_2 != 0;
        final int _tmpRetryLimit;
        _tmpRetryLimit = _cursor.getInt(_cursorIndexOfRetryLimit);
        _result = new IcbQueue(_tmpColId,_tmpServerIcbId,_tmpLocation,_tmpTimeOfCall,_tmpTimeStarted,_tmpStationID,_tmpIncidentCommanderId,_tmpIsStopped,_tmpRequirements,_tmpEquipments,_tmpColleagues,_tmpAccident,_tmpRequirementcomment,_tmpEquipmentcomment,_tmpColleaguesscomment,_tmpAccidentscomment,_tmpIncidentypeID,_tmpGuid,_tmpIsSync,_tmpIsStopSync,_tmpRetryLimit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite returning an object, this answers whether any synced row exists. It returns the first
   * row with isSync=1, or null when no row has been synced. A non-null result only proves at least
   * one such row exists; it says nothing about which one when there are several.
   */
  @Override
  public IcbQueue isIcbExecuted() {
    // LIMIT 1 stops at the first synced row SQLite finds; there is no ordering.
    final String _sql = "SELECT * FROM tbl_icbqueue where isSync=1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
      final int _cursorIndexOfServerIcbId = _cursor.getColumnIndexOrThrow("serverIcbId");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfTimeOfCall = _cursor.getColumnIndexOrThrow("timeOfCall");
      final int _cursorIndexOfTimeStarted = _cursor.getColumnIndexOrThrow("timeStarted");
      final int _cursorIndexOfStationID = _cursor.getColumnIndexOrThrow("stationID");
      final int _cursorIndexOfIncidentCommanderId = _cursor.getColumnIndexOrThrow("incidentCommanderId");
      final int _cursorIndexOfIsStopped = _cursor.getColumnIndexOrThrow("isStopped");
      final int _cursorIndexOfRequirements = _cursor.getColumnIndexOrThrow("Requirements");
      final int _cursorIndexOfEquipments = _cursor.getColumnIndexOrThrow("Equipments");
      final int _cursorIndexOfColleagues = _cursor.getColumnIndexOrThrow("Colleagues");
      final int _cursorIndexOfAccident = _cursor.getColumnIndexOrThrow("Accident");
      final int _cursorIndexOfRequirementcomment = _cursor.getColumnIndexOrThrow("requirementcomment");
      final int _cursorIndexOfEquipmentcomment = _cursor.getColumnIndexOrThrow("equipmentcomment");
      final int _cursorIndexOfColleaguesscomment = _cursor.getColumnIndexOrThrow("colleaguesscomment");
      final int _cursorIndexOfAccidentscomment = _cursor.getColumnIndexOrThrow("accidentscomment");
      final int _cursorIndexOfIncidentypeID = _cursor.getColumnIndexOrThrow("incidentypeID");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("Guid");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsStopSync = _cursor.getColumnIndexOrThrow("isStopSync");
      final int _cursorIndexOfRetryLimit = _cursor.getColumnIndexOrThrow("retryLimit");
      final IcbQueue _result;
      // An empty result gives null, which is the "nothing synced" answer.
      if(_cursor.moveToFirst()) {
        final int _tmpColId;
        _tmpColId = _cursor.getInt(_cursorIndexOfColId);
        final int _tmpServerIcbId;
        _tmpServerIcbId = _cursor.getInt(_cursorIndexOfServerIcbId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final String _tmpTimeOfCall;
        _tmpTimeOfCall = _cursor.getString(_cursorIndexOfTimeOfCall);
        final String _tmpTimeStarted;
        _tmpTimeStarted = _cursor.getString(_cursorIndexOfTimeStarted);
        final int _tmpStationID;
        _tmpStationID = _cursor.getInt(_cursorIndexOfStationID);
        final int _tmpIncidentCommanderId;
        _tmpIncidentCommanderId = _cursor.getInt(_cursorIndexOfIncidentCommanderId);
        final boolean _tmpIsStopped;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsStopped);
        _tmpIsStopped = _tmp != 0;
        final String _tmpRequirements;
        _tmpRequirements = _cursor.getString(_cursorIndexOfRequirements);
        final String _tmpEquipments;
        _tmpEquipments = _cursor.getString(_cursorIndexOfEquipments);
        final String _tmpColleagues;
        _tmpColleagues = _cursor.getString(_cursorIndexOfColleagues);
        final String _tmpAccident;
        _tmpAccident = _cursor.getString(_cursorIndexOfAccident);
        final String _tmpRequirementcomment;
        _tmpRequirementcomment = _cursor.getString(_cursorIndexOfRequirementcomment);
        final String _tmpEquipmentcomment;
        _tmpEquipmentcomment = _cursor.getString(_cursorIndexOfEquipmentcomment);
        final String _tmpColleaguesscomment;
        _tmpColleaguesscomment = _cursor.getString(_cursorIndexOfColleaguesscomment);
        final String _tmpAccidentscomment;
        _tmpAccidentscomment = _cursor.getString(_cursorIndexOfAccidentscomment);
        final int _tmpIncidentypeID;
        _tmpIncidentypeID = _cursor.getInt(_cursorIndexOfIncidentypeID);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final boolean _tmpIsSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_1 != 0;
        final boolean _tmpIsStopSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsStopSync);
        _tmpIsStopSync = _tmp_2 != 0;
        final int _tmpRetryLimit;
        _tmpRetryLimit = _cursor.getInt(_cursorIndexOfRetryLimit);
        _result = new IcbQueue(_tmpColId,_tmpServerIcbId,_tmpLocation,_tmpTimeOfCall,_tmpTimeStarted,_tmpStationID,_tmpIncidentCommanderId,_tmpIsStopped,_tmpRequirements,_tmpEquipments,_tmpColleagues,_tmpAccident,_tmpRequirementcomment,_tmpEquipmentcomment,_tmpColleaguesscomment,_tmpAccidentscomment,_tmpIncidentypeID,_tmpGuid,_tmpIsSync,_tmpIsStopSync,_tmpRetryLimit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps a server-side id to the local colId of the row holding it. It returns 0 when no row
   * matches, so 0 doubles as "not found". For example, if row 7 has serverIcbId 42, passing 42
   * returns 7, and passing 99 with no such row returns 0.
   */
  @Override
  public int getCurrentIcbPId(int serverIcbId) {
    // LIMIT 1 means that if several rows share the server id, only one colId comes back, with no
    // ordering to fix which.
    final String _sql = "SELECT colId FROM tbl_icbqueue where serverIcbId=? LIMIT 1";
    // The second argument is the number of placeholders, one here, which must match the single ?
    // in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serverIcbId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // getInt(0) reads the only selected column, colId; an empty cursor falls through to 0.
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

  /**
   * Loads the full row for one local colId, or null when no row has that id. It pairs with
   * getCurrentIcbPId: that method turns a server id into a colId, and this one turns the colId
   * into the stored object.
   */
  @Override
  public IcbQueue getCurrentIcbDetails(int colId) {
    // There is no LIMIT; the code below maps only the first row, so a result with more rows would
    // still give one object.
    final String _sql = "SELECT * FROM tbl_icbqueue where colId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The colId goes to the single placeholder at index 1.
    _statement.bindLong(_argIndex, colId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
      final int _cursorIndexOfServerIcbId = _cursor.getColumnIndexOrThrow("serverIcbId");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfTimeOfCall = _cursor.getColumnIndexOrThrow("timeOfCall");
      final int _cursorIndexOfTimeStarted = _cursor.getColumnIndexOrThrow("timeStarted");
      final int _cursorIndexOfStationID = _cursor.getColumnIndexOrThrow("stationID");
      final int _cursorIndexOfIncidentCommanderId = _cursor.getColumnIndexOrThrow("incidentCommanderId");
      final int _cursorIndexOfIsStopped = _cursor.getColumnIndexOrThrow("isStopped");
      final int _cursorIndexOfRequirements = _cursor.getColumnIndexOrThrow("Requirements");
      final int _cursorIndexOfEquipments = _cursor.getColumnIndexOrThrow("Equipments");
      final int _cursorIndexOfColleagues = _cursor.getColumnIndexOrThrow("Colleagues");
      final int _cursorIndexOfAccident = _cursor.getColumnIndexOrThrow("Accident");
      final int _cursorIndexOfRequirementcomment = _cursor.getColumnIndexOrThrow("requirementcomment");
      final int _cursorIndexOfEquipmentcomment = _cursor.getColumnIndexOrThrow("equipmentcomment");
      final int _cursorIndexOfColleaguesscomment = _cursor.getColumnIndexOrThrow("colleaguesscomment");
      final int _cursorIndexOfAccidentscomment = _cursor.getColumnIndexOrThrow("accidentscomment");
      final int _cursorIndexOfIncidentypeID = _cursor.getColumnIndexOrThrow("incidentypeID");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("Guid");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfIsStopSync = _cursor.getColumnIndexOrThrow("isStopSync");
      final int _cursorIndexOfRetryLimit = _cursor.getColumnIndexOrThrow("retryLimit");
      final IcbQueue _result;
      // moveToFirst fails only when no row has this colId, and that case returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpColId;
        _tmpColId = _cursor.getInt(_cursorIndexOfColId);
        final int _tmpServerIcbId;
        _tmpServerIcbId = _cursor.getInt(_cursorIndexOfServerIcbId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final String _tmpTimeOfCall;
        _tmpTimeOfCall = _cursor.getString(_cursorIndexOfTimeOfCall);
        final String _tmpTimeStarted;
        _tmpTimeStarted = _cursor.getString(_cursorIndexOfTimeStarted);
        final int _tmpStationID;
        _tmpStationID = _cursor.getInt(_cursorIndexOfStationID);
        final int _tmpIncidentCommanderId;
        _tmpIncidentCommanderId = _cursor.getInt(_cursorIndexOfIncidentCommanderId);
        final boolean _tmpIsStopped;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsStopped);
        _tmpIsStopped = _tmp != 0;
        final String _tmpRequirements;
        _tmpRequirements = _cursor.getString(_cursorIndexOfRequirements);
        final String _tmpEquipments;
        _tmpEquipments = _cursor.getString(_cursorIndexOfEquipments);
        final String _tmpColleagues;
        _tmpColleagues = _cursor.getString(_cursorIndexOfColleagues);
        final String _tmpAccident;
        _tmpAccident = _cursor.getString(_cursorIndexOfAccident);
        final String _tmpRequirementcomment;
        _tmpRequirementcomment = _cursor.getString(_cursorIndexOfRequirementcomment);
        final String _tmpEquipmentcomment;
        _tmpEquipmentcomment = _cursor.getString(_cursorIndexOfEquipmentcomment);
        final String _tmpColleaguesscomment;
        _tmpColleaguesscomment = _cursor.getString(_cursorIndexOfColleaguesscomment);
        final String _tmpAccidentscomment;
        _tmpAccidentscomment = _cursor.getString(_cursorIndexOfAccidentscomment);
        final int _tmpIncidentypeID;
        _tmpIncidentypeID = _cursor.getInt(_cursorIndexOfIncidentypeID);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final boolean _tmpIsSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_1 != 0;
        final boolean _tmpIsStopSync;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsStopSync);
        _tmpIsStopSync = _tmp_2 != 0;
        final int _tmpRetryLimit;
        _tmpRetryLimit = _cursor.getInt(_cursorIndexOfRetryLimit);
        // Built in column order like the other readers, so a change to the IcbQueue constructor
        // must be repeated in all four mapping blocks.
        _result = new IcbQueue(_tmpColId,_tmpServerIcbId,_tmpLocation,_tmpTimeOfCall,_tmpTimeStarted,_tmpStationID,_tmpIncidentCommanderId,_tmpIsStopped,_tmpRequirements,_tmpEquipments,_tmpColleagues,_tmpAccident,_tmpRequirementcomment,_tmpEquipmentcomment,_tmpColleaguesscomment,_tmpAccidentscomment,_tmpIncidentypeID,_tmpGuid,_tmpIsSync,_tmpIsStopSync,_tmpRetryLimit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing in the finally block runs on both the found and not-found paths and
      // when a read throws.
      _cursor.close();
      _statement.release();
    }
  }
}
