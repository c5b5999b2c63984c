/*
 * Keeps tactical goal rows per incident. Rows are inserted with REPLACE and located by guid to get
 * their pId. Their icbId can be rewritten, and they are read or deleted by pId. The newest row of
 * an icbId can be fetched, and all rows of an icbId deleted together.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.database.pojo.IcbTacticalGoalsQueue

@Dao
interface IcbTacticalGoalsQueueDao {

    /**
     * Latest means the highest pId for the incident. Returns null when none exists.
     */
    @Query("Select * from IcbTacticalGoalsQueue where ICBId = :icbId ORDER BY pId DESC LIMIT 1")
    fun getLatestTacticalGoalsSave(icbId: Long ): IcbTacticalGoalsQueue?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIcbTactGoals(data: IcbTacticalGoalsQueue)

    @Query("Select pId FROM IcbTacticalGoalsQueue WHERE guid = :guid LIMIT 1")
    fun getTacticalGoalsId(guid: String): Int

    @Query("Update IcbTacticalGoalsQueue SET icbId = :newIcbId WHERE pId =:pId ")
    fun updateIcbId(
        newIcbId: Int,
        pId: Int
    )

    @Query("Select * FROM IcbTacticalGoalsQueue WHERE pId= :pId ")
    fun getTacticalGoalDataFromColId(pId: Int): IcbTacticalGoalsQueue

    @Query("DELETE FROM IcbTacticalGoalsQueue WHERE pId = :pId")
    fun deleteTacticalGoalDataFromPId(pId: Int)

    /**
     * Matches the icbId stored now, so rows already moved by updateIcbId are found under their new
     * id.
     */
    @Query("DELETE FROM IcbTacticalGoalsQueue WHERE icbId = :icbId")
    fun deleteTacticalGoalDataOdIcb(icbId: Int)

}
