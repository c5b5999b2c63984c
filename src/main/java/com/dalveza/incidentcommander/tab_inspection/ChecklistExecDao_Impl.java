/*
 * Maps each ChecklistExecDao call onto one SQL statement over the checklist tables:
 * Tbl_EventChecklist, Tbl_StepEntry, tbl_checklistphotos and Note. Writes either pass a whole
 * entity to an update adapter that binds every column and matches on `_id`, or bind one or two
 * ints into a pooled prepared statement. Each write runs in its own transaction, begun and ended
 * on the shared RoomDatabase. Reads acquire a RoomSQLiteQuery, map cursor columns by name into
 * StepEventEntry, EventCheckList or DataChecklistPhotos objects, and close the cursor and release
 * the query in a finally block. Changing an event's id is not one call: photos, notes, step
 * entries and the event row each have their own remap method, and each commits on its own. Upload
 * lookups return a single pending row or null, and the sync flags they filter on (isStepSync,
 * isSync, hasSync) are changed by the update methods.
 */
package com.dalveza.incidentcommander.tab_inspection;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos;
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList;
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ChecklistExecDao. Every field is final and is set once in the constructor, so each
 * method reuses the same adapters and statement holders rather than building SQL per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChecklistExecDao_Impl implements ChecklistExecDao {
  // Every write transaction and every read query runs on this database. The adapters and shared
  // statements are also bound to it at construction.
  private final RoomDatabase __db;

  // Used only by updateCheckListStepsSync. It rewrites every column of the Tbl_StepEntry row whose
  // `_id` equals the entity's `_id`.
  private final EntityDeletionOrUpdateAdapter<StepEventEntry> __updateAdapterOfStepEventEntry;

  // Used only by updateCheckListEventFull. It rewrites all 23 stored columns of the
  // Tbl_EventChecklist row whose `_id` matches the entity.
  private final EntityDeletionOrUpdateAdapter<EventCheckList> __updateAdapterOfEventCheckList;

  // Pooled statement for updateChecklistServerIdPhotos. acquire and release bracket each use so
  // that one compiled statement can serve repeated calls.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChecklistServerIdPhotos;

  // Pooled statement for updateChecklistServerIdEventChecklist. It replaces one serverId value
  // with another across every matching event row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChecklistServerIdEventChecklist;

  // Pooled statement for updateCheckListServerId. It targets one event by its local `_id`, not by
  // its current serverId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCheckListServerId;

  // Pooled statement for updateChecklistServerIdNote. It rewrites eventId in the Note table.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChecklistServerIdNote;

  // Pooled statement for updateChecklistServerIdStepEntry. It rewrites eventId in Tbl_StepEntry.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChecklistServerIdStepEntry;

  // Pooled statement for deleteStepEntryFromDB. Only step rows already flagged as synced are
  // removed.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStepEntryFromDB;

  // Pooled statement for deleteEventFromDB. It matches on serverId, not on `_id`.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEventFromDB;

  // Pooled statement for deletePhotoData. Only photo rows with hasSync equal to 1 are removed.
  private final SharedSQLiteStatement __preparedStmtOfDeletePhotoData;

  // Pooled statement for deleteStepData. It matches the step row's `_id`.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStepData;

  // Pooled statement for updatePhotoSync. It sets hasSync to 1 for one photo row.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePhotoSync;

  // Pooled statement for updatePhotoSyncIssue. It sets hasSync to 2 for one photo row.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePhotoSyncIssue;

  // Builds all adapters and statement holders up front. Each holder only supplies SQL through
  // createQuery; the statement is compiled when a method first acquires it.
  public ChecklistExecDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfStepEventEntry = new EntityDeletionOrUpdateAdapter<StepEventEntry>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes SQLite undo just this statement on a constraint conflict and raise an
        // error. That error leaves updateCheckListStepsSync before setTransactionSuccessful, so
        // the whole transaction rolls back. SET lists 14 columns and WHERE adds a 15th
        // placeholder.
        return "UPDATE OR ABORT `Tbl_StepEntry` SET `_id` = ?,`status` = ?,`hasPhotos` = ?,`hasNotes` = ?,`eventId` = ?,`stepId` = ?,`entryId` = ?,`guid` = ?,`time` = ?,`isSignDone` = ?,`currentEntryStatus` = ?,`isStepSync` = ?,`isAllSync` = ?,`serverId_1` = ? WHERE `_id` = ?";
      }

      // Binding is positional and 1-based. Each index must line up with the column order in
      // createQuery, or values land in the wrong column with no error.
      @Override
      public void bind(SupportSQLiteStatement stmt, StepEventEntry value) {
        // `_id` is written back with its own value, so the primary key does not change. Position
        // 15 binds the same value again for the WHERE clause.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getStatus());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
        // turn any nonzero value back into true.
        _tmp = value.getHasPhotos() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getHasNotes() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // eventId, stepId and entryId are bound with no null branch, unlike the string fields that
        // follow.
        stmt.bindLong(5, value.getEventId());
        stmt.bindLong(6, value.getStepId());
        stmt.bindLong(7, value.getEntryId());
        // Android's SQLite binding does not accept a null string in bindString, so a null guid is
        // bound as SQL NULL instead. The reader then gets null back from getString.
        if (value.getGuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGuid());
        }
        // A null time is stored as SQL NULL by the same rule as guid.
        if (value.getTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTime());
        }
        final int _tmp_2;
        // isSignDone is stored as 1 or 0 at position 10.
        _tmp_2 = value.isSignDone() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        stmt.bindLong(11, value.getCurrentEntryStatus());
        final int _tmp_3;
        // isStepSync is written here. getListOfEventStepsToUpload and getListOfEventStopToUpload
        // only pick rows where it is 0, and deleteStepEntryFromDB only removes rows where it is 1.
        _tmp_3 = value.isStepSync() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        // isAllSync is stored as 1 or 0 at position 13.
        _tmp_4 = value.isAllSync() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        // The entity's serverId_1 value is saved into Tbl_StepEntry's own serverId_1 column.
        stmt.bindLong(14, value.getServerId_1());
        // Position 15 is the WHERE `_id`. If no row has this id, the update changes nothing and
        // raises no error.
        stmt.bindLong(15, value.get_id());
      }
    };
    this.__updateAdapterOfEventCheckList = new EntityDeletionOrUpdateAdapter<EventCheckList>(__db) {
      @Override
      public String createQuery() {
        // 23 SET placeholders plus 1 WHERE placeholder make 24 bindings. Adding a column means
        // changing this list and the bind positions together.
        return "UPDATE OR ABORT `Tbl_EventChecklist` SET `_id` = ?,`serverId` = ?,`scriptServerId` = ?,`location` = ?,`latitude` = ?,`longitude` = ?,`startedBy` = ?,`startedAt` = ?,`stoppedAt` = ?,`eventType` = ?,`iconType` = ?,`eventName` = ?,`eventDisplayType` = ?,`stationId` = ?,`initiatorId` = ?,`time` = ?,`stopTime` = ?,`fromEmailId` = ?,`toMail` = ?,`message` = ?,`GUID` = ?,`isSync` = ?,`initiatorName` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventCheckList value) {
        // Positions 1 to 3 are ints bound directly. `_id` appears again at 24 for the WHERE
        // clause.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getServerId());
        stmt.bindLong(3, value.getScriptServerId());
        // Every nullable string from location through eventName follows the same rule: null
        // becomes SQL NULL, and anything else is bound as text. Latitude and longitude are stored
        // as strings, not numbers.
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
        // eventDisplayType, stationId and initiatorId are bound as integers with no null branch.
        stmt.bindLong(13, value.getEventDisplayType());
        stmt.bindLong(14, value.getStationId());
        stmt.bindLong(15, value.getInitiatorId());
        // time and stopTime are plain strings here. This class does no date parsing or formatting.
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
        // The GUID column is upper case in this table, while Tbl_StepEntry and the photo table use
        // lower-case guid.
        if (value.getGUID() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getGUID());
        }
        final int _tmp;
        // isSync is stored as 1 or 0. getListOfEventsToUpload only returns rows whose isSync is 0,
        // so saving the entity with isSync true removes it from that lookup.
        _tmp = value.isSync() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        // initiatorName is the last SET column, at position 23.
        if (value.getInitiatorName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getInitiatorName());
        }
        // Position 24 targets the row by its unchanged `_id`.
        stmt.bindLong(24, value.get_id());
      }
    };
    this.__preparedStmtOfUpdateChecklistServerIdPhotos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new eventId and the second is the old one. Every photo row
        // carrying the old id is moved to the new one.
        final String _query = "UPDATE Tbl_checklistPhotos set eventId=? where eventId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChecklistServerIdEventChecklist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites serverId from an old value to a new value on every event row that holds the old
        // value, not just one row.
        final String _query = "UPDATE Tbl_EventChecklist set serverId=? where serverId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCheckListServerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new serverId and the second is the row's local `_id`, which
        // matches at most one row.
        final String _query = "UPDATE Tbl_EventChecklist set serverId=? where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChecklistServerIdNote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same old-to-new remap as the photo statement, applied to the Note table's eventId.
        final String _query = "UPDATE Note set eventId=? where eventId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChecklistServerIdStepEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same old-to-new remap for step entries. After it runs, getStepEntriesForEventAsync finds
        // these steps under the new id.
        final String _query = "UPDATE Tbl_StepEntry set eventId=? where eventId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStepEntryFromDB = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Steps of the event that are not yet synced (isStepSync = 0) survive this delete.
        final String _query = "Delete from Tbl_StepEntry where eventId=? and isStepSync=1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEventFromDB = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every event row whose serverId equals the argument. Passing 0 removes all rows
        // whose serverId is still 0.
        final String _query = "Delete from Tbl_EventChecklist where serverId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePhotoData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Photo rows with hasSync 0 or 2 are kept, so rows that were never marked with
        // updatePhotoSync stay in the table.
        final String _query = "Delete from tbl_checklistphotos where hasSync=1 AND eventId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStepData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binds the argument to `_id`, the row key, not to the stepId column.
        final String _query = "Delete from tbl_stepentry where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePhotoSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // After this runs, the row no longer satisfies hasSync=0, which photoToSync, signToSync
        // and the pending-photo lists all require.
        final String _query = "UPDATE tbl_checklistphotos SET hasSync=1 where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePhotoSyncIssue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Value 2 also drops the row out of every hasSync=0 query. deletePhotoData does not remove
        // it, because that delete only takes hasSync=1.
        final String _query = "UPDATE tbl_checklistphotos SET hasSync=2 where _id=?";
        return _query;
      }
    };
  }

  // Runs the adapter inside a transaction. If handle throws, setTransactionSuccessful is skipped
  // and endTransaction rolls the update back. The affected-row count from handle is discarded, so
  // a missing `_id` goes unnoticed.
  @Override
  public void updateCheckListStepsSync(final StepEventEntry stepEventEntry) {
    __db.beginTransaction();
    try {
      // Writes all 14 columns from the passed object, so any field the caller left at a default
      // overwrites the stored value.
      __updateAdapterOfStepEventEntry.handle(stepEventEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as updateCheckListStepsSync, for a full event row. Every column is
  // taken from the passed object, so it should come from a fresh read, such as
  // getEventFromServerId.
  @Override
  public void updateCheckListEventFull(final EventCheckList eventCheckList) {
    __db.beginTransaction();
    try {
      __updateAdapterOfEventCheckList.handle(eventCheckList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves photos from eventId_old to eventId. For example, eventId_old 5 and eventId 120 turn
  // every photo with eventId 5 into one with eventId 120. If no photo has eventId 5, the update
  // succeeds and changes nothing.
  @Override
  public void updateChecklistServerIdPhotos(final int eventId_old, final int eventId) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so the pooled statement is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChecklistServerIdPhotos.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The arguments are bound in SQL order, new id first, which is the reverse of the method's
      // parameter order.
      _stmt.bindLong(_argIndex, eventId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, eventId_old);
      // executeUpdateDelete returns the number of changed rows. That number is ignored here and in
      // every write method below.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChecklistServerIdPhotos.release(_stmt);
    }
  }

  // Rewrites event serverId from eventId_old to eventId. The parameters are named eventId but
  // compared against serverId. If more than one event held the old value, all of them change.
  @Override
  public void updateChecklistServerIdEventChecklist(final int eventId_old, final int eventId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChecklistServerIdEventChecklist.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The new value goes in slot 1 (SET) and the old value in slot 2 (WHERE).
      _stmt.bindLong(_argIndex, eventId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, eventId_old);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChecklistServerIdEventChecklist.release(_stmt);
    }
  }

  // Parameter order matches SQL order here: serverId for SET, then `_id` for WHERE. For example,
  // (812, 3) gives the event with `_id` 3 the serverId 812.
  @Override
  public void updateCheckListServerId(final int serverId, final int _id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCheckListServerId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, serverId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, _id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCheckListServerId.release(_stmt);
    }
  }

  // Remaps Note.eventId from eventId_old to eventId in its own transaction. It is not grouped with
  // the photo and step remaps.
  @Override
  public void updateChecklistServerIdNote(final int eventId_old, final int eventId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChecklistServerIdNote.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The new id binds first and the old id second, as in the other remaps.
      _stmt.bindLong(_argIndex, eventId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, eventId_old);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChecklistServerIdNote.release(_stmt);
    }
  }

  // Remaps Tbl_StepEntry.eventId. getListOfEventStepsToUpload joins on this column against the
  // event `_id`, so the value written here decides which event the steps join to.
  @Override
  public void updateChecklistServerIdStepEntry(final int eventId_old, final int eventId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChecklistServerIdStepEntry.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The new id goes in slot 1 and eventId_old in slot 2.
      _stmt.bindLong(_argIndex, eventId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, eventId_old);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChecklistServerIdStepEntry.release(_stmt);
    }
  }

  // Deletes the synced steps of one event by its eventId. Unsynced steps remain, so they can still
  // be found by the upload lookups.
  @Override
  public void deleteStepEntryFromDB(final int eventId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStepEntryFromDB.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, eventId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStepEntryFromDB.release(_stmt);
    }
  }

  // Deletes events by serverId. Step entries, photos and notes that point at those events are not
  // touched by this statement.
  @Override
  public void deleteEventFromDB(final int serverId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventFromDB.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, serverId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEventFromDB.release(_stmt);
    }
  }

  // Deletes only photos of this event whose hasSync is 1. Rows still pending or marked 2 stay.
  @Override
  public void deletePhotoData(final int eventId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhotoData.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, eventId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePhotoData.release(_stmt);
    }
  }

  // Deletes one step row whose `_id` equals the stepId argument.
  @Override
  public void deleteStepData(final int stepId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStepData.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, stepId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStepData.release(_stmt);
    }
  }

  // Marks one photo with hasSync 1. Because photoToSync and signToSync return the first hasSync=0
  // row, calling this after each upload lets the next call move on to a different row.
  @Override
  public void updatePhotoSync(final int _id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePhotoSync.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, _id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePhotoSync.release(_stmt);
    }
  }

  // Marks one photo with hasSync 2. Like updatePhotoSync, this takes the row out of the pending
  // lookups, but deletePhotoData will not remove it.
  @Override
  public void updatePhotoSyncIssue(final int _id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePhotoSyncIssue.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, _id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePhotoSyncIssue.release(_stmt);
    }
  }

  // Runs on the calling thread and returns every event row. An empty table gives an empty list,
  // never null.
  @Override
  public List<EventCheckList> getListOfEventsAsync() {
    final String _sql = "SELECT * FROM Tbl_EventChecklist";
    // The second argument is the placeholder count, 0 here. The pooled query object is released in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once by name before the loop. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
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
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfInitiatorName = _cursor.getColumnIndexOrThrow("initiatorName");
      // Presized from the row count so that the list does not grow while rows are added.
      final List<EventCheckList> _result = new ArrayList<EventCheckList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventCheckList _item;
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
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
        final boolean _tmpSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSync);
        // Any nonzero stored value reads as true, for example 1 or 2.
        _tmpSync = _tmp != 0;
        final String _tmpInitiatorName;
        _tmpInitiatorName = _cursor.getString(_cursorIndexOfInitiatorName);
        // The constructor takes 23 positional arguments. Their order must match the EventCheckList
        // constructor exactly, because swapping two String arguments would still compile.
        _item = new EventCheckList(_tmp_id,_tmpServerId,_tmpScriptServerId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStartedBy,_tmpStartedAt,_tmpStoppedAt,_tmpEventType,_tmpIconType,_tmpEventName,_tmpEventDisplayType,_tmpStationId,_tmpInitiatorId,_tmpTime,_tmpStopTime,_tmpFromEmailId,_tmpToMail,_tmpMessage,_tmpGUID,_tmpSync,_tmpInitiatorName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all steps whose eventId equals the argument, in whatever order SQLite yields them. No
  // match gives an empty list.
  @Override
  public List<StepEventEntry> getStepEntriesForEventAsync(final int eventId) {
    final String _sql = "SELECT * FROM Tbl_StepEntry where eventId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is the eventId, bound as a long.
    _statement.bindLong(_argIndex, eventId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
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
      final int _cursorIndexOfServerId1 = _cursor.getColumnIndexOrThrow("serverId_1");
      final List<StepEventEntry> _result = new ArrayList<StepEventEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepEventEntry _item;
        // StepEventEntry is filled through its no-argument constructor and setters, while
        // EventCheckList and DataChecklistPhotos use all-argument constructors.
        _item = new StepEventEntry();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp_id);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final boolean _tmpHasPhotos;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasPhotos);
        // Nonzero means true, mirroring the 1/0 binding in the update adapter.
        _tmpHasPhotos = _tmp != 0;
        _item.setHasPhotos(_tmpHasPhotos);
        final boolean _tmpHasNotes;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasNotes);
        _tmpHasNotes = _tmp_1 != 0;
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
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSignDone);
        _tmpIsSignDone = _tmp_2 != 0;
        _item.setSignDone(_tmpIsSignDone);
        final int _tmpCurrentEntryStatus;
        _tmpCurrentEntryStatus = _cursor.getInt(_cursorIndexOfCurrentEntryStatus);
        _item.setCurrentEntryStatus(_tmpCurrentEntryStatus);
        final boolean _tmpIsStepSync;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsStepSync);
        _tmpIsStepSync = _tmp_3 != 0;
        _item.setStepSync(_tmpIsStepSync);
        final boolean _tmpIsAllSync;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAllSync);
        _tmpIsAllSync = _tmp_4 != 0;
        _item.setAllSync(_tmpIsAllSync);
        final int _tmpServerId_1;
        // With no join here, serverId_1 comes from Tbl_StepEntry's own column.
        _tmpServerId_1 = _cursor.getInt(_cursorIndexOfServerId1);
        _item.setServerId_1(_tmpServerId_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most one event with isSync 0, or null if there is none. With no ORDER BY, which
  // pending row comes first is left to SQLite. A caller that never sets isSync to 1 will get the
  // same row again.
  @Override
  public EventCheckList getListOfEventsToUpload() {
    final String _sql = "SELECT * FROM Tbl_EventChecklist where isSync=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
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
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfInitiatorName = _cursor.getColumnIndexOrThrow("initiatorName");
      final EventCheckList _result;
      // moveToFirst is false on an empty result, which is the null branch. Extra matching rows are
      // ignored.
      if(_cursor.moveToFirst()) {
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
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
        final boolean _tmpSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp != 0;
        final String _tmpInitiatorName;
        _tmpInitiatorName = _cursor.getString(_cursorIndexOfInitiatorName);
        _result = new EventCheckList(_tmp_id,_tmpServerId,_tmpScriptServerId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStartedBy,_tmpStartedAt,_tmpStoppedAt,_tmpEventType,_tmpIconType,_tmpEventName,_tmpEventDisplayType,_tmpStationId,_tmpInitiatorId,_tmpTime,_tmpStopTime,_tmpFromEmailId,_tmpToMail,_tmpMessage,_tmpGUID,_tmpSync,_tmpInitiatorName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up an event by serverId and returns only the first match, or null. Rows that still have
  // serverId 0 all match a lookup for 0.
  @Override
  public EventCheckList getEventFromServerId(final int serverId) {
    final String _sql = "SELECT * FROM Tbl_EventChecklist where serverId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder binds the serverId.
    _statement.bindLong(_argIndex, serverId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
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
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("isSync");
      final int _cursorIndexOfInitiatorName = _cursor.getColumnIndexOrThrow("initiatorName");
      final EventCheckList _result;
      // Only the first row is mapped, and any further rows with the same serverId are skipped.
      if(_cursor.moveToFirst()) {
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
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
        final boolean _tmpSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp != 0;
        final String _tmpInitiatorName;
        _tmpInitiatorName = _cursor.getString(_cursorIndexOfInitiatorName);
        _result = new EventCheckList(_tmp_id,_tmpServerId,_tmpScriptServerId,_tmpLocation,_tmpLatitude,_tmpLongitude,_tmpStartedBy,_tmpStartedAt,_tmpStoppedAt,_tmpEventType,_tmpIconType,_tmpEventName,_tmpEventDisplayType,_tmpStationId,_tmpInitiatorId,_tmpTime,_tmpStopTime,_tmpFromEmailId,_tmpToMail,_tmpMessage,_tmpGUID,_tmpSync,_tmpInitiatorName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one unsynced step, or null. The step's status must not be 700, and its parent event,
  // joined on the event `_id` equal to the step's eventId, must have a nonzero serverId. The inner
  // join drops steps with no matching event. A step stays eligible until its isStepSync is set,
  // for example through updateCheckListStepsSync.
  @Override
  public StepEventEntry getListOfEventStepsToUpload() {
    // The alias puts the parent event's serverId under the name serverId_1 in the result. LIMIT 1
    // stops after the first qualifying row.
    final String _sql = "SELECT A.*, B.serverId as serverId_1 FROM Tbl_StepEntry as A inner JOIN Tbl_EventChecklist as B on B._id = A.eventId where A.isStepSync=0 and A.status!=700 and B.serverId != 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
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
      final int _cursorIndexOfServerId_1 = _cursor.getColumnIndexOrThrow("serverId_1");
      final StepEventEntry _result;
      // An empty result, such as when every parent event still has serverId 0, yields null.
      if(_cursor.moveToFirst()) {
        _result = new StepEventEntry();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp_id);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final boolean _tmpHasPhotos;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasPhotos);
        _tmpHasPhotos = _tmp != 0;
        _result.setHasPhotos(_tmpHasPhotos);
        final boolean _tmpHasNotes;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasNotes);
        _tmpHasNotes = _tmp_1 != 0;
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
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSignDone);
        _tmpIsSignDone = _tmp_2 != 0;
        _result.setSignDone(_tmpIsSignDone);
        final int _tmpCurrentEntryStatus;
        _tmpCurrentEntryStatus = _cursor.getInt(_cursorIndexOfCurrentEntryStatus);
        _result.setCurrentEntryStatus(_tmpCurrentEntryStatus);
        final boolean _tmpIsStepSync;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsStepSync);
        _tmpIsStepSync = _tmp_3 != 0;
        _result.setStepSync(_tmpIsStepSync);
        final boolean _tmpIsAllSync;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAllSync);
        _tmpIsAllSync = _tmp_4 != 0;
        _result.setAllSync(_tmpIsAllSync);
        final int _tmpServerId_1;
        _tmpServerId_1 = _cursor.getInt(_cursorIndexOfServerId);
        _result.setServerId_1(_tmpServerId_1);
        final int _tmpServerId;
        _tmpServerId = _cursor.getInt(_cursorIndexOfServerId_1);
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

  // Like getListOfEventStepsToUpload, but the step status must equal the argument and
  // currentEntryStatus must be 0. The lower-case alias `a` refers to the same table as `A`,
  // because SQLite identifiers are case-insensitive.
  @Override
  public StepEventEntry getListOfEventStopToUpload(final int status) {
    final String _sql = "SELECT A.*, B.serverId as serverId_1 FROM Tbl_StepEntry as A inner JOIN Tbl_EventChecklist as B on B._id = A.eventId where A.isStepSync=0 and A.status=? and a.currentEntryStatus=0 and B.serverId != 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is the wanted status value.
    _statement.bindLong(_argIndex, status);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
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
      final int _cursorIndexOfServerId_1 = _cursor.getColumnIndexOrThrow("serverId_1");
      final StepEventEntry _result;
      // Null is returned when no unsynced step with this status belongs to an event that has a
      // server id.
      if(_cursor.moveToFirst()) {
        _result = new StepEventEntry();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp_id);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final boolean _tmpHasPhotos;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasPhotos);
        _tmpHasPhotos = _tmp != 0;
        _result.setHasPhotos(_tmpHasPhotos);
        final boolean _tmpHasNotes;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasNotes);
        _tmpHasNotes = _tmp_1 != 0;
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
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSignDone);
        _tmpIsSignDone = _tmp_2 != 0;
        _result.setSignDone(_tmpIsSignDone);
        final int _tmpCurrentEntryStatus;
        _tmpCurrentEntryStatus = _cursor.getInt(_cursorIndexOfCurrentEntryStatus);
        _result.setCurrentEntryStatus(_tmpCurrentEntryStatus);
        final boolean _tmpIsStepSync;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsStepSync);
        _tmpIsStepSync = _tmp_3 != 0;
        _result.setStepSync(_tmpIsStepSync);
        final boolean _tmpIsAllSync;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsAllSync);
        _tmpIsAllSync = _tmp_4 != 0;
        _result.setAllSync(_tmpIsAllSync);
        final int _tmpServerId_1;
        _tmpServerId_1 = _cursor.getInt(_cursorIndexOfServerId);
        _result.setServerId_1(_tmpServerId_1);
        final int _tmpServerId;
        _tmpServerId = _cursor.getInt(_cursorIndexOfServerId_1);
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

  // Returns the still-pending photos (hasSync 0) for one event and one entry id. eventEntryId 0 is
  // allowed here, so it also returns signature rows.
  @Override
  public List<DataChecklistPhotos> getAllPhotosFromEventIdAsync(final int eventId, final int eventEntryId) {
    final String _sql = "SELECT * from tbl_checklistphotos where eventId=? AND eventEntryId=? AND hasSync=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    _argIndex = 2;
    // eventId binds to slot 1 and eventEntryId to slot 2, matching the WHERE order.
    _statement.bindLong(_argIndex, eventEntryId);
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
        // The constructor order is fixed: id, fileName, latitude, longitude, size, uploaded,
        // eventEntryId, eventId, time, guid, hasSync. Every photo query below builds its objects
        // in this same order.
        _item = new DataChecklistPhotos(_tmp_id,_tmpFileName,_tmpLatitude,_tmpLongitude,_tmpSize,_tmpUploaded,_tmpEventEntryId,_tmpEventId,_tmpTime,_tmpGuid,_tmpHasSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The same filter as getAllPhotosFromEventIdAsync plus eventEntryId>0. Passing eventEntryId 0
  // therefore always returns an empty list, for example (7, 0) gives an empty list, while (7, 4)
  // gives the pending photos of entry 4.
  @Override
  public List<DataChecklistPhotos> photosFromEvent(final int eventId, final int eventEntryId) {
    final String _sql = "SELECT * from tbl_checklistphotos where eventId=? AND eventEntryId=? AND hasSync=0 AND eventEntryId>0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, eventEntryId);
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
        _item = new DataChecklistPhotos(_tmp_id,_tmpFileName,_tmpLatitude,_tmpLongitude,_tmpSize,_tmpUploaded,_tmpEventEntryId,_tmpEventId,_tmpTime,_tmpGuid,_tmpHasSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The same filter as photosFromEvent, but only the first row is returned, or null when there is
  // none.
  @Override
  public DataChecklistPhotos photoFromEvent(final int eventId, final int eventEntryId) {
    final String _sql = "SELECT * from tbl_checklistphotos where eventId=? AND eventEntryId=? AND hasSync=0 AND eventEntryId>0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, eventEntryId);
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
      final DataChecklistPhotos _result;
      // Rows after the first are ignored.
      if(_cursor.moveToFirst()) {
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
        _result = new DataChecklistPhotos(_tmp_id,_tmpFileName,_tmpLatitude,_tmpLongitude,_tmpSize,_tmpUploaded,_tmpEventEntryId,_tmpEventId,_tmpTime,_tmpGuid,_tmpHasSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one pending photo attached to an entry (eventEntryId>0), or null. The inner join
  // replaces the photo's local eventId with the parent event's serverId. For example, a photo with
  // eventId 3 whose event has `_id` 3 and serverId 812 comes back with eventId 812. Photos whose
  // event row is missing are skipped.
  @Override
  public DataChecklistPhotos photoToSync() {
    final String _sql = "SELECT A._id,A.fileName,A.uploaded,A.latitude,A.longitude,A.eventEntryId,A.time,A.guid,A.hasSync,A.size, B.serverId as eventId from Tbl_checklistPhotos as A inner join Tbl_EventChecklist as B on B._id = A.eventId  where A.hasSync=0  AND eventEntryId>0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The SELECT lists columns in a different order from the table, but columns are looked up by
    // name, so the order does not matter.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfEventEntryId = _cursor.getColumnIndexOrThrow("eventEntryId");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final int _cursorIndexOfHasSync = _cursor.getColumnIndexOrThrow("hasSync");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final DataChecklistPhotos _result;
      if(_cursor.moveToFirst()) {
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpUploaded;
        _tmpUploaded = _cursor.getString(_cursorIndexOfUploaded);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        final int _tmpEventEntryId;
        _tmpEventEntryId = _cursor.getInt(_cursorIndexOfEventEntryId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final int _tmpHasSync;
        _tmpHasSync = _cursor.getInt(_cursorIndexOfHasSync);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        final int _tmpEventId;
        // eventId here is the aliased B.serverId, not the photo's stored eventId. Passing this
        // object to a write that expects the local id would use the server value.
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _result = new DataChecklistPhotos(_tmp_id,_tmpFileName,_tmpLatitude,_tmpLongitude,_tmpSize,_tmpUploaded,_tmpEventEntryId,_tmpEventId,_tmpTime,_tmpGuid,_tmpHasSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like photoToSync but for rows with eventEntryId 0, returning one pending one or null. eventId
  // is again replaced by the parent event's serverId.
  @Override
  public DataChecklistPhotos signToSync() {
    final String _sql = "SELECT A._id,A.fileName,A.uploaded,A.latitude,A.longitude,A.eventEntryId,A.time,A.guid,A.hasSync,A.size, B.serverId as eventId from Tbl_checklistPhotos as A inner join Tbl_EventChecklist as B on B._id = A.eventId  where A.hasSync=0 AND eventEntryId=0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
      final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfEventEntryId = _cursor.getColumnIndexOrThrow("eventEntryId");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final int _cursorIndexOfHasSync = _cursor.getColumnIndexOrThrow("hasSync");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
      final DataChecklistPhotos _result;
      if(_cursor.moveToFirst()) {
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpUploaded;
        _tmpUploaded = _cursor.getString(_cursorIndexOfUploaded);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        final int _tmpEventEntryId;
        _tmpEventEntryId = _cursor.getInt(_cursorIndexOfEventEntryId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final int _tmpHasSync;
        _tmpHasSync = _cursor.getInt(_cursorIndexOfHasSync);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        final int _tmpEventId;
        // This value is the parent event's serverId taken through the alias, as in photoToSync.
        _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        _result = new DataChecklistPhotos(_tmp_id,_tmpFileName,_tmpLatitude,_tmpLongitude,_tmpSize,_tmpUploaded,_tmpEventEntryId,_tmpEventId,_tmpTime,_tmpGuid,_tmpHasSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every photo of the event attached to an entry (eventEntryId>0), whatever its hasSync
  // value, so rows marked 1 or 2 are included. An event with none gives an empty list.
  @Override
  public List<DataChecklistPhotos> getAllPhotosRemainingForParticularEvent(final int eventId) {
    final String _sql = "SELECT * from tbl_checklistphotos where eventId=? AND eventEntryId>0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is the event's id as stored in the photo table.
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
        _item = new DataChecklistPhotos(_tmp_id,_tmpFileName,_tmpLatitude,_tmpLongitude,_tmpSize,_tmpUploaded,_tmpEventEntryId,_tmpEventId,_tmpTime,_tmpGuid,_tmpHasSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row of the event with eventEntryId 0, whatever its hasSync value, or null.
  // It reads the stored eventId, unlike signToSync.
  @Override
  public DataChecklistPhotos getSignatureDetails(final int eventId) {
    final String _sql = "SELECT * from tbl_checklistphotos where eventId=? AND eventEntryId=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      final DataChecklistPhotos _result;
      // Only the first matching row is mapped; any further rows with eventEntryId 0 for the same
      // event are ignored.
      if(_cursor.moveToFirst()) {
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
        _result = new DataChecklistPhotos(_tmp_id,_tmpFileName,_tmpLatitude,_tmpLongitude,_tmpSize,_tmpUploaded,_tmpEventEntryId,_tmpEventId,_tmpTime,_tmpGuid,_tmpHasSync);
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
