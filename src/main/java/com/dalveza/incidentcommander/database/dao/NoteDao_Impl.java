/*
 * Room-backed data access for the Note table, with every query and update written out by hand
 * against a shared RoomDatabase. The constructor builds one insert adapter and three reusable
 * statements: one deletes synced notes of an event and two set a note's hasSync flag to 1 or 2.
 * Writes run inside a transaction, and each reused statement is handed back in a finally block.
 * Reads bind eventId and evtEntryId, walk a Cursor and copy each column into a Note through its
 * setters. noteToSync joins Tbl_EventChecklist so the returned note carries that table's serverId
 * in its eventId field.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.database.pojo.Note;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class NoteDao_Impl implements NoteDao {
    private final RoomDatabase __db;

    /**
     * Compiled once and reused by createNote; its SQL and bind order below must list the Note
     * columns in the same sequence.
     */
    private final EntityInsertionAdapter __insertionAdapterOfNote;

    /**
     * Each SharedSQLiteStatement keeps a single compiled statement that callers borrow with
     * acquire and hand back with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteNoteData;

    private final SharedSQLiteStatement __preparedStmtOfUpdateNoteSync;

    private final SharedSQLiteStatement __preparedStmtOfUpdateNoteSyncIssue;

    /**
     * The same RoomDatabase is passed to every adapter and statement, so all of them run on the
     * connection and transaction that __db manages.
     */
    public NoteDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a noteId of 0 into NULL, so a new Note with id 0 is inserted
                // without an explicit id. A Note with id 5 is written as 5 and, under OR REPLACE,
                // displaces any row it conflicts with on a unique column.
                return "INSERT OR REPLACE INTO `Note`(`noteId`,`noteText`,`eventId`,`evtEntryId`,`time`,`guid`,`hasCurrent`,`hasSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Note value) {
                // Bind indexes are 1-based and follow the column list above: noteId is 1, noteText
                // 2, up to hasSync at 8.
                stmt.bindLong(1, value.getNoteId());
                // A String field can be null, so it is bound as SQL NULL rather than passed to
                // bindString; the int fields need no such check.
                if (value.getNoteText() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNoteText());
                }
                stmt.bindLong(3, value.getEventId());
                stmt.bindLong(4, value.getEvtEntryId());
                if (value.getTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTime());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGuid());
                }
                // hasCurrent and hasSync are stored as plain integers; the queries below test
                // hasCurrent=1 and hasSync values 0, 1 and 2.
                stmt.bindLong(7, value.getHasCurrent());
                stmt.bindLong(8, value.getHasSync());
            }
        };
        this.__preparedStmtOfDeleteNoteData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows with hasSync=1 are removed, so notes of the event with hasSync 0 or 2
                // stay in the table.
                final String _query = "Delete from Note where hasSync=1 AND eventId=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateNoteSync = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets hasSync to 1, which takes the note out of the hasSync=0 reads and makes it
                // eligible for deleteNoteData.
                final String _query = "UPDATE Note SET hasSync=1 where noteId=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateNoteSyncIssue = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets hasSync to 2, which also takes the note out of the hasSync=0 reads but
                // keeps it out of deleteNoteData.
                final String _query = "UPDATE Note SET hasSync=2 where noteId=?";
                return _query;
            }
        };
    }

    @Override
    public void createNote(Note notes) {
        // The insert runs in its own transaction; if insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
            // The row id the adapter could return is not used, so callers learn no generated
            // noteId from this method.
            __insertionAdapterOfNote.insert(notes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteNoteData(int eventId) {
        // The statement is acquired before the transaction opens, and it is returned only after
        // the transaction has ended.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNoteData.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, eventId);
            // The number of deleted rows is discarded, so an eventId with no synced notes passes
            // silently.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release sits in the finally block so the shared statement is returned even when the
            // delete throws, leaving it free for the next caller.
            __preparedStmtOfDeleteNoteData.release(_stmt);
        }
    }

    @Override
    public void updateNoteSync(int noteId) {
        // Same acquire, transaction, execute and release pattern as deleteNoteData; a noteId that
        // matches no row changes nothing and raises no error.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNoteSync.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, noteId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateNoteSync.release(_stmt);
        }
    }

    @Override
    public void updateNoteSyncIssue(int noteId) {
        // Mirrors updateNoteSync but writes 2 instead of 1 into hasSync.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNoteSyncIssue.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, noteId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateNoteSyncIssue.release(_stmt);
        }
    }

    @Override
    public List<Note> containsChecklistNote(int eventId, int evtEntryId) {
        // Returns every note for the pair, whatever its hasSync or hasCurrent value; an empty
        // list, not null, means no match.
        final String _sql = "Select * from Note where eventId==? AND evtEntryId==?";
        // RoomSQLiteQuery.acquire takes a pooled query object with two argument slots; it must be
        // released once the cursor is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, evtEntryId);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if the SELECT * result has no such column.
            final int _cursorIndexOfNoteId = _cursor.getColumnIndexOrThrow("noteId");
            final int _cursorIndexOfNoteText = _cursor.getColumnIndexOrThrow("noteText");
            final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
            final int _cursorIndexOfEvtEntryId = _cursor.getColumnIndexOrThrow("evtEntryId");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
            final int _cursorIndexOfHasCurrent = _cursor.getColumnIndexOrThrow("hasCurrent");
            final int _cursorIndexOfHasSync = _cursor.getColumnIndexOrThrow("hasSync");
            // The list is presized to the cursor's row count, so it does not grow while rows are
            // added.
            final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
            // moveToNext starts before the first row, so each row, including the first, is read
            // exactly once.
            while(_cursor.moveToNext()) {
                final Note _item;
                _item = new Note();
                final int _tmpNoteId;
                _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                _item.setNoteId(_tmpNoteId);
                final String _tmpNoteText;
                _tmpNoteText = _cursor.getString(_cursorIndexOfNoteText);
                _item.setNoteText(_tmpNoteText);
                final int _tmpEventId;
                _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                _item.setEventId(_tmpEventId);
                final int _tmpEvtEntryId;
                _tmpEvtEntryId = _cursor.getInt(_cursorIndexOfEvtEntryId);
                _item.setEvtEntryId(_tmpEvtEntryId);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _item.setGuid(_tmpGuid);
                final int _tmpHasCurrent;
                _tmpHasCurrent = _cursor.getInt(_cursorIndexOfHasCurrent);
                _item.setHasCurrent(_tmpHasCurrent);
                final int _tmpHasSync;
                _tmpHasSync = _cursor.getInt(_cursorIndexOfHasSync);
                _item.setHasSync(_tmpHasSync);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool, and both happen
            // even if reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getChecklistNote(int eventId, int evtEntryId) {
        // Only noteText of a row with hasCurrent=1 is read. With no ORDER BY, if several rows
        // match, the first one SQLite returns is used.
        final String _sql = "Select noteText from Note where eventId==? AND evtEntryId==? and hasCurrent=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, evtEntryId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final String _result;
            // Null comes back both when no row matches and when the matching row's noteText is
            // NULL, so callers cannot tell the two apart.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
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
    public List<Note> getAllNotesFromEventIdAsync(int eventId, int evtEntryId) {
        // Selects the unsynced notes (hasSync=0) of one event entry; rows marked 1 or 2 by the
        // update methods are left out.
        final String _sql = "SELECT * from Note where eventId=? AND evtEntryId=? and hasSync=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, evtEntryId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfNoteId = _cursor.getColumnIndexOrThrow("noteId");
            final int _cursorIndexOfNoteText = _cursor.getColumnIndexOrThrow("noteText");
            final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
            final int _cursorIndexOfEvtEntryId = _cursor.getColumnIndexOrThrow("evtEntryId");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
            final int _cursorIndexOfHasCurrent = _cursor.getColumnIndexOrThrow("hasCurrent");
            final int _cursorIndexOfHasSync = _cursor.getColumnIndexOrThrow("hasSync");
            final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Note _item;
                _item = new Note();
                final int _tmpNoteId;
                _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                _item.setNoteId(_tmpNoteId);
                final String _tmpNoteText;
                _tmpNoteText = _cursor.getString(_cursorIndexOfNoteText);
                _item.setNoteText(_tmpNoteText);
                final int _tmpEventId;
                _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                _item.setEventId(_tmpEventId);
                final int _tmpEvtEntryId;
                _tmpEvtEntryId = _cursor.getInt(_cursorIndexOfEvtEntryId);
                _item.setEvtEntryId(_tmpEvtEntryId);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _item.setGuid(_tmpGuid);
                final int _tmpHasCurrent;
                _tmpHasCurrent = _cursor.getInt(_cursorIndexOfHasCurrent);
                _item.setHasCurrent(_tmpHasCurrent);
                final int _tmpHasSync;
                _tmpHasSync = _cursor.getInt(_cursorIndexOfHasSync);
                _item.setHasSync(_tmpHasSync);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Note getNotesFromEventIdAsync(int eventId, int evtEntryId) {
        // Runs the same unsynced query as getAllNotesFromEventIdAsync but keeps only the first
        // row; with no ORDER BY, which row that is among several is not fixed.
        final String _sql = "SELECT * from Note where eventId=? AND evtEntryId=? and hasSync=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, evtEntryId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfNoteId = _cursor.getColumnIndexOrThrow("noteId");
            final int _cursorIndexOfNoteText = _cursor.getColumnIndexOrThrow("noteText");
            final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
            final int _cursorIndexOfEvtEntryId = _cursor.getColumnIndexOrThrow("evtEntryId");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
            final int _cursorIndexOfHasCurrent = _cursor.getColumnIndexOrThrow("hasCurrent");
            final int _cursorIndexOfHasSync = _cursor.getColumnIndexOrThrow("hasSync");
            final Note _result;
            // Null is returned when no unsynced note exists for the pair.
            if (_cursor.moveToFirst()) {
                _result = new Note();
                final int _tmpNoteId;
                _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                _result.setNoteId(_tmpNoteId);
                final String _tmpNoteText;
                _tmpNoteText = _cursor.getString(_cursorIndexOfNoteText);
                _result.setNoteText(_tmpNoteText);
                final int _tmpEventId;
                _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                _result.setEventId(_tmpEventId);
                final int _tmpEvtEntryId;
                _tmpEvtEntryId = _cursor.getInt(_cursorIndexOfEvtEntryId);
                _result.setEvtEntryId(_tmpEvtEntryId);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _result.setGuid(_tmpGuid);
                final int _tmpHasCurrent;
                _tmpHasCurrent = _cursor.getInt(_cursorIndexOfHasCurrent);
                _result.setHasCurrent(_tmpHasCurrent);
                final int _tmpHasSync;
                _tmpHasSync = _cursor.getInt(_cursorIndexOfHasSync);
                _result.setHasSync(_tmpHasSync);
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
    public Note noteToSync() {
        // The inner join drops notes whose eventId has no matching Tbl_EventChecklist._id row. The
        // B.serverId value is aliased to eventId, so a note stored with eventId 3 whose checklist
        // row has serverId 40 comes back with eventId 40.
        final String _sql = "SELECT A.noteId,A.noteText,A.evtEntryId,A.time,A.guid,A.hasCurrent,A.hasSync, B.serverId as eventId from Note as A inner join Tbl_EventChecklist as B on B._id = A.eventId  where A.hasSync=0 LIMIT 1";
        // Zero argument slots, because the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfNoteId = _cursor.getColumnIndexOrThrow("noteId");
            final int _cursorIndexOfNoteText = _cursor.getColumnIndexOrThrow("noteText");
            final int _cursorIndexOfEvtEntryId = _cursor.getColumnIndexOrThrow("evtEntryId");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
            final int _cursorIndexOfHasCurrent = _cursor.getColumnIndexOrThrow("hasCurrent");
            final int _cursorIndexOfHasSync = _cursor.getColumnIndexOrThrow("hasSync");
            // This lookup finds the aliased serverId column, because the SELECT lists no
            // A.eventId.
            final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
            final Note _result;
            if (_cursor.moveToFirst()) {
                _result = new Note();
                final int _tmpNoteId;
                _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                _result.setNoteId(_tmpNoteId);
                final String _tmpNoteText;
                _tmpNoteText = _cursor.getString(_cursorIndexOfNoteText);
                _result.setNoteText(_tmpNoteText);
                final int _tmpEvtEntryId;
                _tmpEvtEntryId = _cursor.getInt(_cursorIndexOfEvtEntryId);
                _result.setEvtEntryId(_tmpEvtEntryId);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _result.setGuid(_tmpGuid);
                final int _tmpHasCurrent;
                _tmpHasCurrent = _cursor.getInt(_cursorIndexOfHasCurrent);
                _result.setHasCurrent(_tmpHasCurrent);
                final int _tmpHasSync;
                _tmpHasSync = _cursor.getInt(_cursorIndexOfHasSync);
                _result.setHasSync(_tmpHasSync);
                // The Note's eventId is set from serverId, so passing it back to createNote would
                // store the server value in place of the local id.
                final int _tmpEventId;
                _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                _result.setEventId(_tmpEventId);
            } else {
                // Null means no unsynced note with a matching checklist row exists.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
