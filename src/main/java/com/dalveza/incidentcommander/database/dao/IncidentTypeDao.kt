/*
 * Stores the tbl_incident list in bulk with REPLACE. Reads it whole or by id, and clears it with a
 * single delete.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.IncidentTypeResponse

@Dao
interface IncidentTypeDao {

    /**
     * REPLACE overwrites any stored row that clashes on a key, so a re-sent list updates rows in
     * place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIncidentRecord(station: List<IncidentTypeResponse>)

    @Query("Select * FROM tbl_incident")
    fun getAllIncidentType(): List<IncidentTypeResponse>

    @Query("Select * FROM tbl_incident WHERE id = :id")
    fun getIncidentName(id: Int): String?

    @Query("DELETE FROM tbl_incident")
    fun deleteIncidentType()
}
