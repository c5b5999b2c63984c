/*
 * Stores Note rows keyed by eventId and entryId. The sync state lives in status, set to 1 or 2 by
 * id, and in hasSync. noteToSync returns one row with hasSync 0 and status 0 or 1, so a note
 * marked by updateNoteSyncIssue is no longer picked.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.database.pojo.Note

@Dao
interface NoteDao {

    /**
     * REPLACE overwrites a note that clashes on a key, unlike ScriptsDao.createNote, which inserts
     * into the same table with the default ABORT.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createNote(note: Note)

    @Query("UPDATE Note SET status=1 WHERE id = :noteID")
    fun updateNoteSync(noteID: Int)

    @Query("UPDATE Note SET status=2 WHERE id = :noteID")
    fun updateNoteSyncIssue(noteID: Int)

    @Query("SELECT * FROM Note WHERE eventId= :eventId AND entryId = :entryId")
    fun getAllNotesFromEventIdAsync(eventId: Int, entryId: Int): List<Note>?

    @Query("SELECT * FROM Note WHERE hasSync='0' AND status IN (0,1)")
    fun noteToSync(): Note?

    @Query("SELECT * FROM Note WHERE eventId= :eventId AND entryId = :entryId LIMIT 1")
    fun getNotesFromEventIdAsync(eventId: Int, entryId: Int): Note?

    @Query("SELECT *  FROM Note WHERE eventId= :evtId AND entryId = :entryId")
    fun containsChecklistNote(evtId: Int, entryId: Int): List<Note>

    /**
     * Returns the note text of the first matching row, or null when none matches.
     */
    @Query("SELECT note FROM Note WHERE eventId= :evtId AND entryId IN (:entryId)")
    fun getChecklistNote(evtId: Int, entryId: Int): String?

    @Query("DELETE FROM Note WHERE eventId= :eventId")
    fun deleteNoteData(eventId: Int)
}
