/*
 * Room access to the station_info table: bulk inserts that replace on conflict, a full clear, a
 * list of all rows in no set order, and a prefix lookup by companyOrgId.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse

@Dao
interface StationInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStationRecord(station: List<StationResponse>)

    @Query("Delete from station_info")
    fun deleteStationData()

    @Query("Select * from station_info")
    fun getStationList(): List<StationResponse>

    /**
     * Returns null when no station has that companyOrgId.
     */
    @Query("Select prefix from station_info where companyOrgId = :id")
    fun getStationName(id: Int): String?
}
