/*
 * Manages rows of the icb_steps table, which tie a step to a parent execution (icbExecId), a
 * section (sectionPId and sectionTag), a status, a sync flag and the counters IN_PROGRESS,
 * CLIENT_ERROR, SERVER_ERROR and SUCCESS. Writes go through one insert adapter, one update adapter
 * keyed on pId and four shared statements, and each write runs in its own transaction that rolls
 * back if the statement throws. getStepSingleEntry picks the oldest unsynced step with a given
 * status whose parent Tbl_IcbQueue row has a server id. updateIsSync marks matching steps as
 * synced, and deleteExecutedStepOfIcb removes the synced steps of one execution.
 * getSectionTagInOrder builds its IN list at run time from however many tags it is given.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.database.pojo.IcbSteps;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ICBStepsDao_Impl implements ICBStepsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfIcbSteps;

  /**
   * Updates an existing row, which it finds by the entity's own pId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfIcbSteps;

  private final SharedSQLiteStatement __preparedStmtOfDeleteIcbStep;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIcb;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExecutedStepOfIcb;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsSync;

  public ICBStepsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIcbSteps = new EntityInsertionAdapter<IcbSteps>(__db) {
      @Override
      public String createQuery() {
        // nullif makes a pId of 0 bind as NULL rather than 0. OR REPLACE overwrites a row that
        // conflicts on a unique column instead of failing.
        return "INSERT OR REPLACE INTO `icb_steps`(`pId`,`icbExecId`,`sectionPId`,`sectionTag`,`isSync`,`status`,`serverIcbId_1`,`IN_PROGRESS`,`CLIENT_ERROR`,`SERVER_ERROR`,`SUCCESS`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IcbSteps value) {
        stmt.bindLong(1, value.getPId());
        stmt.bindLong(2, value.getIcbExecId());
        stmt.bindLong(3, value.getSectionPId());
        stmt.bindLong(4, value.getSectionTag());
        final int _tmp;
        // The boolean is stored as 1 or 0, and the readers below treat any nonzero value as true.
        _tmp = value.isSync() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getStatus());
        stmt.bindLong(7, value.getServerIcbId_1());
        stmt.bindLong(8, value.getIN_PROGRESS());
        stmt.bindLong(9, value.getCLIENT_ERROR());
        stmt.bindLong(10, value.getSERVER_ERROR());
        stmt.bindLong(11, value.getSUCCESS());
      }
    };
    this.__updateAdapterOfIcbSteps = new EntityDeletionOrUpdateAdapter<IcbSteps>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement, and the exception then stops
        // the transaction from being marked successful.
        return "UPDATE OR ABORT `icb_steps` SET `pId` = ?,`icbExecId` = ?,`sectionPId` = ?,`sectionTag` = ?,`isSync` = ?,`status` = ?,`serverIcbId_1` = ?,`IN_PROGRESS` = ?,`CLIENT_ERROR` = ?,`SERVER_ERROR` = ?,`SUCCESS` = ? WHERE `pId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IcbSteps value) {
        stmt.bindLong(1, value.getPId());
        stmt.bindLong(2, value.getIcbExecId());
        stmt.bindLong(3, value.getSectionPId());
        stmt.bindLong(4, value.getSectionTag());
        final int _tmp;
        _tmp = value.isSync() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getStatus());
        stmt.bindLong(7, value.getServerIcbId_1());
        stmt.bindLong(8, value.getIN_PROGRESS());
        stmt.bindLong(9, value.getCLIENT_ERROR());
        stmt.bindLong(10, value.getSERVER_ERROR());
        stmt.bindLong(11, value.getSUCCESS());
        // The twelfth placeholder is the WHERE key, so the entity's pId picks the row. The first
        // placeholder also writes that same pId back, leaving it unchanged.
        stmt.bindLong(12, value.getPId());
      }
    };
    this.__preparedStmtOfDeleteIcbStep = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM icb_steps WHERE pId=? AND sectionTag=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIcb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE icb_steps set icbExecId=? where sectionPId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExecutedStepOfIcb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM icb_steps WHERE icbExecId=? AND isSync=1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE icb_steps set isSync=1 where icbExecId=? AND sectionPId=? AND sectionTag=?";
        return _query;
      }
    };
  }

  @Override
  public void insertSteps(IcbSteps icbSteps) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfIcbSteps.insert(icbSteps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStepData(IcbSteps icbSteps) {
    __db.beginTransaction();
    try {
      // handle updates the row whose pId matches. If no row has that pId, nothing changes and no
      // error is raised.
      __updateAdapterOfIcbSteps.handle(icbSteps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteIcbStep(int pId, int tag) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIcbStep.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, pId);
      _argIndex = 2;
      // Both pId and sectionTag must match, so a row with this pId but a different tag is kept.
      _stmt.bindLong(_argIndex, tag);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIcbStep.release(_stmt);
    }
  }

  @Override
  public void updateIcb(int icbId, int sectionPId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIcb.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Every step whose sectionPId matches is moved to execution icbId, and that can be several
      // rows at once.
      _stmt.bindLong(_argIndex, icbId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, sectionPId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIcb.release(_stmt);
    }
  }

  /**
   * Only steps already flagged isSync=1 are deleted; unsynced steps of the same execution stay for
   * later sending.
   */
  @Override
  public void deleteExecutedStepOfIcb(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExecutedStepOfIcb.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExecutedStepOfIcb.release(_stmt);
    }
  }

  @Override
  public void updateIsSync(long execId, int sectionPId, int sectionTag) {
    // All three keys must match for a row to be flagged, so a step of the same section under
    // another execution keeps isSync=0.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsSync.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, execId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, sectionPId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, sectionTag);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsSync.release(_stmt);
    }
  }

  @Override
  public IcbSteps getStepSingleEntry(int status) {
    // Only unsynced steps with the given status qualify. Their parent Tbl_IcbQueue row (colId =
    // icbExecId) must already have a nonzero serverIcbId. The oldest matching step comes first.
    // A.* already holds a serverIcbId_1 column, so the result has two columns with that name.
    final String _sql = "SELECT A.*, B.serverIcbId as serverIcbId_1 FROM icb_steps as A inner JOIN Tbl_IcbQueue as B on B.colId = A.icbExecId where A.isSync=0 and A.status=? and B.serverIcbId != 0 and A.icbExecId!=0 order by A.pId limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("pId");
      final int _cursorIndexOfIcbExecId = _cursor.getColumnIndexOrThrow("icbExecId");
      final int _cursorIndexOfSectionPId = _cursor.getColumnIndexOrThrow("sectionPId");
      final int _cursorIndexOfSectionTag = _cursor.getColumnIndexOrThrow("sectionTag");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      // This lookup and the one for _cursorIndexOfServerIcbId1 both search for the same name, so
      // they resolve to the same index and setServerIcbId_1 gets the same value twice.
      final int _cursorIndexOfServerIcbId_1 = _cursor.getColumnIndexOrThrow("serverIcbId_1");
      final int _cursorIndexOfINPROGRESS = _cursor.getColumnIndexOrThrow("IN_PROGRESS");
      final int _cursorIndexOfCLIENTERROR = _cursor.getColumnIndexOrThrow("CLIENT_ERROR");
      final int _cursorIndexOfSERVERERROR = _cursor.getColumnIndexOrThrow("SERVER_ERROR");
      final int _cursorIndexOfSUCCESS = _cursor.getColumnIndexOrThrow("SUCCESS");
      final int _cursorIndexOfServerIcbId1 = _cursor.getColumnIndexOrThrow("serverIcbId_1");
      final IcbSteps _result;
      if(_cursor.moveToFirst()) {
        _result = new IcbSteps();
        _result.setPId(_cursor.getInt(_cursorIndexOfPId));
        _result.setIcbExecId(_cursor.getInt(_cursorIndexOfIcbExecId));
        _result.setSectionPId(_cursor.getInt(_cursorIndexOfSectionPId));
        _result.setSectionTag(_cursor.getInt(_cursorIndexOfSectionTag));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        // Any nonzero stored value reads as synced.
        _result.setSync(_tmp != 0);
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setServerIcbId_1(_cursor.getInt(_cursorIndexOfServerIcbId_1));
        _result.setIN_PROGRESS(_cursor.getInt(_cursorIndexOfINPROGRESS));
        _result.setCLIENT_ERROR(_cursor.getInt(_cursorIndexOfCLIENTERROR));
        _result.setSERVER_ERROR(_cursor.getInt(_cursorIndexOfSERVERERROR));
        _result.setSUCCESS(_cursor.getInt(_cursorIndexOfSUCCESS));
        _result.setServerIcbId_1(_cursor.getInt(_cursorIndexOfServerIcbId1));
      } else {
        // null means no step qualifies, for example when every candidate's parent still has
        // serverIcbId 0.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<IcbSteps> getSectionTagInOrder(List<Integer> id, long colId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM icb_steps WHERE sectionTag IN (");
    final int _inputSize = id.size();
    // One placeholder goes in per list element. For example, [3, 5] gives "IN (?,?) AND
    // icbExecId=? ORDER BY pId" with 3 arguments. An empty list gives "IN ()", which SQLite
    // accepts and which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND icbExecId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY pId");
    final String _sql = _stringBuilder.toString();
    // The count is one argument per tag plus one for colId: two tags give 3.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : id) {
      // A null tag binds NULL, and NULL never satisfies an IN test, so it matches nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // colId always takes the last placeholder, after the tags; with two tags that is index 3.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, colId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPId = _cursor.getColumnIndexOrThrow("pId");
      final int _cursorIndexOfIcbExecId = _cursor.getColumnIndexOrThrow("icbExecId");
      final int _cursorIndexOfSectionPId = _cursor.getColumnIndexOrThrow("sectionPId");
      final int _cursorIndexOfSectionTag = _cursor.getColumnIndexOrThrow("sectionTag");
      final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      // No join is made here, so serverIcbId_1 comes from the icb_steps column itself, not from
      // Tbl_IcbQueue.
      final int _cursorIndexOfServerIcbId1 = _cursor.getColumnIndexOrThrow("serverIcbId_1");
      final int _cursorIndexOfINPROGRESS = _cursor.getColumnIndexOrThrow("IN_PROGRESS");
      final int _cursorIndexOfCLIENTERROR = _cursor.getColumnIndexOrThrow("CLIENT_ERROR");
      final int _cursorIndexOfSERVERERROR = _cursor.getColumnIndexOrThrow("SERVER_ERROR");
      final int _cursorIndexOfSUCCESS = _cursor.getColumnIndexOrThrow("SUCCESS");
      // Sizing the list to the row count means adding rows never has to grow it.
      final List<IcbSteps> _result = new ArrayList<IcbSteps>(_cursor.getCount());
      // Rows come back in the order the steps were added, not the order of the id list.
      while(_cursor.moveToNext()) {
        final IcbSteps _item_1;
        _item_1 = new IcbSteps();
        _item_1.setPId(_cursor.getInt(_cursorIndexOfPId));
        _item_1.setIcbExecId(_cursor.getInt(_cursorIndexOfIcbExecId));
        _item_1.setSectionPId(_cursor.getInt(_cursorIndexOfSectionPId));
        _item_1.setSectionTag(_cursor.getInt(_cursorIndexOfSectionTag));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        _item_1.setSync(_tmp != 0);
        _item_1.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item_1.setServerIcbId_1(_cursor.getInt(_cursorIndexOfServerIcbId1));
        _item_1.setIN_PROGRESS(_cursor.getInt(_cursorIndexOfINPROGRESS));
        _item_1.setCLIENT_ERROR(_cursor.getInt(_cursorIndexOfCLIENTERROR));
        _item_1.setSERVER_ERROR(_cursor.getInt(_cursorIndexOfSERVERERROR));
        _item_1.setSUCCESS(_cursor.getInt(_cursorIndexOfSUCCESS));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
