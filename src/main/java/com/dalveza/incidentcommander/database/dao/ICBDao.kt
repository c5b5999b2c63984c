/*
 * Inserts one ICB row. IGNORE leaves an existing row that shares its key unchanged.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICB

@Dao
interface ICBDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOneIcbRecord(station: ICB)

}
