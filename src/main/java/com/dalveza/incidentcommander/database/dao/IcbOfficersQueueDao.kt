/*
 * Keeps officer rows per incident. Rows are inserted with IGNORE and located by guid to get their
 * pId. Their icbId can be rewritten, and they are read or deleted by pId. The newest row of an
 * icbId can be fetched, and all rows of an icbId deleted together.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.database.pojo.IcbOfficersQueue

@Dao
interface IcbOfficersQueueDao {

    /**
     * IGNORE, unlike the REPLACE used by the sibling queues, keeps the stored row when the new one
     * clashes on a key.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOfficers(icbOfficers: IcbOfficersQueue)

    /**
     * Latest means the highest pId for the incident. Returns null when none exists.
     */
    @Query("Select * from IcbOfficersQueue where  icbId = :icbId ORDER BY pId DESC LIMIT 1")
    fun getLatestOfficerSave(icbId: Long ): IcbOfficersQueue?

    @Query("Select pId FROM IcbOfficersQueue WHERE guid = :guid LIMIT 1")
    fun getOfficerColId(guid: String): Int

    @Query("Update IcbOfficersQueue SET icbId = :newIcbId WHERE pId =:pId ")
    fun updateIcbId(
        newIcbId: Int,
        pId: Int
    )

    @Query("Select * FROM IcbOfficersQueue WHERE pId= :pId ")
    fun getOverviewDataFromColId(pId: Int): IcbOfficersQueue

    @Query("DELETE FROM IcbOfficersQueue WHERE pId = :pId")
    fun deleteOfficerDataFromPId(pId: Int)

    /**
     * Matches the icbId stored now, so rows already moved by updateIcbId are found under their new
     * id.
     */
    @Query("DELETE FROM IcbOfficersQueue WHERE icbId = :icbId")
    fun deleteOfficerDataOfIcb(icbId: Int)

}
