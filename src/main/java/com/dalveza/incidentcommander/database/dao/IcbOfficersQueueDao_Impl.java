/*
 * Stores and reads snapshots of officer role assignments in the icb_officers_queue table, through
 * the RoomDatabase passed to the constructor. Each row holds a key coldId, an icbId that groups
 * rows, twenty integer officer ids, a time string and a Guid string. Writes go through an
 * insertion adapter or one of three reusable prepared statements. Each write runs inside a
 * transaction that is marked successful only after its statement completes. Reads build a one-off
 * query, map the first cursor row (if any) into an IcbOfficersQueue, then close the cursor and
 * release the query in a finally block. No method caches rows, so every call goes to the database.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.database.pojo.IcbOfficersQueue;

/**
 * Implements IcbOfficersQueueDao against a single RoomDatabase. The unchecked suppression covers
 * the raw EntityInsertionAdapter field, which is only ever given IcbOfficersQueue values.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IcbOfficersQueueDao_Impl implements IcbOfficersQueueDao {
  // Database shared by every method. The transactions opened in the write methods and the cursors
  // opened in the read methods all belong to it.
  private final RoomDatabase __db;

  // Builds and binds the 24-column INSERT OR REPLACE for one IcbOfficersQueue. The field is
  // declared raw, so the compiler does not check the type of what is passed to insert.
  private final EntityInsertionAdapter __insertionAdapterOfIcbOfficersQueue;

  // Each SharedSQLiteStatement hands out one compiled statement through acquire and takes it back
  // through release. Callers release it in a finally block so the next call can reuse the compiled
  // form.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOfficerDataFromPId;

  // Shared statement that deletes a whole icbId group; only deleteOfficerDataOfIcb uses it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOfficerDataOfIcb;

  // Shared statement that reassigns a row's icbId; only updateIcbId uses it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateIcbId;

  public IcbOfficersQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the SQL returned by createQuery with bind, which fills that SQL's
    // placeholders from one entity.
    this.__insertionAdapterOfIcbOfficersQueue = new EntityInsertionAdapter<IcbOfficersQueue>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of 0 for coldId, so an unsaved object with coldId 0
        // does not claim key 0; SQLite assigns a new value if coldId is an integer primary key. OR
        // REPLACE makes an insert whose key matches an existing row overwrite that row instead of
        // failing. Example: inserting coldId 5 when row 5 exists replaces row 5.
        return "INSERT OR REPLACE INTO `icb_officers_queue`(`coldId`,`icbId`,`incidentCommanderId`,`operationsCommanderId`,`sectorCommanderId`,`sectorCommander2Id`,`sectorCommander3Id`,`sectorCommander4Id`,`commandSupportOfficerId`,`safetyOfficerId`,`communicationsOfficerId`,`waterOfficerId`,`baOfficerId`,`hazmatOfficerId`,`deconOfficerId`,`holdingAreaOfficerId`,`foamOfficerId`,`pressOfficerId`,`baMainControlOfficerId`,`salvageOfficerId`,`equipmentOfficerId`,`fireInvestigationOfficerId`,`time`,`Guid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IcbOfficersQueue value) {
        // Placeholder indexes follow the column list: 1 is coldId, 2 is icbId, 3 to 22 are the
        // officer ids in listed order, 23 is time and 24 is Guid. Reordering one side without the
        // other writes values into the wrong columns.
        stmt.bindLong(1, value.getColdId());
        stmt.bindLong(2, value.getIcbId());
        stmt.bindLong(3, value.getIncidentCommanderId());
        stmt.bindLong(4, value.getOperationsCommanderId());
        stmt.bindLong(5, value.getSectorCommanderId());
        stmt.bindLong(6, value.getSectorCommander2Id());
        stmt.bindLong(7, value.getSectorCommander3Id());
        stmt.bindLong(8, value.getSectorCommander4Id());
        stmt.bindLong(9, value.getCommandSupportOfficerId());
        stmt.bindLong(10, value.getSafetyOfficerId());
        stmt.bindLong(11, value.getCommunicationsOfficerId());
        stmt.bindLong(12, value.getWaterOfficerId());
        stmt.bindLong(13, value.getBaOfficerId());
        stmt.bindLong(14, value.getHazmatOfficerId());
        stmt.bindLong(15, value.getDeconOfficerId());
        stmt.bindLong(16, value.getHoldingAreaOfficerId());
        stmt.bindLong(17, value.getFoamOfficerId());
        stmt.bindLong(18, value.getPressOfficerId());
        stmt.bindLong(19, value.getBaMainControlOfficerId());
        stmt.bindLong(20, value.getSalvageOfficerId());
        stmt.bindLong(21, value.getEquipmentOfficerId());
        stmt.bindLong(22, value.getFireInvestigationOfficerId());
        // time and Guid are strings that may be null, so a null value is bound as SQL NULL through
        // bindNull instead of going to bindString.
        if (value.getTime() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTime());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getGuid());
        }
      }
    };
    this.__preparedStmtOfDeleteOfficerDataFromPId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The value compared with coldId here is the pId argument of deleteOfficerDataFromPId.
        final String _query = "DELETE FROM icb_officers_queue WHERE coldId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOfficerDataOfIcb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one icbId group in a single statement.
        final String _query = "DELETE FROM icb_officers_queue WHERE icbId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIcbId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new icbId and the second is the coldId of the row to move;
        // updateIcbId binds them in that order.
        final String _query = "UPDATE icb_officers_queue set icbId=? where coldId=?";
        return _query;
      }
    };
  }

  // Runs the insert in its own transaction. If the adapter throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the insert back.
  @Override
  public void insertOfficers(IcbOfficersQueue queue) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfIcbOfficersQueue.insert(queue);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed after both success and
      // exception.
      __db.endTransaction();
    }
  }

  // Deletes the row whose coldId equals pId. An id with no matching row deletes nothing and raises
  // no error.
  @Override
  public void deleteOfficerDataFromPId(int pId) {
    // The statement is acquired before the transaction opens and released only after it ends, so
    // the same compiled statement is not handed to another caller while it is in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfficerDataFromPId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binding index 1 again overwrites the value left on the reused statement by the previous
      // call.
      _stmt.bindLong(_argIndex, pId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOfficerDataFromPId.release(_stmt);
    }
  }

  // Deletes all rows whose icbId equals the argument, for example every saved officer set under
  // icbId 4. The int argument is widened to long for binding.
  @Override
  public void deleteOfficerDataOfIcb(int icbId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOfficerDataOfIcb.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, icbId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOfficerDataOfIcb.release(_stmt);
    }
  }

  // Moves one row to another icbId. For example, updateIcbId(7, 12) runs the UPDATE with icbId=7
  // and coldId=12; if no row has coldId 12, nothing changes.
  @Override
  public void updateIcbId(int latestIcb, int pId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIcbId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, latestIcb);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, pId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIcbId.release(_stmt);
    }
  }

  // Looks up a coldId by Guid without opening a transaction. Returns 0 when no row matches, so
  // callers must treat 0 as not found.
  @Override
  public int getOfficerColId(String icbGuid) {
    final String _sql = "SELECT coldId FROM icb_officers_queue WHERE Guid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null icbGuid binds NULL, and Guid=NULL is never true in SQL. The method then returns 0,
    // even when rows with a NULL Guid exist.
    if (icbGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, icbGuid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The query has no ORDER BY, so if several rows share a Guid, which coldId comes first is up
      // to SQLite.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released for reuse, and both happen even
      // if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row of the given icbId with the highest coldId, or null if the group is empty.
  // Example: rows with coldId 3, 5 and 9 under icbId 4 give row 9.
  @Override
  public IcbOfficersQueue getLatestOfficerSave(long icbId) {
    final String _sql = "SELECT * FROM icb_officers_queue WHERE icbId=? ORDER BY coldId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, icbId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name, so the column order of SELECT * does not matter. A
      // missing column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfColdId = _cursor.getColumnIndexOrThrow("coldId");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfIncidentCommanderId = _cursor.getColumnIndexOrThrow("incidentCommanderId");
      final int _cursorIndexOfOperationsCommanderId = _cursor.getColumnIndexOrThrow("operationsCommanderId");
      final int _cursorIndexOfSectorCommanderId = _cursor.getColumnIndexOrThrow("sectorCommanderId");
      final int _cursorIndexOfSectorCommander2Id = _cursor.getColumnIndexOrThrow("sectorCommander2Id");
      final int _cursorIndexOfSectorCommander3Id = _cursor.getColumnIndexOrThrow("sectorCommander3Id");
      final int _cursorIndexOfSectorCommander4Id = _cursor.getColumnIndexOrThrow("sectorCommander4Id");
      final int _cursorIndexOfCommandSupportOfficerId = _cursor.getColumnIndexOrThrow("commandSupportOfficerId");
      final int _cursorIndexOfSafetyOfficerId = _cursor.getColumnIndexOrThrow("safetyOfficerId");
      final int _cursorIndexOfCommunicationsOfficerId = _cursor.getColumnIndexOrThrow("communicationsOfficerId");
      final int _cursorIndexOfWaterOfficerId = _cursor.getColumnIndexOrThrow("waterOfficerId");
      final int _cursorIndexOfBaOfficerId = _cursor.getColumnIndexOrThrow("baOfficerId");
      final int _cursorIndexOfHazmatOfficerId = _cursor.getColumnIndexOrThrow("hazmatOfficerId");
      final int _cursorIndexOfDeconOfficerId = _cursor.getColumnIndexOrThrow("deconOfficerId");
      final int _cursorIndexOfHoldingAreaOfficerId = _cursor.getColumnIndexOrThrow("holdingAreaOfficerId");
      final int _cursorIndexOfFoamOfficerId = _cursor.getColumnIndexOrThrow("foamOfficerId");
      final int _cursorIndexOfPressOfficerId = _cursor.getColumnIndexOrThrow("pressOfficerId");
      final int _cursorIndexOfBaMainControlOfficerId = _cursor.getColumnIndexOrThrow("baMainControlOfficerId");
      final int _cursorIndexOfSalvageOfficerId = _cursor.getColumnIndexOrThrow("salvageOfficerId");
      final int _cursorIndexOfEquipmentOfficerId = _cursor.getColumnIndexOrThrow("equipmentOfficerId");
      final int _cursorIndexOfFireInvestigationOfficerId = _cursor.getColumnIndexOrThrow("fireInvestigationOfficerId");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("Guid");
      final IcbOfficersQueue _result;
      // LIMIT 1 leaves at most one row, so only the first position is read.
      if(_cursor.moveToFirst()) {
        final int _tmpColdId;
        _tmpColdId = _cursor.getInt(_cursorIndexOfColdId);
        final long _tmpIcbId;
        // icbId is read as a long, matching the long query parameter and the entity constructor;
        // the officer ids are read as int.
        _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        final int _tmpIncidentCommanderId;
        _tmpIncidentCommanderId = _cursor.getInt(_cursorIndexOfIncidentCommanderId);
        final int _tmpOperationsCommanderId;
        _tmpOperationsCommanderId = _cursor.getInt(_cursorIndexOfOperationsCommanderId);
        final int _tmpSectorCommanderId;
        _tmpSectorCommanderId = _cursor.getInt(_cursorIndexOfSectorCommanderId);
        final int _tmpSectorCommander2Id;
        _tmpSectorCommander2Id = _cursor.getInt(_cursorIndexOfSectorCommander2Id);
        final int _tmpSectorCommander3Id;
        _tmpSectorCommander3Id = _cursor.getInt(_cursorIndexOfSectorCommander3Id);
        final int _tmpSectorCommander4Id;
        _tmpSectorCommander4Id = _cursor.getInt(_cursorIndexOfSectorCommander4Id);
        final int _tmpCommandSupportOfficerId;
        _tmpCommandSupportOfficerId = _cursor.getInt(_cursorIndexOfCommandSupportOfficerId);
        final int _tmpSafetyOfficerId;
        _tmpSafetyOfficerId = _cursor.getInt(_cursorIndexOfSafetyOfficerId);
        final int _tmpCommunicationsOfficerId;
        _tmpCommunicationsOfficerId = _cursor.getInt(_cursorIndexOfCommunicationsOfficerId);
        final int _tmpWaterOfficerId;
        _tmpWaterOfficerId = _cursor.getInt(_cursorIndexOfWaterOfficerId);
        final int _tmpBaOfficerId;
        _tmpBaOfficerId = _cursor.getInt(_cursorIndexOfBaOfficerId);
        final int _tmpHazmatOfficerId;
        _tmpHazmatOfficerId = _cursor.getInt(_cursorIndexOfHazmatOfficerId);
        final int _tmpDeconOfficerId;
        _tmpDeconOfficerId = _cursor.getInt(_cursorIndexOfDeconOfficerId);
        final int _tmpHoldingAreaOfficerId;
        _tmpHoldingAreaOfficerId = _cursor.getInt(_cursorIndexOfHoldingAreaOfficerId);
        final int _tmpFoamOfficerId;
        _tmpFoamOfficerId = _cursor.getInt(_cursorIndexOfFoamOfficerId);
        final int _tmpPressOfficerId;
        _tmpPressOfficerId = _cursor.getInt(_cursorIndexOfPressOfficerId);
        final int _tmpBaMainControlOfficerId;
        _tmpBaMainControlOfficerId = _cursor.getInt(_cursorIndexOfBaMainControlOfficerId);
        final int _tmpSalvageOfficerId;
        _tmpSalvageOfficerId = _cursor.getInt(_cursorIndexOfSalvageOfficerId);
        final int _tmpEquipmentOfficerId;
        _tmpEquipmentOfficerId = _cursor.getInt(_cursorIndexOfEquipmentOfficerId);
        final int _tmpFireInvestigationOfficerId;
        _tmpFireInvestigationOfficerId = _cursor.getInt(_cursorIndexOfFireInvestigationOfficerId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpIcbGuid;
        // The Guid column is held as _tmpIcbGuid and passed as the last constructor argument.
        _tmpIcbGuid = _cursor.getString(_cursorIndexOfGuid);
        // Arguments follow the IcbOfficersQueue constructor order, which is the same order as the
        // insert's column list.
        _result = new IcbOfficersQueue(_tmpColdId,_tmpIcbId,_tmpIncidentCommanderId,_tmpOperationsCommanderId,_tmpSectorCommanderId,_tmpSectorCommander2Id,_tmpSectorCommander3Id,_tmpSectorCommander4Id,_tmpCommandSupportOfficerId,_tmpSafetyOfficerId,_tmpCommunicationsOfficerId,_tmpWaterOfficerId,_tmpBaOfficerId,_tmpHazmatOfficerId,_tmpDeconOfficerId,_tmpHoldingAreaOfficerId,_tmpFoamOfficerId,_tmpPressOfficerId,_tmpBaMainControlOfficerId,_tmpSalvageOfficerId,_tmpEquipmentOfficerId,_tmpFireInvestigationOfficerId,_tmpTime,_tmpIcbGuid);
      } else {
        // No matching row gives null rather than an empty object, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches one row by coldId, or null if that key is absent. Its mapping copies
  // getLatestOfficerSave column for column, so a column change has to be made in both methods and
  // in the insert.
  @Override
  public IcbOfficersQueue getOverviewDataFromColId(int colId) {
    final String _sql = "SELECT * from icb_officers_queue where coldId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, colId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfColdId = _cursor.getColumnIndexOrThrow("coldId");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfIncidentCommanderId = _cursor.getColumnIndexOrThrow("incidentCommanderId");
      final int _cursorIndexOfOperationsCommanderId = _cursor.getColumnIndexOrThrow("operationsCommanderId");
      final int _cursorIndexOfSectorCommanderId = _cursor.getColumnIndexOrThrow("sectorCommanderId");
      final int _cursorIndexOfSectorCommander2Id = _cursor.getColumnIndexOrThrow("sectorCommander2Id");
      final int _cursorIndexOfSectorCommander3Id = _cursor.getColumnIndexOrThrow("sectorCommander3Id");
      final int _cursorIndexOfSectorCommander4Id = _cursor.getColumnIndexOrThrow("sectorCommander4Id");
      final int _cursorIndexOfCommandSupportOfficerId = _cursor.getColumnIndexOrThrow("commandSupportOfficerId");
      final int _cursorIndexOfSafetyOfficerId = _cursor.getColumnIndexOrThrow("safetyOfficerId");
      final int _cursorIndexOfCommunicationsOfficerId = _cursor.getColumnIndexOrThrow("communicationsOfficerId");
      final int _cursorIndexOfWaterOfficerId = _cursor.getColumnIndexOrThrow("waterOfficerId");
      final int _cursorIndexOfBaOfficerId = _cursor.getColumnIndexOrThrow("baOfficerId");
      final int _cursorIndexOfHazmatOfficerId = _cursor.getColumnIndexOrThrow("hazmatOfficerId");
      final int _cursorIndexOfDeconOfficerId = _cursor.getColumnIndexOrThrow("deconOfficerId");
      final int _cursorIndexOfHoldingAreaOfficerId = _cursor.getColumnIndexOrThrow("holdingAreaOfficerId");
      final int _cursorIndexOfFoamOfficerId = _cursor.getColumnIndexOrThrow("foamOfficerId");
      final int _cursorIndexOfPressOfficerId = _cursor.getColumnIndexOrThrow("pressOfficerId");
      final int _cursorIndexOfBaMainControlOfficerId = _cursor.getColumnIndexOrThrow("baMainControlOfficerId");
      final int _cursorIndexOfSalvageOfficerId = _cursor.getColumnIndexOrThrow("salvageOfficerId");
      final int _cursorIndexOfEquipmentOfficerId = _cursor.getColumnIndexOrThrow("equipmentOfficerId");
      final int _cursorIndexOfFireInvestigationOfficerId = _cursor.getColumnIndexOrThrow("fireInvestigationOfficerId");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("Guid");
      final IcbOfficersQueue _result;
      // Only the first row is mapped; any further rows with the same coldId are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpColdId;
        _tmpColdId = _cursor.getInt(_cursorIndexOfColdId);
        final long _tmpIcbId;
        _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        final int _tmpIncidentCommanderId;
        _tmpIncidentCommanderId = _cursor.getInt(_cursorIndexOfIncidentCommanderId);
        final int _tmpOperationsCommanderId;
        _tmpOperationsCommanderId = _cursor.getInt(_cursorIndexOfOperationsCommanderId);
        final int _tmpSectorCommanderId;
        _tmpSectorCommanderId = _cursor.getInt(_cursorIndexOfSectorCommanderId);
        final int _tmpSectorCommander2Id;
        _tmpSectorCommander2Id = _cursor.getInt(_cursorIndexOfSectorCommander2Id);
        final int _tmpSectorCommander3Id;
        _tmpSectorCommander3Id = _cursor.getInt(_cursorIndexOfSectorCommander3Id);
        final int _tmpSectorCommander4Id;
        _tmpSectorCommander4Id = _cursor.getInt(_cursorIndexOfSectorCommander4Id);
        final int _tmpCommandSupportOfficerId;
        _tmpCommandSupportOfficerId = _cursor.getInt(_cursorIndexOfCommandSupportOfficerId);
        final int _tmpSafetyOfficerId;
        _tmpSafetyOfficerId = _cursor.getInt(_cursorIndexOfSafetyOfficerId);
        final int _tmpCommunicationsOfficerId;
        _tmpCommunicationsOfficerId = _cursor.getInt(_cursorIndexOfCommunicationsOfficerId);
        final int _tmpWaterOfficerId;
        _tmpWaterOfficerId = _cursor.getInt(_cursorIndexOfWaterOfficerId);
        final int _tmpBaOfficerId;
        _tmpBaOfficerId = _cursor.getInt(_cursorIndexOfBaOfficerId);
        final int _tmpHazmatOfficerId;
        _tmpHazmatOfficerId = _cursor.getInt(_cursorIndexOfHazmatOfficerId);
        final int _tmpDeconOfficerId;
        _tmpDeconOfficerId = _cursor.getInt(_cursorIndexOfDeconOfficerId);
        final int _tmpHoldingAreaOfficerId;
        _tmpHoldingAreaOfficerId = _cursor.getInt(_cursorIndexOfHoldingAreaOfficerId);
        final int _tmpFoamOfficerId;
        _tmpFoamOfficerId = _cursor.getInt(_cursorIndexOfFoamOfficerId);
        final int _tmpPressOfficerId;
        _tmpPressOfficerId = _cursor.getInt(_cursorIndexOfPressOfficerId);
        final int _tmpBaMainControlOfficerId;
        _tmpBaMainControlOfficerId = _cursor.getInt(_cursorIndexOfBaMainControlOfficerId);
        final int _tmpSalvageOfficerId;
        _tmpSalvageOfficerId = _cursor.getInt(_cursorIndexOfSalvageOfficerId);
        final int _tmpEquipmentOfficerId;
        _tmpEquipmentOfficerId = _cursor.getInt(_cursorIndexOfEquipmentOfficerId);
        final int _tmpFireInvestigationOfficerId;
        _tmpFireInvestigationOfficerId = _cursor.getInt(_cursorIndexOfFireInvestigationOfficerId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpIcbGuid;
        _tmpIcbGuid = _cursor.getString(_cursorIndexOfGuid);
        _result = new IcbOfficersQueue(_tmpColdId,_tmpIcbId,_tmpIncidentCommanderId,_tmpOperationsCommanderId,_tmpSectorCommanderId,_tmpSectorCommander2Id,_tmpSectorCommander3Id,_tmpSectorCommander4Id,_tmpCommandSupportOfficerId,_tmpSafetyOfficerId,_tmpCommunicationsOfficerId,_tmpWaterOfficerId,_tmpBaOfficerId,_tmpHazmatOfficerId,_tmpDeconOfficerId,_tmpHoldingAreaOfficerId,_tmpFoamOfficerId,_tmpPressOfficerId,_tmpBaMainControlOfficerId,_tmpSalvageOfficerId,_tmpEquipmentOfficerId,_tmpFireInvestigationOfficerId,_tmpTime,_tmpIcbGuid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This finally block closes the cursor and releases the query even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
