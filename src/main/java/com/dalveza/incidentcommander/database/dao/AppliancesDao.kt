/*
 * Reads and writes tbl_appliances. Lists are inserted in bulk; rows are deleted by appId or all at
 * once; single rows and lists are looked up by stationId, Id or appId.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.AppliancesResponse

@Dao
interface AppliancesDao {

      /**
       * REPLACE deletes any row that clashes on a unique key and inserts the new one, so
       * re-inserting a refreshed list overwrites the stored values.
       */
      @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertApplianceRecord(station: List<AppliancesResponse>)

    @Query("DELETE FROM tbl_appliances")
    fun deleteAllAppliances()

    @Query("Delete FROM tbl_appliances WHERE appId = :pId")
    fun deleteApplianceDataFromPId(pId: Int)

    @Query("Select * FROM tbl_appliances WHERE stationId = :stationId")
    fun getAppliancesForStationId(stationId: Int): List<AppliancesResponse>

    @Query("Select * FROM tbl_appliances WHERE Id = :applianceId LIMIT 1")
    fun getApplianceName(applianceId: Int): String


    /**
     * Returns null when no row has that appId.
     */
    @Query("Select * FROM tbl_appliances WHERE appId = :pId LIMIT 1")
    fun getApplianceDataFromColId(pId: Int):AppliancesResponse?

}
