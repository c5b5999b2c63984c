/*
 * Holds sketch rows per incident. Rows are inserted with REPLACE and located by guid to get their
 * pId. Their icbId can be rewritten, they can be read back by pId, and they are deleted either
 * singly by pId or all together by icbId.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.database.pojo.IcbSketchQueue

@Dao
interface ICBSketchQueueDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIcbSketchQueueRow(data: IcbSketchQueue)

    @Query("Select pId FROM IcbSketchQueue WHERE guid = :guid LIMIT 1")
    fun getSketchId(guid: String): Int

    @Query("Update IcbSketchQueue SET icbId = :newIcbId WHERE pId =:pId ")
    fun updateIcbId(
        newIcbId: Int,
        pId: Int
    )

    @Query("Select * FROM IcbSketchQueue WHERE pId= :pId ")
    fun getSketchDataFromColId(pId: Int): IcbSketchQueue

    @Query("DELETE FROM IcbSketchQueue WHERE pId = :pId")
    fun deleteSketchDataFromPId(pId: Int)

    /**
     * Matches the icbId stored now, so rows already moved by updateIcbId are found under their new
     * id.
     */
    @Query("DELETE FROM IcbSketchQueue WHERE icbId = :icbId")
    fun deleteSketchDataOfIcb(icbId: Int)


}
