/*
 * A Room DAO for teams and the members ordered within them. Its writes are single-row INSERT OR
 * REPLACE calls, each wrapped in its own transaction, plus a shared delete statement for Tbl_Team.
 * Two cursor reads build Team objects from teamId and teamName, and they close the cursor and
 * release the query in finally even when mapping throws. Tbl_TeamPriority rows are only written
 * here; nothing in this class reads or deletes them.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Team;
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.TeamPriority;

import java.util.ArrayList;
import java.util.List;

/**
 * Teams (Tbl_Team) and the ordered team members (Tbl_TeamPriority).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TeamsDao_Impl implements TeamsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTeam;

  private final EntityInsertionAdapter __insertionAdapterOfTeamPriority;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTeamRecord;

  public TeamsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A Team whose teamId already exists overwrites that row's name instead of failing.
    this.__insertionAdapterOfTeam = new EntityInsertionAdapter<Team>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Tbl_Team`(`teamId`,`teamName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Team value) {
        // teamId is bound as given, so it decides which row is written; a null teamName is stored
        // as NULL.
        stmt.bindLong(1, value.getTeamId());
        if (value.getTeamName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTeamName());
        }
      }
    };
    this.__insertionAdapterOfTeamPriority = new EntityInsertionAdapter<TeamPriority>(__db) {
      @Override
      public String createQuery() {
        // A teamPriorityId of 0 becomes NULL so the database assigns the key.
        return "INSERT OR REPLACE INTO `Tbl_TeamPriority`(`teamPriorityId`,`employeeServerId`,`teamId`,`teamPriorityOrder`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamPriority value) {
        // Example: teamPriorityId 0 inserts a new row with a new key, while teamPriorityId 9
        // replaces row 9 with this member, team and order.
        stmt.bindLong(1, value.getTeamPriorityId());
        stmt.bindLong(2, value.getEmployeeServerId());
        stmt.bindLong(3, value.getTeamId());
        // teamPriorityOrder is stored as given; nothing here checks it for gaps or repeats within
        // a team.
        stmt.bindLong(4, value.getTeamPriorityOrder());
      }
    };
    this.__preparedStmtOfDeleteTeamRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every team; only Tbl_Team is named here, so ordering rows in Tbl_TeamPriority
        // are not part of this statement.
        final String _query = "Delete from Tbl_Team";
        return _query;
      }
    };
  }

  @Override
  public void insertTeamsRecord(Team team) {
    // A failed insert is rolled back because setTransactionSuccessful is never reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeam.insert(team);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTeamPriority(TeamPriority teamPriority) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeamPriority.insert(teamPriority);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTeamRecord() {
    // The compiled statement is given back in finally, after endTransaction, even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTeamRecord.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTeamRecord.release(_stmt);
    }
  }

  @Override
  public List<Team> getAllTeams() {
    // Teams come back in name order rather than id order; no teams gives an empty list.
    final String _sql = "SELECT * FROM Tbl_Team ORDER BY teamName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTeamId = _cursor.getColumnIndexOrThrow("teamId");
      final int _cursorIndexOfTeamName = _cursor.getColumnIndexOrThrow("teamName");
      // The list is sized to the cursor's row count up front, and each row becomes a new Team.
      final List<Team> _result = new ArrayList<Team>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Team _item;
        final int _tmpTeamId;
        _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
        final String _tmpTeamName;
        _tmpTeamName = _cursor.getString(_cursorIndexOfTeamName);
        _item = new Team(_tmpTeamId,_tmpTeamName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns null when no team has this teamId.
   */
  @Override
  public Team getTeamById(int teamId) {
    final String _sql = "SELECT * FROM Tbl_Team WHERE teamId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, teamId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTeamId = _cursor.getColumnIndexOrThrow("teamId");
      final int _cursorIndexOfTeamName = _cursor.getColumnIndexOrThrow("teamName");
      final Team _result;
      // Only the first matching row is read; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpTeamId;
        _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
        final String _tmpTeamName;
        _tmpTeamName = _cursor.getString(_cursorIndexOfTeamName);
        _result = new Team(_tmpTeamId,_tmpTeamName);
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
