/*
 * Room DAO for the inspection checklist tables EventCheckList, StepsEventEntry,
 * DataChecklistPhotos and Notes. Rows carry an isSyncToServer flag. The LIMIT 1 queries hand out
 * one pending row at a time for upload, and the update queries either mark rows as synced or move
 * rows from an old server id to a new one. None of the methods is suspend or returns an observable
 * type, so Room requires them to run off the main thread unless the database allows main-thread
 * queries.
 */
package com.dalveza.incidentcommander.tab_inspection

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry

@Dao
interface ChecklistExecDao {


    /**
     * Takes the new id first and the old one second, which is the reverse of the
     * updateChecklistServerId methods further down.
     */
    @Query(value = "update EventCheckList set eventServerId=:newId where eventServerId=:pId")
    fun updateCheckListServerId(newId: Int, pId: Int)


    @Update
    fun updateCheckListEventFull(checkListEvent: EventCheckList)

    /**
     * Room treats StepEventEntry as a partial EventCheckList here: its fields that match
     * EventCheckList columns are written into the row with the same primary key.
     */
    @Update(entity = EventCheckList::class)
    fun updateCheckListStepsSync(stepEventEntry: StepEventEntry)

    @Query(value = "delete from StepsEventEntry where eventId=:eventId")
    fun deleteStepEntryFromDB(eventId: Int)

    @Query(value = "delete from EventCheckList where eventServerId=:serverId")
    fun deleteEventFromDB(serverId: Int)

    @Query(value = "delete from DataChecklistPhotos where eventId=:eventId")
    fun deletePhotoData(eventId: Int)


    @Query(value = "select * from EventCheckList")
    fun getListOfEventsAsync(): List<EventCheckList>


    /**
     * Returns one unsynced event; the same row keeps coming back until its isSyncToServer is set
     * to 1.
     */
    @Query(value = "select * from EventCheckList where isSyncToServer=0 LIMIT 1")
    fun getListOfEventsToUpload(): EventCheckList

    /**
     * Reads EventCheckList rows but maps them onto StepEventEntry, so only the fields whose names
     * match EventCheckList columns are filled.
     */
    @Query(value = "select * from EventCheckList where isStopped=:status AND isSyncToServer=1 LIMIT 1")
    fun getListOfEventStopToUpload(status:Int): StepEventEntry

    @Query(value = "select * from EventCheckList where eventServerId=:serverId")
    fun getEventFromServerId(serverId: Int): EventCheckList

    @Query(value = "select * from StepsEventEntry where eventId=:eventId order by creationTime asc")
    fun getStepEntriesForEventAsync(eventId: Int): List<StepEventEntry>

    @Query(value = "select * from StepsEventEntry where isSyncToServer=0 LIMIT 1")
    fun getListOfEventStepsToUpload(): StepEventEntry


    /**
     * The entry id is matched against the photo's creationTime column, so a photo is tied to a
     * step entry through that entry's creation time.
     */
    @Query(value = "select * from DataChecklistPhotos where eventId=:eventId AND creationTime=:entryId")
    fun photosFromEvent(eventId: Int,entryId:Int): List<DataChecklistPhotos>

    @Query(value = "select * from DataChecklistPhotos where eventId=:eventId AND creationTime=:entryId AND isSyncToServer=0 LIMIT 1")
    fun photoFromEvent(eventId: Int,entryId:Int): DataChecklistPhotos?

    @Query(value = "select * from DataChecklistPhotos where eventId=:eventId AND creationTime=:entryId")
    fun getAllPhotosFromEventIdAsync(eventId: Int,entryId:Int): List<DataChecklistPhotos>

    /**
     * Although the return type is a List, LIMIT 1 means the list holds either zero rows or one
     * row.
     */
    @Query(value = "select * from DataChecklistPhotos where eventId=:eventId AND entryType=3 AND isSyncToServer=0 LIMIT 1")
    fun getAllPhotosRemainingForParticularEvent(eventId: Int): List<DataChecklistPhotos>

    /**
     * Returns null when the event has no unsynced row with entryType 2.
     */
    @Query(value = "select * from DataChecklistPhotos where eventId=:eventId AND entryType=2 AND isSyncToServer=0 LIMIT 1")
    fun getSignatureDetails(eventId: Int): DataChecklistPhotos?

    @Query(value = "update DataChecklistPhotos set isSyncToServer=1, isSyncIssue=0,isSyncInProgress=0 where nodeId=:photoId")
    fun updatePhotoSync(photoId: Int)

    @Query(value = "select * from DataChecklistPhotos where isSyncToServer=0 AND entryType=1 LIMIT 1")
    fun photoToSync(): DataChecklistPhotos


    @Query(value = "select * from DataChecklistPhotos where isSyncToServer=0 AND entryType=2 LIMIT 1")
    fun signToSync(): DataChecklistPhotos

    @Query(value = "update EventCheckList set isSyncIssue=2, isSyncInProgress=0 where nodeId=:photoId")
    fun updatePhotoSyncIssue(photoId: Int)


    @Query(value = "delete from StepsEventEntry where nodeId=:stepId")
    fun deleteStepData(stepId: Int)


    /**
     * Each of these four updates changes one table only, so rows in the other tables keep oldId
     * until their own method is called.
     */
    @Query(value = "update EventCheckList set eventServerId=:newId where eventServerId=:oldId")
    fun updateChecklistServerIdEventChecklist(oldId: Int, newId: Int)

    @Query(value = "update DataChecklistPhotos set eventServerId=:newId where eventServerId=:oldId")
    fun updateChecklistServerIdPhotos(oldId: Int, newId: Int)

    @Query(value = "update Notes set eventServerId=:newId where eventServerId=:oldId")
    fun updateChecklistServerIdNote(oldId: Int, newId: Int)

    @Query(value = "update StepsEventEntry set eventServerId=:newId where eventServerId=:oldId")
    fun updateChecklistServerIdStepEntry(oldId: Int, newId: Int)

}
