/*
 * Keeps photo rows per incident. Rows are inserted with REPLACE and located by guid to get their
 * pId. Their icbId can be rewritten, and they are read or deleted by pId. The newest row of an
 * icbId can be fetched, and all rows of an icbId deleted together.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.database.pojo.IcbPhotoQueue

@Dao
interface PhotoQueueDao {

    /**
     * Latest is chosen by the id column, while the other methods key on pId.
     */
    @Query("Select * from IcbPhotoQueue where icbId = :icbId ORDER BY id DESC LIMIT 1")
    fun getLatestPhotoSave(icbId: Long): IcbPhotoQueue?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIcbPhotoQueueRow(photo: IcbPhotoQueue)

    @Query("Select pId FROM IcbPhotoQueue WHERE guid = :guid LIMIT 1")
    fun getPhotoId(guid: String): Int

    @Query("Update IcbPhotoQueue SET icbId = :newIcbId WHERE pId =:pId ")
    fun updateIcbId(
        newIcbId: Int,
        pId: Int
    )

    @Query("Select * FROM IcbPhotoQueue WHERE pId= :pId ")
    fun getImageDataFromColId(pId: Int): IcbPhotoQueue

    @Query("DELETE FROM IcbPhotoQueue WHERE pId = :pId")
    fun deletePhotoDataFromPId(pId: Int)

    /**
     * Matches the icbId stored now, so rows already moved by updateIcbId are found under their new
     * id.
     */
    @Query("DELETE FROM IcbPhotoQueue WHERE icbId = :icbId")
    fun deletePhotoDataOfIcb(icbId: Int)

}
