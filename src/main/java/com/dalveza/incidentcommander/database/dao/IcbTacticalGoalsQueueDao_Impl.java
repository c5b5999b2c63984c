/*
 * Implements the tactical-goals DAO over a Room database. Each row of Tbl_TacticalGoals holds a
 * record id, an ICB id, fifteen yes/no goal flags stored as 0/1 integers, a time string and a
 * guid. Writes go through an insert-or-replace adapter and three shared prepared statements, all
 * built once in the constructor, and each write runs in its own transaction. Reads build a one-off
 * RoomSQLiteQuery, map at most the first cursor row back into an IcbTacticalGoalsQueue, and
 * release the cursor and query in a finally block. Every method shares the one RoomDatabase handle
 * and runs synchronously on the caller's thread.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.database.pojo.IcbTacticalGoalsQueue;

/**
 * The unchecked warnings come from the adapter field being declared with the raw
 * EntityInsertionAdapter type while insert is called with a typed entity.
 */
@SuppressWarnings("unchecked")
public final class IcbTacticalGoalsQueueDao_Impl implements IcbTacticalGoalsQueueDao {
  /**
   * The one database handle: every adapter, shared statement and query below is created against
   * it, and every transaction begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * The adapter compiles its INSERT once and reuses it for each insertIcbTactGoals call, binding a
   * fresh entity through bind each time.
   */
  private final EntityInsertionAdapter __insertionAdapterOfIcbTacticalGoalsQueue;

  /**
   * This shared statement deletes one row by colId; acquire hands out the cached compiled
   * statement, so each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTacticalGoalDataFromPId;

  /**
   * This shared statement deletes every row of one ICB; it follows the same acquire and release
   * rule.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTacticalGoalDataOdIcb;

  /**
   * This shared statement moves one row to another ICB id; it follows the same acquire and release
   * rule.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIcbId;

  public IcbTacticalGoalsQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIcbTacticalGoalsQueue = new EntityInsertionAdapter<IcbTacticalGoalsQueue>(__db) {
      @Override
      public String createQuery() {
        // A colId of 0 is sent as NULL through nullif, and any other colId is written as given.
        // With OR REPLACE, a new row that clashes with an existing one on a unique key replaces it
        // instead of failing.
        return "INSERT OR REPLACE INTO `Tbl_TacticalGoals`(`colId`,`icbId`,`ventilation`,`containFire`,`primarySearch`,`secondarySearch`,`innerCordon`,`outerCordon`,`envirommental`,`riskUpdate`,`salvage`,`fireInvestigation`,`adequateFiresources`,`chemData`,`decontamination`,`tracticalPlan`,`otherAgencies`,`time`,`guid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IcbTacticalGoalsQueue value) {
        // Bind positions follow the column order in the INSERT above, so adding or moving a column
        // means renumbering every later index here.
        stmt.bindLong(1, value.getColId());
        stmt.bindLong(2, value.getIcbId());
        final int _tmp;
        // Each flag is stored as 1 for true and 0 for false, and the readers below turn any
        // nonzero value back into true.
        _tmp = value.getVentilation() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getContainFire() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getPrimarySearch() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getSecondarySearch() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getInnerCordon() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getOuterCordon() ? 1 : 0;
        stmt.bindLong(8, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getEnvirommental() ? 1 : 0;
        stmt.bindLong(9, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getRiskUpdate() ? 1 : 0;
        stmt.bindLong(10, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getSalvage() ? 1 : 0;
        stmt.bindLong(11, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getFireInvestigation() ? 1 : 0;
        stmt.bindLong(12, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getAdequateFiresources() ? 1 : 0;
        stmt.bindLong(13, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.getChemData() ? 1 : 0;
        stmt.bindLong(14, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.getDecontamination() ? 1 : 0;
        stmt.bindLong(15, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.getTracticalPlan() ? 1 : 0;
        stmt.bindLong(16, _tmp_13);
        final int _tmp_14;
        _tmp_14 = value.getOtherAgencies() ? 1 : 0;
        stmt.bindLong(17, _tmp_14);
        // A null time must be bound with bindNull, because bindString does not accept null; the
        // row then stores NULL and reads back as null.
        if (value.getTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTime());
        }
        // The guid follows the same null rule, and getTacticalGoalsId later matches rows on this
        // column.
        if (value.getGuid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGuid());
        }
      }
    };
    this.__preparedStmtOfDeleteTacticalGoalDataFromPId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most the one row whose colId matches; an unknown colId deletes nothing and
        // raises no error.
        final String _query = "DELETE FROM Tbl_TacticalGoals WHERE colId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTacticalGoalDataOdIcb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row tied to the given ICB id, whatever its colId.
        final String _query = "DELETE FROM Tbl_TacticalGoals WHERE icbId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIcbId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder takes the new icbId and the second selects the row by colId, and
        // updateIcbId binds them in that order.
        final String _query = "UPDATE Tbl_TacticalGoals set icbId=? where colId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertIcbTactGoals(IcbTacticalGoalsQueue icbTacticalGoalsQueue) {
    // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIcbTacticalGoalsQueue.insert(icbTacticalGoalsQueue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTacticalGoalDataFromPId(int colId) {
    // The statement is acquired before the transaction starts and released in the finally block
    // after it ends, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTacticalGoalDataFromPId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The affected-row count from executeUpdateDelete is ignored, so deleting an absent colId
      // looks the same to the caller as a successful delete.
      _stmt.bindLong(_argIndex, colId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTacticalGoalDataFromPId.release(_stmt);
    }
  }

  @Override
  public void deleteTacticalGoalDataOdIcb(int icbId) {
    // Removes every row for the ICB; when no row matches, the transaction still commits with
    // nothing changed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTacticalGoalDataOdIcb.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, icbId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTacticalGoalDataOdIcb.release(_stmt);
    }
  }

  @Override
  public void updateIcbId(int icbId, int colId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIcbId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // For example, updateIcbId(12, 5) binds 12 to icbId and 5 to colId, so the row whose colId
      // is 5 now belongs to ICB 12.
      _stmt.bindLong(_argIndex, icbId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, colId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIcbId.release(_stmt);
    }
  }

  @Override
  public int getTacticalGoalsId(String guid) {
    // SQLite matches column names without regard to case, so Guid here refers to the guid column
    // the adapter writes.
    final String _sql = "SELECT colId FROM Tbl_TacticalGoals WHERE Guid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null guid is bound as NULL, and in SQL an equality test against NULL never matches, so a
    // null guid always yields 0.
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Only the first returned row is read; when no row matches, the method returns 0 instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released back to Room's pool on every path, including
      // when getInt throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public IcbTacticalGoalsQueue getTacticalGoalDataFromColId(int id) {
    // Looks up a single row by its colId.
    final String _sql = "SELECT * from Tbl_TacticalGoals where colId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once before reading, and getColumnIndexOrThrow
      // throws IllegalArgumentException if the result set lacks any of these columns.
      final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfVentilation = _cursor.getColumnIndexOrThrow("ventilation");
      final int _cursorIndexOfContainFire = _cursor.getColumnIndexOrThrow("containFire");
      final int _cursorIndexOfPrimarySearch = _cursor.getColumnIndexOrThrow("primarySearch");
      final int _cursorIndexOfSecondarySearch = _cursor.getColumnIndexOrThrow("secondarySearch");
      final int _cursorIndexOfInnerCordon = _cursor.getColumnIndexOrThrow("innerCordon");
      final int _cursorIndexOfOuterCordon = _cursor.getColumnIndexOrThrow("outerCordon");
      final int _cursorIndexOfEnvirommental = _cursor.getColumnIndexOrThrow("envirommental");
      final int _cursorIndexOfRiskUpdate = _cursor.getColumnIndexOrThrow("riskUpdate");
      final int _cursorIndexOfSalvage = _cursor.getColumnIndexOrThrow("salvage");
      final int _cursorIndexOfFireInvestigation = _cursor.getColumnIndexOrThrow("fireInvestigation");
      final int _cursorIndexOfAdequateFiresources = _cursor.getColumnIndexOrThrow("adequateFiresources");
      final int _cursorIndexOfChemData = _cursor.getColumnIndexOrThrow("chemData");
      final int _cursorIndexOfDecontamination = _cursor.getColumnIndexOrThrow("decontamination");
      final int _cursorIndexOfTracticalPlan = _cursor.getColumnIndexOrThrow("tracticalPlan");
      final int _cursorIndexOfOtherAgencies = _cursor.getColumnIndexOrThrow("otherAgencies");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final IcbTacticalGoalsQueue _result;
      // At most one row is mapped; when no row has this colId, the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpColId;
        _tmpColId = _cursor.getInt(_cursorIndexOfColId);
        final long _tmpIcbId;
        // icbId is read as a long, while colId is read as an int.
        _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        final boolean _tmpVentilation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVentilation);
        // Any nonzero stored value reads as true, so 1 becomes true and 0 becomes false.
        _tmpVentilation = _tmp != 0;
        final boolean _tmpContainFire;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfContainFire);
        _tmpContainFire = _tmp_1 != 0;
        final boolean _tmpPrimarySearch;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPrimarySearch);
        _tmpPrimarySearch = _tmp_2 != 0;
        final boolean _tmpSecondarySearch;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSecondarySearch);
        _tmpSecondarySearch = _tmp_3 != 0;
        final boolean _tmpInnerCordon;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfInnerCordon);
        _tmpInnerCordon = _tmp_4 != 0;
        final boolean _tmpOuterCordon;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOuterCordon);
        _tmpOuterCordon = _tmp_5 != 0;
        final boolean _tmpEnvirommental;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEnvirommental);
        _tmpEnvirommental = _tmp_6 != 0;
        final boolean _tmpRiskUpdate;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfRiskUpdate);
        _tmpRiskUpdate = _tmp_7 != 0;
        final boolean _tmpSalvage;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfSalvage);
        _tmpSalvage = _tmp_8 != 0;
        final boolean _tmpFireInvestigation;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfFireInvestigation);
        _tmpFireInvestigation = _tmp_9 != 0;
        final boolean _tmpAdequateFiresources;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfAdequateFiresources);
        _tmpAdequateFiresources = _tmp_10 != 0;
        final boolean _tmpChemData;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfChemData);
        _tmpChemData = _tmp_11 != 0;
        final boolean _tmpDecontamination;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfDecontamination);
        _tmpDecontamination = _tmp_12 != 0;
        final boolean _tmpTracticalPlan;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfTracticalPlan);
        _tmpTracticalPlan = _tmp_13 != 0;
        final boolean _tmpOtherAgencies;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfOtherAgencies);
        _tmpOtherAgencies = _tmp_14 != 0;
        final String _tmpTime;
        // For a NULL column, getString returns null, so time and guid may come back null.
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        // The constructor arguments must follow this exact field order; swapping two of the
        // boolean flags would compile without error but store goals under the wrong names.
        _result = new IcbTacticalGoalsQueue(_tmpColId,_tmpIcbId,_tmpVentilation,_tmpContainFire,_tmpPrimarySearch,_tmpSecondarySearch,_tmpInnerCordon,_tmpOuterCordon,_tmpEnvirommental,_tmpRiskUpdate,_tmpSalvage,_tmpFireInvestigation,_tmpAdequateFiresources,_tmpChemData,_tmpDecontamination,_tmpTracticalPlan,_tmpOtherAgencies,_tmpTime,_tmpGuid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally keeps the statement pool from
      // leaking when the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public IcbTacticalGoalsQueue getLatestTacticalGoalsSave(long id) {
    // The latest save is the row with the highest colId for the ICB. For example, rows with colId
    // 3, 8 and 5 under icbId 2 give back the row with colId 8.
    final String _sql = "SELECT * FROM Tbl_TacticalGoals WHERE icbId=? ORDER BY colId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfVentilation = _cursor.getColumnIndexOrThrow("ventilation");
      final int _cursorIndexOfContainFire = _cursor.getColumnIndexOrThrow("containFire");
      final int _cursorIndexOfPrimarySearch = _cursor.getColumnIndexOrThrow("primarySearch");
      final int _cursorIndexOfSecondarySearch = _cursor.getColumnIndexOrThrow("secondarySearch");
      final int _cursorIndexOfInnerCordon = _cursor.getColumnIndexOrThrow("innerCordon");
      final int _cursorIndexOfOuterCordon = _cursor.getColumnIndexOrThrow("outerCordon");
      final int _cursorIndexOfEnvirommental = _cursor.getColumnIndexOrThrow("envirommental");
      final int _cursorIndexOfRiskUpdate = _cursor.getColumnIndexOrThrow("riskUpdate");
      final int _cursorIndexOfSalvage = _cursor.getColumnIndexOrThrow("salvage");
      final int _cursorIndexOfFireInvestigation = _cursor.getColumnIndexOrThrow("fireInvestigation");
      final int _cursorIndexOfAdequateFiresources = _cursor.getColumnIndexOrThrow("adequateFiresources");
      final int _cursorIndexOfChemData = _cursor.getColumnIndexOrThrow("chemData");
      final int _cursorIndexOfDecontamination = _cursor.getColumnIndexOrThrow("decontamination");
      final int _cursorIndexOfTracticalPlan = _cursor.getColumnIndexOrThrow("tracticalPlan");
      final int _cursorIndexOfOtherAgencies = _cursor.getColumnIndexOrThrow("otherAgencies");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final IcbTacticalGoalsQueue _result;
      // If the ICB has no rows, the method returns null rather than an empty object.
      if(_cursor.moveToFirst()) {
        final int _tmpColId;
        _tmpColId = _cursor.getInt(_cursorIndexOfColId);
        final long _tmpIcbId;
        _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        final boolean _tmpVentilation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVentilation);
        _tmpVentilation = _tmp != 0;
        final boolean _tmpContainFire;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfContainFire);
        _tmpContainFire = _tmp_1 != 0;
        final boolean _tmpPrimarySearch;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPrimarySearch);
        _tmpPrimarySearch = _tmp_2 != 0;
        final boolean _tmpSecondarySearch;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSecondarySearch);
        _tmpSecondarySearch = _tmp_3 != 0;
        final boolean _tmpInnerCordon;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfInnerCordon);
        _tmpInnerCordon = _tmp_4 != 0;
        final boolean _tmpOuterCordon;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOuterCordon);
        _tmpOuterCordon = _tmp_5 != 0;
        final boolean _tmpEnvirommental;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEnvirommental);
        _tmpEnvirommental = _tmp_6 != 0;
        final boolean _tmpRiskUpdate;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfRiskUpdate);
        _tmpRiskUpdate = _tmp_7 != 0;
        final boolean _tmpSalvage;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfSalvage);
        _tmpSalvage = _tmp_8 != 0;
        final boolean _tmpFireInvestigation;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfFireInvestigation);
        _tmpFireInvestigation = _tmp_9 != 0;
        final boolean _tmpAdequateFiresources;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfAdequateFiresources);
        _tmpAdequateFiresources = _tmp_10 != 0;
        final boolean _tmpChemData;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfChemData);
        _tmpChemData = _tmp_11 != 0;
        final boolean _tmpDecontamination;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfDecontamination);
        _tmpDecontamination = _tmp_12 != 0;
        final boolean _tmpTracticalPlan;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfTracticalPlan);
        _tmpTracticalPlan = _tmp_13 != 0;
        final boolean _tmpOtherAgencies;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfOtherAgencies);
        _tmpOtherAgencies = _tmp_14 != 0;
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        // Rows are mapped the same way as in getTacticalGoalDataFromColId, so a change to the
        // columns must be made in both readers and in bind.
        _result = new IcbTacticalGoalsQueue(_tmpColId,_tmpIcbId,_tmpVentilation,_tmpContainFire,_tmpPrimarySearch,_tmpSecondarySearch,_tmpInnerCordon,_tmpOuterCordon,_tmpEnvirommental,_tmpRiskUpdate,_tmpSalvage,_tmpFireInvestigation,_tmpAdequateFiresources,_tmpChemData,_tmpDecontamination,_tmpTracticalPlan,_tmpOtherAgencies,_tmpTime,_tmpGuid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed whatever the outcome.
      _cursor.close();
      _statement.release();
    }
  }
}
