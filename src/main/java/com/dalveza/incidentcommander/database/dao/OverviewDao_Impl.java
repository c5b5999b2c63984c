/*
 * Room-backed data access for the Tbl_IcbOverviewQueue table, written out by hand against a shared
 * RoomDatabase. Inserts go through an adapter that returns the new row id; deletes by colId or by
 * icbId and an icbId update go through statements that are compiled once and reused. Reads bind
 * one argument and build an IcbOverviewQueue through its ten-argument constructor, or return just
 * a colId. Each write runs in a transaction that rolls back if the statement throws.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.database.pojo.IcbOverviewQueue;

@SuppressWarnings("unchecked")
public final class OverviewDao_Impl implements OverviewDao {
    private final RoomDatabase __db;

    /**
     * Used only by insertOverView; its column list and bind indexes must stay in the same order.
     */
    private final EntityInsertionAdapter __insertionAdapterOfIcbOverviewQueue;

    /**
     * Deletes a single queued row by colId, while the statement on the next field deletes every
     * row for an icbId.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteOverViewDataFromPId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOverViewDataOfIcb;

    private final SharedSQLiteStatement __preparedStmtOfUpdateIcbId;

    /**
     * Each statement is built once here and shared by every call of its method on this instance.
     */
    public OverviewDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfIcbOverviewQueue = new EntityInsertionAdapter<IcbOverviewQueue>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns colId 0 into NULL so a new entry gets its id from the
                // database; under OR REPLACE, a nonzero colId that conflicts on a unique column
                // replaces that row.
                return "INSERT OR REPLACE INTO `Tbl_IcbOverviewQueue`(`colId`,`location`,`icbId`,`stationID`,`commanderID`,`supportOfficerID`,`level`,`incidenttypeID`,`time`,`Guid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, IcbOverviewQueue value) {
                // Indexes follow the column list: colId is 1, location 2, up to Guid at 10; only
                // location, time and Guid can be null and are bound as NULL.
                stmt.bindLong(1, value.getColId());
                if (value.getLocation() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLocation());
                }
                stmt.bindLong(3, value.getIcbId());
                stmt.bindLong(4, value.getStationID());
                stmt.bindLong(5, value.getCommanderID());
                stmt.bindLong(6, value.getSupportOfficerID());
                stmt.bindLong(7, value.getLevel());
                stmt.bindLong(8, value.getIncidenttypeID());
                if (value.getTime() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTime());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getGuid());
                }
            }
        };
        this.__preparedStmtOfDeleteOverViewDataFromPId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite table names ignore case, so TBL_ICBOVERVIEWQUEUE names the same table as
                // the Tbl_IcbOverviewQueue insert.
                final String _query = "DELETE FROM TBL_ICBOVERVIEWQUEUE WHERE colId=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteOverViewDataOfIcb = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TBL_ICBOVERVIEWQUEUE WHERE icbId=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateIcbId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The first placeholder is the new icbId and the second the colId, matching the
                // bind order in updateIcbId.
                final String _query = "UPDATE TBL_ICBOVERVIEWQUEUE set icbId=? where colId=?";
                return _query;
            }
        };
    }

    @Override
    public long insertOverView(IcbOverviewQueue insertOverView) {
        // The insert and its id run in one transaction, and the id is returned only after
        // setTransactionSuccessful is reached.
        __db.beginTransaction();
        try {
            // insertAndReturnId gives the row id SQLite assigned. Callers can pass it to
            // getOverviewDataFromColId or deleteOverViewDataFromPId, since the insert binds colId
            // as that key.
            long _result = __insertionAdapterOfIcbOverviewQueue.insertAndReturnId(insertOverView);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteOverViewDataFromPId(int colId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOverViewDataFromPId.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, colId);
            // The affected-row count is ignored, so an unknown colId is not reported.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release runs in finally after endTransaction, so the shared statement is returned
            // even if the delete fails.
            __preparedStmtOfDeleteOverViewDataFromPId.release(_stmt);
        }
    }

    @Override
    public void deleteOverViewDataOfIcb(int id) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOverViewDataOfIcb.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, id);
            // Removes every queued row for the icbId at once; none remain for
            // getLatestOverviewSave to find afterwards.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteOverViewDataOfIcb.release(_stmt);
        }
    }

    /**
     * Parameter order is icbId then colId. Swapping the arguments would look up a row by the icb
     * value and write the colId into icbId.
     */
    @Override
    public void updateIcbId(int icbId, int colId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIcbId.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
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
    public IcbOverviewQueue getOverviewDataFromColId(int colId) {
        // Looks up one row by colId and returns null when none matches.
        final String _sql = "SELECT * from TBL_ICBOVERVIEWQUEUE where colId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, colId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
            final int _cursorIndexOfStationID = _cursor.getColumnIndexOrThrow("stationID");
            final int _cursorIndexOfCommanderID = _cursor.getColumnIndexOrThrow("commanderID");
            final int _cursorIndexOfSupportOfficerID = _cursor.getColumnIndexOrThrow("supportOfficerID");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfIncidenttypeID = _cursor.getColumnIndexOrThrow("incidenttypeID");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("Guid");
            final IcbOverviewQueue _result;
            if (_cursor.moveToFirst()) {
                final int _tmpColId;
                _tmpColId = _cursor.getInt(_cursorIndexOfColId);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final long _tmpIcbId;
                // icbId is read with getLong while the other numeric columns use getInt, which
                // matches the long taken by getLatestOverviewSave.
                _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
                final int _tmpStationID;
                _tmpStationID = _cursor.getInt(_cursorIndexOfStationID);
                final int _tmpCommanderID;
                _tmpCommanderID = _cursor.getInt(_cursorIndexOfCommanderID);
                final int _tmpSupportOfficerID;
                _tmpSupportOfficerID = _cursor.getInt(_cursorIndexOfSupportOfficerID);
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                final int _tmpIncidenttypeID;
                _tmpIncidenttypeID = _cursor.getInt(_cursorIndexOfIncidenttypeID);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                // The constructor arguments follow the column order of the insert; reordering them
                // would silently swap fields of the same type.
                _result = new IcbOverviewQueue(_tmpColId,_tmpLocation,_tmpIcbId,_tmpStationID,_tmpCommanderID,_tmpSupportOfficerID,_tmpLevel,_tmpIncidenttypeID,_tmpTime,_tmpGuid);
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
    public int getOverviewColId(String guid) {
        // Returns the colId of the row whose Guid matches, taking the first row if several share
        // it.
        final String _sql = "SELECT colId FROM TBL_ICBOVERVIEWQUEUE WHERE Guid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null guid binds SQL NULL, and Guid=NULL is never true in SQL, so a null guid always
        // yields 0.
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
                // 0 stands for no match; it cannot clash with a stored colId, since the insert
                // never writes a colId of 0.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public IcbOverviewQueue getLatestOverviewSave(long icbId) {
        // ORDER BY colId DESC LIMIT 1 keeps the newest entry: for rows with colId 3, 7 and 9 under
        // icbId 4, the row with colId 9 is returned.
        final String _sql = "SELECT * FROM TBL_ICBOVERVIEWQUEUE WHERE icbId=? ORDER BY colId DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, icbId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
            final int _cursorIndexOfStationID = _cursor.getColumnIndexOrThrow("stationID");
            final int _cursorIndexOfCommanderID = _cursor.getColumnIndexOrThrow("commanderID");
            final int _cursorIndexOfSupportOfficerID = _cursor.getColumnIndexOrThrow("supportOfficerID");
            final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
            final int _cursorIndexOfIncidenttypeID = _cursor.getColumnIndexOrThrow("incidenttypeID");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("Guid");
            final IcbOverviewQueue _result;
            if (_cursor.moveToFirst()) {
                final int _tmpColId;
                _tmpColId = _cursor.getInt(_cursorIndexOfColId);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final long _tmpIcbId;
                _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
                final int _tmpStationID;
                _tmpStationID = _cursor.getInt(_cursorIndexOfStationID);
                final int _tmpCommanderID;
                _tmpCommanderID = _cursor.getInt(_cursorIndexOfCommanderID);
                final int _tmpSupportOfficerID;
                _tmpSupportOfficerID = _cursor.getInt(_cursorIndexOfSupportOfficerID);
                final int _tmpLevel;
                _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                final int _tmpIncidenttypeID;
                _tmpIncidenttypeID = _cursor.getInt(_cursorIndexOfIncidenttypeID);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _result = new IcbOverviewQueue(_tmpColId,_tmpLocation,_tmpIcbId,_tmpStationID,_tmpCommanderID,_tmpSupportOfficerID,_tmpLevel,_tmpIncidenttypeID,_tmpTime,_tmpGuid);
            } else {
                // Null is returned when the icbId has no queued rows, for example after
                // deleteOverViewDataOfIcb has cleared them.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
