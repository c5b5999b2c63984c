/*
 * Implements ScriptsDao on a Room database, keeping checklist scripts, their entries, started
 * checklist events, per-event step entries, photos and notes in SQLite tables. The constructor
 * builds one insertion adapter per entity and one shared prepared statement per fixed update or
 * delete, and the DAO methods reuse them. Each write runs in its own transaction, which commits
 * only if the statement finishes without throwing. Each read acquires a pooled query, binds its
 * arguments and copies the cursor rows into the pojos, then closes the cursor and releases the
 * query. Step entries carry a currentEntryStatus flag that only updateCurrentEntryStatus sets to
 * 1. The status, has-note, has-photo and has-sign updates, and two of the reads, only touch rows
 * where that flag is still 0.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ScriptsList;
import com.dalveza.incidentcommander.database.pojo.Note;
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos;
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList;
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.Entries;
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.OneScriptResponse;
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-call state apart from the adapters and shared statements, all of which are created
 * once in the constructor and bound to the same database.
 */
public final class ScriptsDao_Impl implements ScriptsDao {
    /**
     * Every adapter, shared statement and query in this class runs against this database, and
     * every transaction is opened on it.
     */
    private final RoomDatabase __db;

    /**
     * Each insertion adapter pairs an INSERT OR REPLACE statement with a bind method that copies
     * one entity's getters into the placeholders in column order. A column added to the SQL must
     * also be bound at the matching index.
     */
    private final EntityInsertionAdapter __insertionAdapterOfScriptsList;

    private final EntityInsertionAdapter __insertionAdapterOfOneScriptResponse;

    private final EntityInsertionAdapter __insertionAdapterOfEntries;

    private final EntityInsertionAdapter __insertionAdapterOfEventCheckList;

    private final EntityInsertionAdapter __insertionAdapterOfStepEventEntry;

    private final EntityInsertionAdapter __insertionAdapterOfDataChecklistPhotos;

    private final EntityInsertionAdapter __insertionAdapterOfNote;

    /**
     * Each shared statement wraps one fixed UPDATE or DELETE. acquire reuses the compiled
     * statement when it is free, so every method that uses one rebinds all its placeholders before
     * executing.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateStoppedTimeEventChecklist;

    private final SharedSQLiteStatement __preparedStmtOfUpdateStatusEntry;

    private final SharedSQLiteStatement __preparedStmtOfUpdateCurrentEntryStatus;

    private final SharedSQLiteStatement __preparedStmtOfUpdateEntryHasNote;

    private final SharedSQLiteStatement __preparedStmtOfUpdateEntryHasPhotos;

    private final SharedSQLiteStatement __preparedStmtOfDeleteScriptList;

    private final SharedSQLiteStatement __preparedStmtOfDeleteOneScriptTbl;

    private final SharedSQLiteStatement __preparedStmtOfDeleteEntriesFromEntryTbl;

    private final SharedSQLiteStatement __preparedStmtOfUpdateNote;

    private final SharedSQLiteStatement __preparedStmtOfUpdateEntryHasSign;

    /**
     * Builds all adapters and shared statements up front. Only their SQL and binding rules are set
     * here; nothing touches the database until a DAO method runs.
     */
    public ScriptsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Writes script list rows. With OR REPLACE, a row that clashes with an existing row on a
        // unique or primary key replaces that row instead of failing.
        this.__insertionAdapterOfScriptsList = new EntityInsertionAdapter<ScriptsList>(__db) {
            @Override
            public String createQuery() {
                // There are seven placeholders, and bind below fills indices 1 through 7 in this
                // same column order; reordering one side without the other would store values in
                // the wrong columns.
                return "INSERT OR REPLACE INTO `Tbl_ScriptList`(`Deleted`,`DisplayType`,`Id`,`Num`,`Title`,`Type`,`TypeIcon`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScriptsList value) {
                final int _tmp;
                // The boolean Deleted flag is stored as 1 or 0, and getAvailableChecklists reads
                // it back with a non-zero test.
                _tmp = value.getDeleted() ? 1 : 0;
                stmt.bindLong(1, _tmp);
                // DisplayType is nullable, so a null is written as SQL NULL rather than unboxed;
                // unboxing a null Integer into bindLong would throw a NullPointerException.
                if (value.getDisplayType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getDisplayType());
                }
                // Id is bound without a null check, so its getter must supply a value; the other
                // integer columns here may be NULL.
                stmt.bindLong(3, value.getId());
                if (value.getNum() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getNum());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                if (value.getType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getType());
                }
                if (value.getTypeIcon() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTypeIcon());
                }
            }
        };
        // Writes a single script's header row into Tbl_OneScript, replacing any row that clashes
        // on a unique or primary key.
        this.__insertionAdapterOfOneScriptResponse = new EntityInsertionAdapter<OneScriptResponse>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Tbl_OneScript`(`CompanyId`,`CreatedAt`,`CreatedBy`,`Id`,`Title`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OneScriptResponse value) {
                if (value.getCompanyId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getCompanyId());
                }
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCreatedAt());
                }
                if (value.getCreatedBy() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getCreatedBy());
                }
                // Id is the one column here bound without a null check; CompanyId and CreatedBy
                // may be NULL.
                stmt.bindLong(4, value.getId());
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
            }
        };
        // Writes one script entry, keyed to its script through scriptId so that
        // deleteEntriesFromEntryTbl can later remove all entries of one script.
        this.__insertionAdapterOfEntries = new EntityInsertionAdapter<Entries>(__db) {
            @Override
            public String createQuery() {
                // Order is quoted with backticks because ORDER is an SQL keyword; the same quoting
                // is needed anywhere the column is named, as in getOneScriptEntriesByIdInitial.
                return "INSERT OR REPLACE INTO `Tbl_Entry`(`scriptId`,`Description`,`EmailTemplate`,`EmailTemplateSubject`,`FacebookTemplate`,`GroupId`,`Id`,`Order`,`SMSTemplate`,`Title`,`TwitterTemplate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Entries value) {
                // scriptId, Id and none of the template columns share a null rule: scriptId and Id
                // are always bound as numbers, while GroupId, Order and every text column may be
                // NULL.
                stmt.bindLong(1, value.getScriptId());
                if (value.getDescription() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDescription());
                }
                if (value.getEmailTemplate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEmailTemplate());
                }
                if (value.getEmailTemplateSubject() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmailTemplateSubject());
                }
                if (value.getFacebookTemplate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFacebookTemplate());
                }
                if (value.getGroupId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getGroupId());
                }
                stmt.bindLong(7, value.getId());
                if (value.getOrder() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getOrder());
                }
                if (value.getSMSTemplate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSMSTemplate());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTitle());
                }
                if (value.getTwitterTemplate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTwitterTemplate());
                }
            }
        };
        // Writes a started checklist event. createChecklistEvent uses this adapter through
        // insertAndReturnId so that the caller learns the row id of the event.
        this.__insertionAdapterOfEventCheckList = new EntityInsertionAdapter<EventCheckList>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an _id of 0 into NULL. A fresh object whose id is still 0
                // therefore leaves the key to SQLite when _id is an integer primary key, while a
                // non-zero id is kept and can replace an existing row.
                return "INSERT OR REPLACE INTO `Tbl_EventChecklist`(`_id`,`serverId`,`scriptServerId`,`location`,`latitude`,`longitude`,`startedBy`,`startedAt`,`stoppedAt`,`eventType`,`iconType`,`eventName`,`eventDisplayType`,`stationId`,`initiatorId`,`time`,`stopTime`,`fromEmailId`,`toMail`,`message`,`GUID`,`isSync`,`initiatorName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventCheckList value) {
                // _id, serverId and scriptServerId are bound as plain numbers, so an event always
                // has a serverId value; getOfflineEventCount depends on this.
                stmt.bindLong(1, value.get_id());
                stmt.bindLong(2, value.getServerId());
                stmt.bindLong(3, value.getScriptServerId());
                if (value.getLocation() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLocation());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLongitude());
                }
                if (value.getStartedBy() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStartedBy());
                }
                if (value.getStartedAt() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getStartedAt());
                }
                if (value.getStoppedAt() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getStoppedAt());
                }
                if (value.getEventType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getEventType());
                }
                if (value.getIconType() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getIconType());
                }
                if (value.getEventName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getEventName());
                }
                // eventDisplayType, stationId and initiatorId are primitives and are bound with no
                // null branch; for example a station id of 0 is stored as 0, not as NULL.
                stmt.bindLong(13, value.getEventDisplayType());
                stmt.bindLong(14, value.getStationId());
                stmt.bindLong(15, value.getInitiatorId());
                if (value.getTime() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getTime());
                }
                if (value.getStopTime() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getStopTime());
                }
                if (value.getFromEmailId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getFromEmailId());
                }
                if (value.getToMail() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getToMail());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getMessage());
                }
                if (value.getGUID() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getGUID());
                }
                // isSync is stored as 1 or 0 and is read back in getStartedChecklist with a
                // non-zero test.
                final int _tmp;
                _tmp = value.isSync() ? 1 : 0;
                stmt.bindLong(22, _tmp);
                if (value.getInitiatorName() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getInitiatorName());
                }
            }
        };
        // Writes one step entry, linking an event (eventId) to a script entry (entryId).
        // insertStepEntryExec returns the row id chosen for it.
        this.__insertionAdapterOfStepEventEntry = new EntityInsertionAdapter<StepEventEntry>(__db) {
            @Override
            public String createQuery() {
                // As with events, nullif maps an _id of 0 to NULL so the store can assign the key.
                // The last column is serverId_1, and every reader maps it back through
                // setServerId_1.
                return "INSERT OR REPLACE INTO `Tbl_StepEntry`(`_id`,`status`,`hasPhotos`,`hasNotes`,`eventId`,`stepId`,`entryId`,`guid`,`time`,`isSignDone`,`currentEntryStatus`,`isStepSync`,`isAllSync`,`serverId_1`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StepEventEntry value) {
                // Every numeric column here is bound without a null branch, including
                // currentEntryStatus, which the update statements later test against 0.
                stmt.bindLong(1, value.get_id());
                stmt.bindLong(2, value.getStatus());
                final int _tmp;
                _tmp = value.getHasPhotos() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getHasNotes() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                stmt.bindLong(5, value.getEventId());
                stmt.bindLong(6, value.getStepId());
                stmt.bindLong(7, value.getEntryId());
                if (value.getGuid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGuid());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTime());
                }
                // isSignDone, isStepSync and isAllSync are stored as 1 or 0, just as hasPhotos and
                // hasNotes are, and each reader turns them back into booleans with a non-zero
                // test.
                final int _tmp_2;
                _tmp_2 = value.isSignDone() ? 1 : 0;
                stmt.bindLong(10, _tmp_2);
                // Storing currentEntryStatus as given means a new entry normally starts at
                // whatever the object holds. Only rows left at 0 are visible to the status, note,
                // photo and sign updates.
                stmt.bindLong(11, value.getCurrentEntryStatus());
                final int _tmp_3;
                _tmp_3 = value.isStepSync() ? 1 : 0;
                stmt.bindLong(12, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.isAllSync() ? 1 : 0;
                stmt.bindLong(13, _tmp_4);
                stmt.bindLong(14, value.getServerId_1());
            }
        };
        // Writes one photo record. eventEntryId links the photo to an entry within event eventId,
        // and isSignDoneForChecklistEvent looks for photos whose eventEntryId is 0.
        this.__insertionAdapterOfDataChecklistPhotos = new EntityInsertionAdapter<DataChecklistPhotos>(__db) {
            @Override
            public String createQuery() {
                // The photo _id follows the same nullif rule, so a 0 id lets the store pick a new
                // key.
                return "INSERT OR REPLACE INTO `Tbl_checklistPhotos`(`_id`,`fileName`,`latitude`,`longitude`,`size`,`uploaded`,`eventEntryId`,`eventId`,`time`,`guid`,`hasSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataChecklistPhotos value) {
                stmt.bindLong(1, value.get_id());
                if (value.getFileName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFileName());
                }
                if (value.getLatitude() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLongitude());
                }
                // size is bound as a number; latitude and longitude are stored as text, not as
                // real numbers.
                stmt.bindLong(5, value.getSize());
                if (value.getUploaded() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUploaded());
                }
                stmt.bindLong(7, value.getEventEntryId());
                stmt.bindLong(8, value.getEventId());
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
                // hasSync is an int stored as given, unlike the boolean flags of other tables, so
                // any integer value round-trips unchanged.
                stmt.bindLong(11, value.getHasSync());
            }
        };
        // Writes one note. createNote adds it, and updateNote later clears hasCurrent on all notes
        // of an event entry.
        this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
            @Override
            public String createQuery() {
                // noteId goes through nullif, so a new Note whose id is 0 gets a key picked by the
                // store rather than id 0.
                return "INSERT OR REPLACE INTO `Note`(`noteId`,`noteText`,`eventId`,`evtEntryId`,`time`,`guid`,`hasCurrent`,`hasSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Note value) {
                stmt.bindLong(1, value.getNoteId());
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
                // hasCurrent and hasSync are plain ints; updateNote only ever sets hasCurrent to
                // 0.
                stmt.bindLong(7, value.getHasCurrent());
                stmt.bindLong(8, value.getHasSync());
            }
        };
        // Closes out an event row found by its _id, setting its GUID, stop time, recipient and
        // message in one statement.
        this.__preparedStmtOfUpdateStoppedTimeEventChecklist = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There are five placeholders: four text values, then the _id at index 5.
                // updateStoppedTimeEventChecklist binds them in this order.
                final String _query = "UPDATE Tbl_EventChecklist SET GUID=?,stopTime=?,toMail=?,message=? where _id=?";
                return _query;
            }
        };
        // Sets the status of step entries for one event and entry, but only of rows that are still
        // current (currentEntryStatus 0).
        this.__preparedStmtOfUpdateStatusEntry = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders are status, eventId, entryId in that order. All matching current
                // rows are updated, so two current rows for the same pair both change.
                final String _query = "UPDATE Tbl_StepEntry set status=? where eventId=? and entryId=? and currentEntryStatus=0";
                return _query;
            }
        };
        // Marks one step entry, chosen by _id, as no longer current. After this, the status, note,
        // photo and sign updates and the current-entry reads skip that row.
        this.__preparedStmtOfUpdateCurrentEntryStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The value 1 is fixed in the SQL; no call here sets the flag back to 0.
                final String _query = "UPDATE Tbl_StepEntry set currentEntryStatus=1 where _id=?";
                return _query;
            }
        };
        // Flags current step entries of one event and entry as having notes; placeholders are
        // eventId then entryId.
        this.__preparedStmtOfUpdateEntryHasNote = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE Tbl_StepEntry set hasNotes=1 where eventId=? and entryId=? and currentEntryStatus=0";
                return _query;
            }
        };
        // Same pattern as the note flag, for photos; the table prefix on currentEntryStatus does
        // not change which rows match.
        this.__preparedStmtOfUpdateEntryHasPhotos = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE Tbl_StepEntry set hasPhotos=1 where eventId=? AND entryId=? AND Tbl_StepEntry.currentEntryStatus=0";
                return _query;
            }
        };
        // Removes every script list row, with no filter, before a fresh list is written back with
        // insertOneScriptRecord.
        this.__preparedStmtOfDeleteScriptList = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Tbl_ScriptList";
                return _query;
            }
        };
        // Removes every row of Tbl_OneScript regardless of Id.
        this.__preparedStmtOfDeleteOneScriptTbl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Tbl_OneScript";
                return _query;
            }
        };
        // Removes only the entries that belong to the bound scriptId; entries of other scripts
        // stay.
        this.__preparedStmtOfDeleteEntriesFromEntryTbl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Tbl_Entry where scriptId=?";
                return _query;
            }
        };
        // Clears hasCurrent on every note of one event entry; placeholders are eventId then
        // evtEntryId.
        this.__preparedStmtOfUpdateNote = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on both ids, so notes of other entries in the same event keep
                // their hasCurrent value.
                final String _query = "Update Note set hasCurrent=0 where eventId=? and evtEntryId=?";
                return _query;
            }
        };
        // Flags every current step entry of one event as signed. No entry id is involved, so all
        // current rows of that event change together.
        this.__preparedStmtOfUpdateEntryHasSign = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is a single placeholder, the event id; a row whose currentEntryStatus is
                // already 1 keeps its old isSignDone.
                final String _query = "UPDATE Tbl_StepEntry set isSignDone=1 where eventId=? AND Tbl_StepEntry.currentEntryStatus=0";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces one script list row in its own transaction.
     */
    @Override
    public void insertOneScriptRecord(ScriptsList scriptsList) {
        // begin, mark-successful and end are paired so that a throw from insert skips
        // setTransactionSuccessful and endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfScriptsList.insert(scriptsList);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction is in finally so the transaction is closed on both the normal and the
            // exception path; leaving it open would keep later work on this thread inside it.
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces a single script header row inside its own transaction, committing only
     * if the insert returns.
     */
    @Override
    public void insertOneScript(OneScriptResponse oneScriptResponse) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfOneScriptResponse.insert(oneScriptResponse);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces one entry row; a caller storing many entries makes one transaction per
     * call.
     */
    @Override
    public void insertOneScriptEntries(Entries entries) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfEntries.insert(entries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts a checklist event and returns the row id that SQLite reports for the insert.
     */
    @Override
    public long createChecklistEvent(EventCheckList responseList) {
        __db.beginTransaction();
        try {
            // insertAndReturnId gives the rowid of the inserted row. When the object's _id was 0,
            // this is the only place the caller learns the key chosen by the store.
            long _result = __insertionAdapterOfEventCheckList.insertAndReturnId(responseList);
            __db.setTransactionSuccessful();
            // The return happens inside try, but the finally block still runs endTransaction
            // afterwards, and because setTransactionSuccessful was already called the insert is
            // committed.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts a step entry and returns its row id, committing only if the insert finishes.
     */
    @Override
    public long insertStepEntryExec(StepEventEntry entry) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfStepEventEntry.insertAndReturnId(entry);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces one photo record in its own transaction; no id is returned to the
     * caller.
     */
    @Override
    public void insertPhotoEntryToDataChecklist(DataChecklistPhotos entry) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfDataChecklistPhotos.insert(entry);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces one note in its own transaction; callers that need the new noteId must
     * read it back, for example with getNoteFor.
     */
    @Override
    public void createNote(Note note) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfNote.insert(note);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates the event row whose _id equals id. Any of the four strings may be null, and a null
     * clears that column to SQL NULL instead of keeping the old value.
     */
    @Override
    public void updateStoppedTimeEventChecklist(String stoppedGUID, String stopTime, String email,
                                                String comments, int id) {
        // The shared statement is acquired before the transaction starts, and it is released in
        // finally only after endTransaction has run.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStoppedTimeEventChecklist.acquire();
        __db.beginTransaction();
        try {
            // Indices follow the SQL: GUID at 1, stopTime at 2, toMail (the email argument) at 3
            // and message (the comments argument) at 4.
            int _argIndex = 1;
            if (stoppedGUID == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, stoppedGUID);
            }
            _argIndex = 2;
            if (stopTime == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, stopTime);
            }
            _argIndex = 3;
            if (email == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, email);
            }
            _argIndex = 4;
            if (comments == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, comments);
            }
            _argIndex = 5;
            // The row key is bound last, at index 5, matching the WHERE clause at the end of the
            // SQL.
            _stmt.bindLong(_argIndex, id);
            // If no row has this _id, nothing changes and no error is raised; the count of
            // affected rows is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returns the statement to the shared slot so the next call can reuse it; being in
            // finally, it runs even when binding or the update throws.
            __preparedStmtOfUpdateStoppedTimeEventChecklist.release(_stmt);
        }
    }

    /**
     * The parameter order differs from the placeholder order: status is bound first, then
     * currentEvent as eventId, then entryId. Only rows with currentEntryStatus 0 change.
     */
    @Override
    public void updateStatusEntry(int entryId, int currentEvent, int status) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusEntry.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // For example, updateStatusEntry(7, 3, 2) runs SET status=2 WHERE eventId=3 AND
            // entryId=7 on current rows only.
            _stmt.bindLong(_argIndex, status);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, currentEvent);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, entryId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateStatusEntry.release(_stmt);
        }
    }

    /**
     * Retires one step entry by its _id, so that later current-only queries and updates skip it.
     */
    @Override
    public void updateCurrentEntryStatus(int stepEntryId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurrentEntryStatus.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, stepEntryId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateCurrentEntryStatus.release(_stmt);
        }
    }

    /**
     * Binds currentEvent to eventId and entryId to entryId, which is the reverse of the parameter
     * order.
     */
    @Override
    public void updateEntryHasNote(int entryId, int currentEvent) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEntryHasNote.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // For example, updateEntryHasNote(7, 3) sets hasNotes=1 WHERE eventId=3 AND entryId=7
            // on current rows only.
            _stmt.bindLong(_argIndex, currentEvent);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, entryId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEntryHasNote.release(_stmt);
        }
    }

    /**
     * Binds the same way as updateEntryHasNote, with the event first and the entry second, and
     * sets hasPhotos instead.
     */
    @Override
    public void updateEntryHasPhotos(int entryId, int currentEvent) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEntryHasPhotos.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, currentEvent);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, entryId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEntryHasPhotos.release(_stmt);
        }
    }

    /**
     * Deletes the whole script list in one transaction; an empty table is not an error.
     */
    @Override
    public void deleteScriptList() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScriptList.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteScriptList.release(_stmt);
        }
    }

    /**
     * Deletes every single-script header row in one transaction.
     */
    @Override
    public void deleteOneScriptTbl() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOneScriptTbl.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteOneScriptTbl.release(_stmt);
        }
    }

    /**
     * Deletes the entries of one script. A scriptId with no rows simply deletes nothing.
     */
    @Override
    public void deleteEntriesFromEntryTbl(int scriptId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntriesFromEntryTbl.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, scriptId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteEntriesFromEntryTbl.release(_stmt);
        }
    }

    /**
     * etId is bound as eventId and entryId as evtEntryId, clearing hasCurrent on every note of
     * that pair.
     */
    @Override
    public void updateNote(int etId, int entryId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNote.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, etId);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, entryId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateNote.release(_stmt);
        }
    }

    /**
     * Marks all current step entries of event etId as signed, in one transaction.
     */
    @Override
    public void updateEntryHasSign(int etId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEntryHasSign.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, etId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEntryHasSign.release(_stmt);
        }
    }

    /**
     * Lists the script rows that are not deleted, have DisplayType 1 and a non-zero Num.
     */
    @Override
    public List<ScriptsList> getAvailableChecklists() {
        // A row whose DisplayType or Num is NULL is excluded, because a comparison with NULL is
        // not true in SQL; for example Num NULL makes Num!=0 evaluate to NULL.
        final String _sql = "SELECT * FROM Tbl_ScriptList where Deleted=0 and DisplayType=1 and Num!=0";
        // The second argument is the number of placeholders to bind; this query has none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // fails if a column is missing from the result.
            final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("Deleted");
            final int _cursorIndexOfDisplayType = _cursor.getColumnIndexOrThrow("DisplayType");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
            final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("Num");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
            final int _cursorIndexOfTypeIcon = _cursor.getColumnIndexOrThrow("TypeIcon");
            // The list is sized from the row count up front, so no matching rows yields an empty
            // list, never null.
            final List<ScriptsList> _result = new ArrayList<ScriptsList>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ScriptsList _item;
                _item = new ScriptsList();
                final boolean _tmpDeleted;
                // Deleted was stored as 1 or 0, so any non-zero value reads back as true.
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
                _item.setDeleted(_tmpDeleted);
                final Integer _tmpDisplayType;
                // Nullable Integer columns are checked with isNull first, so a NULL comes back as
                // null rather than as a number.
                if (_cursor.isNull(_cursorIndexOfDisplayType)) {
                    _tmpDisplayType = null;
                } else {
                    _tmpDisplayType = _cursor.getInt(_cursorIndexOfDisplayType);
                }
                _item.setDisplayType(_tmpDisplayType);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final Integer _tmpNum;
                if (_cursor.isNull(_cursorIndexOfNum)) {
                    _tmpNum = null;
                } else {
                    _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                }
                _item.setNum(_tmpNum);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpTypeIcon;
                _tmpTypeIcon = _cursor.getString(_cursorIndexOfTypeIcon);
                _item.setTypeIcon(_tmpTypeIcon);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released in finally, so they are freed
            // even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the script header whose Id matches, or null when there is none; == is SQLite's
     * equality operator.
     */
    @Override
    public OneScriptResponse getChecklistById(int checklistId) {
        final String _sql = "SELECT * FROM Tbl_OneScript where Id==?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, checklistId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("CompanyId");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("CreatedAt");
            final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("CreatedBy");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
            final OneScriptResponse _result;
            // Only the first row is mapped; if more than one row matched, the others are ignored.
            if(_cursor.moveToFirst()) {
                _result = new OneScriptResponse();
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _result.setCompanyId(_tmpCompanyId);
                final String _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                _result.setCreatedAt(_tmpCreatedAt);
                final Integer _tmpCreatedBy;
                if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                    _tmpCreatedBy = null;
                } else {
                    _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
                }
                _result.setCreatedBy(_tmpCreatedBy);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
            } else {
                // No matching row yields null, so callers must check for it before use.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns script entries that have a current step entry, joining the entry table to the
     * step-entry table on Tbl_Entry.Id = entryId.
     */
    @Override
    public List<Entries> getOneScriptEntriesById(int checklistId) {
        // An entry appears once for each matching current step-entry row, in any event, and
        // entries with no such row are left out. There is no ORDER BY, so the order of the list is
        // not fixed.
        final String _sql = "Select * from Tbl_Entry inner join Tbl_StepEntry where Tbl_Entry.Id==Tbl_StepEntry.entryId and Tbl_StepEntry.currentEntryStatus=0 and Tbl_Entry.scriptId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, checklistId);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Only the entry table's column names are read from the joined row; the step-entry
            // columns are present in the cursor but are not mapped.
            final int _cursorIndexOfScriptId = _cursor.getColumnIndexOrThrow("scriptId");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
            final int _cursorIndexOfEmailTemplate = _cursor.getColumnIndexOrThrow("EmailTemplate");
            final int _cursorIndexOfEmailTemplateSubject = _cursor.getColumnIndexOrThrow("EmailTemplateSubject");
            final int _cursorIndexOfFacebookTemplate = _cursor.getColumnIndexOrThrow("FacebookTemplate");
            final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("GroupId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
            final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("Order");
            final int _cursorIndexOfSMSTemplate = _cursor.getColumnIndexOrThrow("SMSTemplate");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
            final int _cursorIndexOfTwitterTemplate = _cursor.getColumnIndexOrThrow("TwitterTemplate");
            final List<Entries> _result = new ArrayList<Entries>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Entries _item;
                _item = new Entries();
                final int _tmpScriptId;
                _tmpScriptId = _cursor.getInt(_cursorIndexOfScriptId);
                _item.setScriptId(_tmpScriptId);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpEmailTemplate;
                _tmpEmailTemplate = _cursor.getString(_cursorIndexOfEmailTemplate);
                _item.setEmailTemplate(_tmpEmailTemplate);
                final String _tmpEmailTemplateSubject;
                _tmpEmailTemplateSubject = _cursor.getString(_cursorIndexOfEmailTemplateSubject);
                _item.setEmailTemplateSubject(_tmpEmailTemplateSubject);
                final String _tmpFacebookTemplate;
                _tmpFacebookTemplate = _cursor.getString(_cursorIndexOfFacebookTemplate);
                _item.setFacebookTemplate(_tmpFacebookTemplate);
                final Integer _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                }
                _item.setGroupId(_tmpGroupId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final Integer _tmpOrder;
                if (_cursor.isNull(_cursorIndexOfOrder)) {
                    _tmpOrder = null;
                } else {
                    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                }
                _item.setOrder(_tmpOrder);
                final String _tmpSMSTemplate;
                _tmpSMSTemplate = _cursor.getString(_cursorIndexOfSMSTemplate);
                _item.setSMSTemplate(_tmpSMSTemplate);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpTwitterTemplate;
                _tmpTwitterTemplate = _cursor.getString(_cursorIndexOfTwitterTemplate);
                _item.setTwitterTemplate(_tmpTwitterTemplate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every entry of one script, with no join, sorted by the Order column.
     */
    @Override
    public List<Entries> getOneScriptEntriesByIdInitial(int checklistId) {
        // In ascending order SQLite puts NULL first, so entries with no Order come before numbered
        // ones; for example Order values NULL, 2, 1 come back as NULL, 1, 2.
        final String _sql = "Select * from Tbl_Entry where scriptId==? order by `Order`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, checklistId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfScriptId = _cursor.getColumnIndexOrThrow("scriptId");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
            final int _cursorIndexOfEmailTemplate = _cursor.getColumnIndexOrThrow("EmailTemplate");
            final int _cursorIndexOfEmailTemplateSubject = _cursor.getColumnIndexOrThrow("EmailTemplateSubject");
            final int _cursorIndexOfFacebookTemplate = _cursor.getColumnIndexOrThrow("FacebookTemplate");
            final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("GroupId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
            final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("Order");
            final int _cursorIndexOfSMSTemplate = _cursor.getColumnIndexOrThrow("SMSTemplate");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
            final int _cursorIndexOfTwitterTemplate = _cursor.getColumnIndexOrThrow("TwitterTemplate");
            final List<Entries> _result = new ArrayList<Entries>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Entries _item;
                _item = new Entries();
                final int _tmpScriptId;
                _tmpScriptId = _cursor.getInt(_cursorIndexOfScriptId);
                _item.setScriptId(_tmpScriptId);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpEmailTemplate;
                _tmpEmailTemplate = _cursor.getString(_cursorIndexOfEmailTemplate);
                _item.setEmailTemplate(_tmpEmailTemplate);
                final String _tmpEmailTemplateSubject;
                _tmpEmailTemplateSubject = _cursor.getString(_cursorIndexOfEmailTemplateSubject);
                _item.setEmailTemplateSubject(_tmpEmailTemplateSubject);
                final String _tmpFacebookTemplate;
                _tmpFacebookTemplate = _cursor.getString(_cursorIndexOfFacebookTemplate);
                _item.setFacebookTemplate(_tmpFacebookTemplate);
                final Integer _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                }
                _item.setGroupId(_tmpGroupId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final Integer _tmpOrder;
                if (_cursor.isNull(_cursorIndexOfOrder)) {
                    _tmpOrder = null;
                } else {
                    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                }
                _item.setOrder(_tmpOrder);
                final String _tmpSMSTemplate;
                _tmpSMSTemplate = _cursor.getString(_cursorIndexOfSMSTemplate);
                _item.setSMSTemplate(_tmpSMSTemplate);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpTwitterTemplate;
                _tmpTwitterTemplate = _cursor.getString(_cursorIndexOfTwitterTemplate);
                _item.setTwitterTemplate(_tmpTwitterTemplate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the number of event rows with a non-null serverId, as an Integer.
     */
    @Override
    public Integer getOfflineEventCount() {
        // Rows written by createChecklistEvent always have a serverId, since the adapter binds it
        // as a number, so in practice this counts every such event.
        final String _sql = "SELECT COUNT(serverId) FROM Tbl_EventChecklist";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final Integer _result;
            // COUNT always yields one non-null row, so the result is a number, and 0 for an empty
            // table; the null branches are not reached.
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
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
     * Returns all photos of one entry within one event; an empty list when none match.
     */
    @Override
    public List<DataChecklistPhotos> getAllPhotosByEntryIdAndEventId(int entryId, int eventId) {
        final String _sql = "SELECT * FROM Tbl_checklistPhotos where eventEntryId==? AND eventId==?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, entryId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, eventId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
            final int _cursorIndexOfEventEntryId = _cursor.getColumnIndexOrThrow("eventEntryId");
            final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
            final int _cursorIndexOfHasSync = _cursor.getColumnIndexOrThrow("hasSync");
            final List<DataChecklistPhotos> _result = new ArrayList<DataChecklistPhotos>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DataChecklistPhotos _item;
                final int _tmp_id;
                _tmp_id = _cursor.getInt(_cursorIndexOfId);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                final String _tmpLatitude;
                _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                final String _tmpLongitude;
                _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                final int _tmpSize;
                _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                final String _tmpUploaded;
                _tmpUploaded = _cursor.getString(_cursorIndexOfUploaded);
                final int _tmpEventEntryId;
                _tmpEventEntryId = _cursor.getInt(_cursorIndexOfEventEntryId);
                final int _tmpEventId;
                _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                final int _tmpHasSync;
                _tmpHasSync = _cursor.getInt(_cursorIndexOfHasSync);
                // DataChecklistPhotos is built through its constructor, so the argument order here
                // must follow the constructor parameters exactly.
                _item = new DataChecklistPhotos(_tmp_id,_tmpFileName,_tmpLatitude,_tmpLongitude,_tmpSize,_tmpUploaded,_tmpEventEntryId,_tmpEventId,_tmpTime,_tmpGuid,_tmpHasSync);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The parameter order differs from the placeholders: startedEventId is bound first as eventId,
     * then requiredEntryId as entryId.
     */
    @Override
    public Boolean isStepEntryForEntryPresent(int requiredEntryId, int startedEventId) {
        final String _sql = "SELECT COUNT(eventId) FROM Tbl_StepEntry where eventId=? and entryId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Any step entry counts, whether or not it is current, so a retired entry still makes the
        // answer true.
        _statement.bindLong(_argIndex, startedEventId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, requiredEntryId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final Boolean _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                if (_tmp == null) {
                    _result = null;
                } else {
                    // A count of 1 or more gives true and 0 gives false; COUNT returns a row even
                    // when nothing matches, so false rather than null is returned for no match.
                    _result = _tmp != 0;
                }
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
     * Returns the _id of a step entry for the pair, or null if none exists. Binds eventId first,
     * then entryId.
     */
    @Override
    public Integer stepEntryIdIfExist(int entryId, int eventId) {
        final String _sql = "SELECT _id FROM Tbl_StepEntry where eventId=? and entryId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, entryId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final Integer _result;
            // With several matching rows and no ORDER BY, the id returned is whichever row SQLite
            // yields first, not necessarily the newest or current one.
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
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
     * Looks up a step entry by its _id; the parameter named entryId is bound to _id, not to the
     * entryId column.
     */
    @Override
    public StepEventEntry getStepEntryFromPId(int entryId) {
        final String _sql = "SELECT * FROM Tbl_StepEntry where _id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, entryId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfHasPhotos = _cursor.getColumnIndexOrThrow("hasPhotos");
            final int _cursorIndexOfHasNotes = _cursor.getColumnIndexOrThrow("hasNotes");
            final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
            final int _cursorIndexOfStepId = _cursor.getColumnIndexOrThrow("stepId");
            final int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("entryId");
            final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfIsSignDone = _cursor.getColumnIndexOrThrow("isSignDone");
            final int _cursorIndexOfCurrentEntryStatus = _cursor.getColumnIndexOrThrow("currentEntryStatus");
            final int _cursorIndexOfIsStepSync = _cursor.getColumnIndexOrThrow("isStepSync");
            final int _cursorIndexOfIsAllSync = _cursor.getColumnIndexOrThrow("isAllSync");
            final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("serverId_1");
            final StepEventEntry _result;
            // A missing row returns null; otherwise every column, including the booleans stored as
            // 0 or 1, is copied into a new StepEventEntry.
            if(_cursor.moveToFirst()) {
                _result = new StepEventEntry();
                final int _tmp_id;
                _tmp_id = _cursor.getInt(_cursorIndexOf_id);
                _result.set_id(_tmp_id);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final boolean _tmpHasPhotos;
                _tmpHasPhotos = _cursor.getInt(_cursorIndexOfHasPhotos) != 0;
                _result.setHasPhotos(_tmpHasPhotos);
                final boolean _tmpHasNotes;
                _tmpHasNotes = _cursor.getInt(_cursorIndexOfHasNotes) != 0;
                _result.setHasNotes(_tmpHasNotes);
                final int _tmpEventId;
                _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                _result.setEventId(_tmpEventId);
                final int _tmpStepId;
                _tmpStepId = _cursor.getInt(_cursorIndexOfStepId);
                _result.setStepId(_tmpStepId);
                final int _tmpEntryId;
                _tmpEntryId = _cursor.getInt(_cursorIndexOfEntryId);
                _result.setEntryId(_tmpEntryId);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _result.setGuid(_tmpGuid);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
                final boolean _tmpIsSignDone;
                _tmpIsSignDone = _cursor.getInt(_cursorIndexOfIsSignDone) != 0;
                _result.setSignDone(_tmpIsSignDone);
                final int _tmpCurrentEntryStatus;
                _tmpCurrentEntryStatus = _cursor.getInt(_cursorIndexOfCurrentEntryStatus);
                _result.setCurrentEntryStatus(_tmpCurrentEntryStatus);
                final boolean _tmpIsStepSync;
                _tmpIsStepSync = _cursor.getInt(_cursorIndexOfIsStepSync) != 0;
                _result.setStepSync(_tmpIsStepSync);
                final boolean _tmpIsAllSync;
                _tmpIsAllSync = _cursor.getInt(_cursorIndexOfIsAllSync) != 0;
                _result.setAllSync(_tmpIsAllSync);
                final int _tmpServerId;
                _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
                _result.setServerId_1(_tmpServerId);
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
     * Returns every event row whose scriptServerId matches, whether stopped or not; the list is
     * empty when none match.
     */
    @Override
    public List<EventCheckList> getStartedChecklist(int scriptServerID) {
        final String _sql = "SELECT * FROM Tbl_EventChecklist where scriptServerId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, scriptServerID);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("serverId");
            final int _cursorIndexOfScriptServerId = _cursor.getColumnIndexOrThrow("scriptServerId");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfStartedBy = _cursor.getColumnIndexOrThrow("startedBy");
            final int _cursorIndexOfStartedAt = _cursor.getColumnIndexOrThrow("startedAt");
            final int _cursorIndexOfStoppedAt = _cursor.getColumnIndexOrThrow("stoppedAt");
            final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventType");
            final int _cursorIndexOfIconType = _cursor.getColumnIndexOrThrow("iconType");
            final int _cursorIndexOfEventName = _cursor.getColumnIndexOrThrow("eventName");
            final int _cursorIndexOfEventDisplayType = _cursor.getColumnIndexOrThrow("eventDisplayType");
            final int _cursorIndexOfStationId = _cursor.getColumnIndexOrThrow("stationId");
            final int _cursorIndexOfInitiatorId = _cursor.getColumnIndexOrThrow("initiatorId");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfStopTime = _cursor.getColumnIndexOrThrow("stopTime");
            final int _cursorIndexOfFromEmailId = _cursor.getColumnIndexOrThrow("fromEmailId");
            final int _cursorIndexOfToMail = _cursor.getColumnIndexOrThrow("toMail");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfGUID = _cursor.getColumnIndexOrThrow("GUID");
            final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
            final int _cursorIndexOfInitiatorName = _cursor.getColumnIndexOrThrow("initiatorName");
            final List<EventCheckList> _result = new ArrayList<EventCheckList>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final EventCheckList _item;
                final int _tmp_id;
                _tmp_id = _cursor.getInt(_cursorIndexOf_id);
                final int _tmpServerId;
                _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
                final int _tmpScriptServerId;
                _tmpScriptServerId = _cursor.getInt(_cursorIndexOfScriptServerId);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpLatitude;
                _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                final String _tmpLongitude;
                _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                final String _tmpStartedBy;
                _tmpStartedBy = _cursor.getString(_cursorIndexOfStartedBy);
                final String _tmpStartedAt;
                _tmpStartedAt = _cursor.getString(_cursorIndexOfStartedAt);
                final String _tmpStoppedAt;
                _tmpStoppedAt = _cursor.getString(_cursorIndexOfStoppedAt);
                final String _tmpEventType;
                _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                final String _tmpIconType;
                _tmpIconType = _cursor.getString(_cursorIndexOfIconType);
                final String _tmpEventName;
                _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                final int _tmpEventDisplayType;
                _tmpEventDisplayType = _cursor.getInt(_cursorIndexOfEventDisplayType);
                final int _tmpStationId;
                _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
                final int _tmpInitiatorId;
                _tmpInitiatorId = _cursor.getInt(_cursorIndexOfInitiatorId);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                final String _tmpStopTime;
                _tmpStopTime = _cursor.getString(_cursorIndexOfStopTime);
                final String _tmpFromEmailId;
                _tmpFromEmailId = _cursor.getString(_cursorIndexOfFromEmailId);
                final String _tmpToMail;
                _tmpToMail = _cursor.getString(_cursorIndexOfToMail);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                final String _tmpGUID;
                _tmpGUID = _cursor.getString(_cursorIndexOfGUID);
                final boolean _tmpIsSync;
                _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync) != 0;
                final String _tmpInitiatorName;
                _tmpInitiatorName = _cursor.getString(_cursorIndexOfInitiatorName);
                // EventCheckList is built through its 23-argument constructor, so the argument
                // order must match the column list used by the insertion adapter.
                _item = new EventCheckList(_tmp_id,_tmpServerId,_tmpScriptServerId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStartedBy,_tmpStartedAt,_tmpStoppedAt,_tmpEventType,_tmpIconType,_tmpEventName,_tmpEventDisplayType,_tmpStationId,_tmpInitiatorId,_tmpTime,_tmpStopTime,_tmpFromEmailId,_tmpToMail,_tmpMessage,_tmpGUID,_tmpIsSync,_tmpInitiatorName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the newest current step entry for one event and entry, or null if there is none.
     */
    @Override
    public StepEventEntry getStepentriesByEntryId(int startedEventId, int requiredEntryId) {
        // ORDER BY _id DESC LIMIT 1 picks the highest _id. For example, with current rows of _id 4
        // and 9 for the same pair, row 9 is returned.
        final String _sql = "SELECT * FROM Tbl_StepEntry where eventId=? and entryId=? AND Tbl_StepEntry.currentEntryStatus=0 ORDER BY _id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startedEventId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, requiredEntryId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfHasPhotos = _cursor.getColumnIndexOrThrow("hasPhotos");
            final int _cursorIndexOfHasNotes = _cursor.getColumnIndexOrThrow("hasNotes");
            final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
            final int _cursorIndexOfStepId = _cursor.getColumnIndexOrThrow("stepId");
            final int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("entryId");
            final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfIsSignDone = _cursor.getColumnIndexOrThrow("isSignDone");
            final int _cursorIndexOfCurrentEntryStatus = _cursor.getColumnIndexOrThrow("currentEntryStatus");
            final int _cursorIndexOfIsStepSync = _cursor.getColumnIndexOrThrow("isStepSync");
            final int _cursorIndexOfIsAllSync = _cursor.getColumnIndexOrThrow("isAllSync");
            final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("serverId_1");
            final StepEventEntry _result;
            if(_cursor.moveToFirst()) {
                _result = new StepEventEntry();
                final int _tmp_id;
                _tmp_id = _cursor.getInt(_cursorIndexOf_id);
                _result.set_id(_tmp_id);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final boolean _tmpHasPhotos;
                _tmpHasPhotos = _cursor.getInt(_cursorIndexOfHasPhotos) != 0;
                _result.setHasPhotos(_tmpHasPhotos);
                final boolean _tmpHasNotes;
                _tmpHasNotes = _cursor.getInt(_cursorIndexOfHasNotes) != 0;
                _result.setHasNotes(_tmpHasNotes);
                final int _tmpEventId;
                _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                _result.setEventId(_tmpEventId);
                final int _tmpStepId;
                _tmpStepId = _cursor.getInt(_cursorIndexOfStepId);
                _result.setStepId(_tmpStepId);
                final int _tmpEntryId;
                _tmpEntryId = _cursor.getInt(_cursorIndexOfEntryId);
                _result.setEntryId(_tmpEntryId);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _result.setGuid(_tmpGuid);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
                final boolean _tmpIsSignDone;
                _tmpIsSignDone = _cursor.getInt(_cursorIndexOfIsSignDone) != 0;
                _result.setSignDone(_tmpIsSignDone);
                final int _tmpCurrentEntryStatus;
                _tmpCurrentEntryStatus = _cursor.getInt(_cursorIndexOfCurrentEntryStatus);
                _result.setCurrentEntryStatus(_tmpCurrentEntryStatus);
                final boolean _tmpIsStepSync;
                _tmpIsStepSync = _cursor.getInt(_cursorIndexOfIsStepSync) != 0;
                _result.setStepSync(_tmpIsStepSync);
                final boolean _tmpIsAllSync;
                _tmpIsAllSync = _cursor.getInt(_cursorIndexOfIsAllSync) != 0;
                _result.setAllSync(_tmpIsAllSync);
                final int _tmpServerId;
                _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
                _result.setServerId_1(_tmpServerId);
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
     * Reports whether the event has a photo row with eventEntryId 0.
     */
    @Override
    public boolean isSignDoneForChecklistEvent(int eventId) {
        // SELECT * returns full rows, but only the first column of the first match is read below.
        final String _sql = "SELECT * from Tbl_checklistPhotos where eventEntryId=0 and eventId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // true only when that first column is non-zero, so a matching row whose first
                // column holds 0 still gives false.
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                // No matching photo gives false, not null, because the result is a primitive
                // boolean.
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every step entry of one event, current and retired alike, in no fixed order.
     */
    @Override
    public List<StepEventEntry> getListOfStepEventAsync(int eventId) {
        // There is no currentEntryStatus filter here, unlike getStepentriesByEntryId, so retired
        // rows are included.
        final String _sql = "SELECT * FROM Tbl_StepEntry WHERE eventId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfHasPhotos = _cursor.getColumnIndexOrThrow("hasPhotos");
            final int _cursorIndexOfHasNotes = _cursor.getColumnIndexOrThrow("hasNotes");
            final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
            final int _cursorIndexOfStepId = _cursor.getColumnIndexOrThrow("stepId");
            final int _cursorIndexOfEntryId = _cursor.getColumnIndexOrThrow("entryId");
            final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfIsSignDone = _cursor.getColumnIndexOrThrow("isSignDone");
            final int _cursorIndexOfCurrentEntryStatus = _cursor.getColumnIndexOrThrow("currentEntryStatus");
            final int _cursorIndexOfIsStepSync = _cursor.getColumnIndexOrThrow("isStepSync");
            final int _cursorIndexOfIsAllSync = _cursor.getColumnIndexOrThrow("isAllSync");
            final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("serverId_1");
            final List<StepEventEntry> _result = new ArrayList<StepEventEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final StepEventEntry _item;
                _item = new StepEventEntry();
                final int _tmp_id;
                _tmp_id = _cursor.getInt(_cursorIndexOf_id);
                _item.set_id(_tmp_id);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final boolean _tmpHasPhotos;
                _tmpHasPhotos = _cursor.getInt(_cursorIndexOfHasPhotos) != 0;
                _item.setHasPhotos(_tmpHasPhotos);
                final boolean _tmpHasNotes;
                _tmpHasNotes = _cursor.getInt(_cursorIndexOfHasNotes) != 0;
                _item.setHasNotes(_tmpHasNotes);
                final int _tmpEventId;
                _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                _item.setEventId(_tmpEventId);
                final int _tmpStepId;
                _tmpStepId = _cursor.getInt(_cursorIndexOfStepId);
                _item.setStepId(_tmpStepId);
                final int _tmpEntryId;
                _tmpEntryId = _cursor.getInt(_cursorIndexOfEntryId);
                _item.setEntryId(_tmpEntryId);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _item.setGuid(_tmpGuid);
                final String _tmpTime;
                _tmpTime = _cursor.getString(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final boolean _tmpIsSignDone;
                _tmpIsSignDone = _cursor.getInt(_cursorIndexOfIsSignDone) != 0;
                _item.setSignDone(_tmpIsSignDone);
                final int _tmpCurrentEntryStatus;
                _tmpCurrentEntryStatus = _cursor.getInt(_cursorIndexOfCurrentEntryStatus);
                _item.setCurrentEntryStatus(_tmpCurrentEntryStatus);
                final boolean _tmpIsStepSync;
                _tmpIsStepSync = _cursor.getInt(_cursorIndexOfIsStepSync) != 0;
                _item.setStepSync(_tmpIsStepSync);
                final boolean _tmpIsAllSync;
                _tmpIsAllSync = _cursor.getInt(_cursorIndexOfIsAllSync) != 0;
                _item.setAllSync(_tmpIsAllSync);
                final int _tmpServerId;
                _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
                _item.setServerId_1(_tmpServerId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the hasNotes flag of the first step entry for the pair, true or false, or null when
     * no row exists. Binds eventId first.
     */
    @Override
    public Boolean isStepEntryHasNotes(int entryId, int eventId) {
        // There is no currentEntryStatus filter and no ORDER BY, so with several rows for the pair
        // the flag comes from whichever row SQLite returns first.
        final String _sql = "SELECT hasNotes FROM Tbl_StepEntry where eventId=? and entryId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, entryId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final Boolean _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                if (_tmp == null) {
                    _result = null;
                } else {
                    _result = _tmp != 0;
                }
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
     * Returns the first note for one event entry, or null; eventId is bound first, then entryId as
     * evtEntryId.
     */
    @Override
    public Note getNoteFor(int entryId, int eventId) {
        // Notes are matched regardless of hasCurrent, so a note cleared by updateNote can still be
        // returned.
        final String _sql = "SELECT * FROM Note where eventId=? and evtEntryId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, entryId);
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
            if(_cursor.moveToFirst()) {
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
                // hasCurrent and hasSync are copied as plain ints, matching how the Note adapter
                // stored them.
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
}
