/*
 * Keeps aide-memoire rows per incident. Rows are inserted with REPLACE and located by guid to get
 * their pId. Their icbId can be rewritten, and they are read or deleted by pId. The newest row of
 * an icbId can be fetched, and all rows of an icbId deleted together.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.database.pojo.IcbAideMemoireQueue

@Dao
interface IcbAideMemoireQueueDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAideMemoire(icbAideMemoire: IcbAideMemoireQueue)

    @Query("Select pId FROM IcbAideMemoireQueue WHERE guid = :guid LIMIT 1")
    fun getAideMemorieId(guid: String): Int

    /**
     * Changes only the row with this pId, normally one just found through getAideMemorieId.
     */
    @Query("Update IcbAideMemoireQueue SET icbId = :newIcbId WHERE pId =:pId ")
    fun updateIcbId(
        newIcbId: Int,
        pId: Int
    )

    @Query("Select * FROM IcbAideMemoireQueue WHERE pId= :pId ")
    fun getAideMemorieDataFromColId(pId: Int): IcbAideMemoireQueue

    @Query("DELETE FROM IcbAideMemoireQueue where pId = :pId ")
    fun deleteAideMemorieDataFromPId(pId: Int)

    /**
     * "Latest" means the highest pId for this icbId.
     */
    @Query("SELECT * FROM IcbAideMemoireQueue WHERE icbId = :icbId ORDER BY pId DESC LIMIT 1")
    fun getLatestAideMemorieSave(icbId: Long): IcbAideMemoireQueue

    /**
     * Matches the icbId stored now, so rows already moved by updateIcbId are found under their new
     * id.
     */
    @Query("DELETE FROM IcbAideMemoireQueue WHERE icbId = :icbId")
    fun deleteAideMemorieDataOfIcb(icbId: Int)

}
