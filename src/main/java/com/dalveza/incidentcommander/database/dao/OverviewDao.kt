/*
 * Keeps overview rows per incident. Rows are inserted with REPLACE, which returns the rowid, and
 * located by guid to get their pId. Their icbId can be rewritten, and they are read or deleted by
 * pId. The newest row of an icbId can be fetched, and all rows of an icbId deleted together.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.database.pojo.IcbOverviewQueue

@Dao
interface OverviewDao {

    /**
     * Latest is chosen by the id column, while the lookups and deletes below use pId.
     */
    @Query("Select * from IcbOverviewQueue where ICBId = :icbId ORDER BY id DESC LIMIT 1")
    fun getLatestOverviewSave(icbId: Long): IcbOverviewQueue?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOverView(overviewQueue: IcbOverviewQueue):Long

    @Query("Select pId FROM IcbOverviewQueue WHERE guid = :guid LIMIT 1")
    fun getOverviewColId(guid: String): Int

    @Query("Update IcbOverviewQueue SET icbId = :newIcbId WHERE pId =:pId ")
    fun updateIcbId(
        newIcbId: Int,
        pId: Int
    )

    @Query("Select * FROM IcbOverviewQueue WHERE pId= :pId ")
    fun getOverviewDataFromColId(pId: Int): IcbOverviewQueue?

    @Query("DELETE FROM IcbOverviewQueue WHERE pId = :pId")
    fun deleteOverViewDataFromPId(pId: Int)

    /**
     * Matches the icbId stored now, so rows already moved by updateIcbId are found under their new
     * id.
     */
    @Query("DELETE FROM IcbOverviewQueue WHERE icbId = :icbId")
    fun deleteOverViewDataOfIcb(icbId: Int)

}
