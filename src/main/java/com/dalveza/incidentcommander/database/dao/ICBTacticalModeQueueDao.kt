/*
 * Keeps tactical mode rows per incident. Rows are inserted with REPLACE and found by guid for
 * their pId. Their icbId can be rewritten by pId. Rows are read back or deleted by pId, or deleted
 * all together by icbId.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.database.pojo.IcbTacticalModeQueue

@Dao
interface ICBTacticalModeQueueDao {

    /**
     * Latest is decided by tacticalModeTime, not by pId as in the sibling queues. When several
     * rows share the newest time, SQLite may return any one of them.
     */
    @Query("Select * from IcbTacticalModeQueue where ICBId = :icbId ORDER BY tacticalModeTime DESC LIMIT 1")
    fun getLatestModeSave(icbId: Long): IcbTacticalModeQueue?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIcbTactModeQueueRow(data: IcbTacticalModeQueue)

    @Query("Select pId FROM IcbTacticalModeQueue WHERE guid = :guid LIMIT 1")
    fun getTacticalModeId(guid: String): Int

    @Query("Update IcbTacticalModeQueue SET icbId = :newIcbId WHERE pId =:pId ")
    fun updateIcbId(
        newIcbId: Int,
        pId: Int
    )

    @Query("Select * FROM IcbTacticalModeQueue WHERE pId= :pId ")
    fun getTacticalModeDataFromColId(pId: Int): IcbTacticalModeQueue

    @Query("DELETE FROM IcbTacticalModeQueue WHERE pId = :pId")
    fun deleteTacticalModeDataFromPId(pId: Int)

    /**
     * Matches the icbId stored now, so rows already moved by updateIcbId are found under their new
     * id.
     */
    @Query("DELETE FROM IcbTacticalModeQueue WHERE icbId = :icbId")
    fun deleteTacticalModeDataOfIcb(icbId: Int)

}
