/*
 * Queues IcbDetailsQueue rows. A row is inserted with REPLACE, its pId is found again by guid, and
 * updateIcbId then rewrites that row's icbId. getNoteDataFromColId reads the full row back by pId.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.database.pojo.IcbDetailsQueue

@Dao
interface ICBDetailsQueueDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIcbDetailsQueueRow(data: IcbDetailsQueue)

    @Query("Select pId FROM IcbDetailsQueue WHERE guid = :guid LIMIT 1")
    fun getDetailsId(guid: String): Int

    /**
     * Changes only the row with this pId; other rows of the old icbId keep it.
     */
    @Query("Update IcbDetailsQueue SET icbId = :newIcbId WHERE pId =:pId ")
    fun updateIcbId(
        newIcbId: Int,
        pId: Int
    )

    @Query("Select * FROM IcbDetailsQueue WHERE pId= :pId ")
    fun getNoteDataFromColId(pId: Int): IcbDetailsQueue
}
