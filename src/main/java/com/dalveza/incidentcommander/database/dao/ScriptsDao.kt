/*
 * Handles checklists (scripts). Script lists, script bodies and their entries are stored with
 * REPLACE. Each run of a checklist is an EventCheckList row, whose id is the eventId that the
 * step, note and photo queries filter on. Step rows are then flagged by eventId and stepId. The
 * event itself gets its signature flag by id and its stop details by guid. getOfflineEventCount
 * counts events with hasSync = 0, and the delete methods clear script lists, bodies and one
 * script's entries.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ScriptsList
import com.dalveza.incidentcommander.database.pojo.Note
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.Entries
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.OneScriptResponse
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry

@Dao
interface ScriptsDao {

    /**
     * REPLACE lets a re-sent script list overwrite the stored row with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOneScriptRecord(script: ScriptsList)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOneScript(script: OneScriptResponse)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOneScriptEntries(script: Entries)

    /**
     * GLOB is case-sensitive and uses character classes, so only names starting with an ASCII
     * letter are listed. The CASE then yields name for every remaining row, so the order is plain
     * name ascending under binary collation, and uppercase sorts first: "Zeta" comes before
     * "alpha".
     */
    @Query("Select * from Tbl_ScriptsList where  Status = 1 " +
            "AND name GLOB '[A-Za-z]*' Order by case when name GLOB '[A-Za-z]*' " +
            "then name else null end,name ASC")
    fun getAvailableChecklists(): List<ScriptsList>

    @Query("Select * from Tbl_OneScriptResponse where  id = :checkListId Limit 1")
    fun getChecklistById(checkListId: Int): OneScriptResponse

    /**
     * Entries come back sorted by jumpOrder ascending.
     */
    @Query("Select * from Tbl_Entries where  scriptId= :checkListId order by jumpOrder")
    fun getOneScriptEntriesById(checkListId: Int): List<Entries>

    /**
     * Returns only entries whose entries column equals the string '-1', in jumpOrder.
     */
    @Query("Select * from Tbl_Entries where  scriptId= :checkListId AND entries = '-1' order by jumpOrder")
    fun getOneScriptEntriesByIdInitial(checkListId: Int): List<Entries>

    @Insert
    fun createChecklistEvent(event: EventCheckList): Long

    /**
     * Same ABORT behaviour. The returned rowid can later be passed to getStepEntryFromPId and
     * updateCurrentEntryStatus as pId.
     */
    @Insert
    fun insertStepEntryExec(stepEventEntry: StepEventEntry): Long

    @Query("SELECT * FROM Tbl_StepEventEntry WHERE pId=:pId  LIMIT 1")
    fun getStepEntryFromPId(pId: Int): StepEventEntry

    /**
     * Matches the stepId column against the entryId argument, as the other step queries here do;
     * stepEntryIdIfExist is the exception and filters on the entryId column.
     */
    @Query("SELECT * FROM Tbl_StepEventEntry WHERE eventId = :eventId AND stepId = :entryId  LIMIT 1")
    fun getStepentriesByEntryId(eventId: Int, entryId: Int): StepEventEntry?

    @Query("SELECT * FROM Tbl_StepEventEntry WHERE entryId = :entryId AND eventId = :eventId  LIMIT 1")
    fun stepEntryIdIfExist(entryId: Int, eventId: Int): Int?

    @Query("SELECT * FROM Tbl_StepEventEntry WHERE eventId = :eventId")
    fun getListOfStepEventAsync(eventId: Int): List<StepEventEntry>?

    @Query("SELECT * FROM Tbl_StepEventEntry WHERE  stepId=:entryId AND eventId = :eventId  LIMIT 1")
    fun isStepEntryForEntryPresent(entryId: Int, eventId: Int): Boolean?

    @Query("SELECT notes FROM Tbl_StepEventEntry WHERE  stepId=:entryId AND eventId = :eventId  LIMIT 1")
    fun isStepEntryHasNotes(entryId: Int, eventId: Int): Boolean?

    @Query("SELECT * FROM tbl_checklistphotos WHERE entryId=:entryId AND eventId = :eventId AND photoPath IS NOT NULL")
    fun getAllPhotosByEntryIdAndEventId(entryId: Int, eventId: Int): List<DataChecklistPhotos>?

    @Insert
    fun insertPhotoEntryToDataChecklist(photo: DataChecklistPhotos)
    // Status update from latest to done

    @Query("UPDATE Tbl_StepEventEntry SET status = 1 WHERE pId=:pId")
    fun updateCurrentEntryStatus(pId: Int)

    // Status update from done to selected status
    @Query("UPDATE Tbl_StepEventEntry SET status = :eventEntryStatus WHERE  stepId=:entryId AND eventId = :eventId")
    fun updateStatusEntry(entryId: Int, eventId: Int, eventEntryStatus: Int)

    /**
     * The arguments are eventId then entryId here, but entryId then eventId in updateEntryHasNote
     * and updateEntryHasPhotos. Swapping them updates a different row without any error.
     */
    @Query("UPDATE Tbl_StepEventEntry SET notes= 1 WHERE  eventId = :eventId AND stepId = :entryId")
    fun updateNote(eventId: Int, entryId: Int)

    /**
     * Inserts into Note with the default ABORT, unlike NoteDao.createNote, which uses REPLACE.
     */
    @Insert
    fun createNote(note: Note)

    /**
     * Sets hasNotes, a separate column from the notes column set by updateNote.
     */
    @Query("UPDATE Tbl_StepEventEntry SET hasNotes= 1 WHERE  eventId = :eventId AND stepId = :entryId")
    fun updateEntryHasNote(entryId: Int, eventId: Int)

    /**
     * isSignDoneForChecklistEvent reads back the hasSignature flag set here, using the same id.
     */
    @Query("UPDATE EventCheckList SET hasSignature= 1 WHERE  id = :eventId")
    fun updateEntryHasSign(eventId: Int)

    /**
     * Sets hasPhotos for one step of an event.
     */
    @Query("UPDATE Tbl_StepEventEntry SET hasPhotos= 1 WHERE  eventId = :eventId AND stepId = :entryId")
    fun updateEntryHasPhotos(entryId: Int, eventId: Int)

    @Query("SELECT note FROM Note WHERE  eventId = :eventId AND entryId = :entryId")
    fun getNoteFor(entryId: Int, eventId: Int): Note?

    @Query("SELECT * FROM EventCheckList WHERE scriptId =:scriptId ")
    fun getStartedChecklist(scriptId: Int): List<EventCheckList>?

    @Query("UPDATE EventCheckList SET stopTime = :stopTime, userName = :email, stopMessage = :msg, checklistExecId = :checklistExecId WHERE guid = :guid")
    fun updateStoppedTimeEventChecklist(guid:String, stopTime: String, email:String, msg:String, checklistExecId: Int)

    /**
     * COUNT(checklistExecId) skips rows whose checklistExecId is NULL, so such an unsynced event
     * is not counted. COUNT still returns 0 when nothing matches.
     */
    @Query("SELECT COUNT(checklistExecId) FROM EventCheckList WHERE hasSync = 0")
    fun getOfflineEventCount(): Int?

    @Query("SELECT hasSignature  FROM EventCheckList WHERE id = :eventId LIMIT 1")
    fun isSignDoneForChecklistEvent(eventId: Int): Boolean

    /**
     * Empties every stored script body.
     */
    @Query("DELETE FROM Tbl_OneScriptResponse")
    fun deleteOneScriptTbl()

    /**
     * Removes every row of the script list, whatever its Status.
     */
    @Query("DELETE FROM Tbl_ScriptsList")
    fun deleteScriptList()

    /**
     * Removes only the entries of one script; other scripts' entries stay.
     */
    @Query("DELETE FROM Tbl_Entries where scriptId = :scriptId ")
    fun deleteEntriesFromEntryTbl(scriptId: Int)

}
