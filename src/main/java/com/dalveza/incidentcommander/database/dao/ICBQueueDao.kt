package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dalveza.incidentcommander.database.pojo.IcbQueue

@Dao
interface ICBQueueDao {

    /**
     * Returns the SQLite rowid of the inserted row. REPLACE first removes any row with the same
     * key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun inserticb(icbqueue: IcbQueue):Long

    /**
     * Matches the row by primary key. REPLACE resolves a unique-constraint clash by deleting the
     * other row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateicb(icbqueue: IcbQueue)

    // Get Single ICB that is Executed
    @Query("Select * from IcbQueue where isExecuted = 1 Limit 1")
    fun isIcbExecuted(): IcbQueue?

    // Get Single ICB that is Executed
    @Query("Select * from IcbQueue where isExecuted != 0")
    fun getIcbExecutedData(): IcbQueue?

    // Get Single ICB that is to be stopped
    @Query("Select * from IcbQueue where isExecuted IS NULL OR isExecuted = 0 Limit 1")
    fun getIcbToStop(): IcbQueue?

    // Get the current ICB row for the given icbId
    @Query("Select * from IcbQueue where  icbId = :icbId AND isExecuted IN (0,1)")
    fun getCurrentIcbPId(icbId: Int) : Int

    // Get the current ICB details for the given icbId
    @Query("Select * from IcbQueue where icbId = :icbId AND isExecuted IN (0,1)")
    fun getCurrentIcbDetails(icbId: Int): IcbQueue?

    // Delete a single ICB from the queue
    @Query("DELETE FROM IcbQueue where pId = :pId")
    fun deleteIcbFromQueue(pId: Int): Int

}
