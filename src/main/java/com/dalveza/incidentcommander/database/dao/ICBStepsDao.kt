/*
 * Stores IcbSteps rows per incident. getStepSingleEntry picks one row by a computed order.
 * updateIsSync and updateIcb change flags and ids by colId, and getSectionTagInOrder lists an
 * incident's steps for the given tags.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dalveza.incidentcommander.database.pojo.IcbSteps

@Dao
interface ICBStepsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSteps(data: IcbSteps)

    /**
     * Candidates are rows with isForSync = 1 or with isExecuted equal to status. Rows with
     * isForSync = 1 and isExecuted = 0 are ranked by srvStepId; all others by
     * stepIndex*100000+stepId. Both rank descending, and the top row is returned. For example,
     * stepIndex 2 with stepId 15 gives 200015, which outranks stepIndex 1 with stepId 99 at
     * 100099. stepIndex dominates only while stepId stays below 100000.
     */
    @Query(
        "Select * from IcbSteps where isForSync = 1 OR isExecuted = :status" +
                " ORDER BY " +
                "case when isForSync = 1 AND isExecuted =0" +
                " then srvStepId else ((stepIndex* 100000)+stepId) END DESC " +
                "Limit 1"
    )
    fun getStepSingleEntry(status : Int): IcbSteps?

    @Query("DELETE FROM IcbSteps where colId = :colId AND stepTag = :overvieW_TAG")
    fun deleteIcbStep(colId: Int, overvieW_TAG: Int)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateStepData(icbSteps: IcbSteps)

    /**
     * Changes only the row that matches both colId and icbId.
     */
    @Query("Update IcbSteps SET isForSync = :tag WHERE colId =:colId AND ICBId = :icbId")
    fun updateIsSync(icbId: Long, colId: Int, tag : Int)

    /**
     * Uses the same stepIndex*100000+stepId key ascending, so every step of stepIndex 1 comes
     * before any step of stepIndex 2.
     */
    @Query("Select * from IcbSteps where ICBId = :icbId AND stepTag IN (:ids) ORDER BY ((stepIndex* 100000)+stepId) ASC")
    fun getSectionTagInOrder(ids: List<Int>, icbId: Long): List<IcbSteps>

    @Query("Update IcbSteps SET serverIcbId = :icbId WHERE colId =:colId ")
    fun updateIcb(icbId: Int, colId: Int)

    @Query("DELETE FROM IcbSteps where serverIcbId = :serverIcbId")
    fun deleteExecutedStepOfIcb(serverIcbId: Int)

}
