/*
 * Stores the tbl_fireservice_staff list and tracks each person's Inattendance value. Inserts use
 * REPLACE. Queries filter by station, by FssId and by attendance. Updates set the value for one
 * FssId or reset a batch to NULL.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse

@Dao
interface FireServiceStaffDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFireServiceStaffRecord(station: List<FireServiceStaffResponse>)

    @Query("Select * FROM tbl_fireservice_staff")
    fun getAllFireServiceStaff(): List<FireServiceStaffResponse>

    @Query("Select * FROM tbl_fireservice_staff where fssId IN (:id)")
    fun getAllFireServiceStaffN(id: List<Int>): List<FireServiceStaffResponse>

    /**
     * Inattendance = 0 excludes rows holding 1 and rows holding NULL, because a comparison with
     * NULL never matches.
     */
    @Query("Select * FROM tbl_fireservice_staff WHERE StationId = :stationId AND Inattendance = 0")
    fun getFireServiceStaffByStationID(stationId: Int): List<FireServiceStaffResponse>

    @Query("Select * FROM tbl_fireservice_staff WHERE stationId = :id LIMIT 1")
    fun getFireServiceStaffData(id: Int): FireServiceStaffResponse

    @Query("Select Name FROM tbl_fireservice_staff WHERE FssId = :id LIMIT 1")
    fun getRidersName(id: Int): String

    @Query("Select InAttendance FROM tbl_fireservice_staff WHERE FssId = :id LIMIT 1")
    fun fireServiceStaffInAttendance(id: Int): Boolean

    @Query("UPDATE tbl_fireservice_staff SET Inattendance = :inattendance WHERE FssId = :id")
    fun UpdateFireStaffInAttendance(id: Int, inattendance: Boolean)

    /**
     * Only rows whose current value equals inAttendance are reset. For example, passing false
     * leaves rows marked true unchanged.
     */
    @Query("UPDATE tbl_fireservice_staff SET Inattendance = NULL WHERE FssId IN(:ids) AND Inattendance = :inAttendance")
    fun removeFireStaffInAttendance(ids: List<Int>, inAttendance: Boolean)

    /**
     * Room expands each list into its own IN list. Rows with a NULL Inattendance drop out because
     * NULL != 1 is not true. An empty fssId list makes NOT IN () true for every row in SQLite.
     */
    @Query("Select * FROM tbl_fireservice_staff WHERE Inattendance != 1 AND FssId NOT IN (:fssId) AND StationId IN (:stationIds)")
    fun getAvailableFireServiceStaff(fssId:List<Int>, stationIds: List<Int>) :List<FireServiceStaffResponse>

    /**
     * DESC puts 1 before 0, and SQLite sorts NULL lowest, so rows with a NULL value come last.
     */
    @Query("Select * FROM tbl_fireservice_staff WHERE StationId = :stationId ORDER BY InAttendance DESC")
    fun getFireServiceAvailableStaff(stationId: Int): List<FireServiceStaffResponse>

    @Query("DELETE FROM tbl_fireservice_staff")
    fun deleteFireServiceStaff()


}
