/*
 * Room data access for the staff_contacts table: bulk-inserts staff rows and single Num records,
 * clears the table, lists staff sorted by surname and looks up one display name.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse

@Dao
interface StaffDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStaffRecord(staff: List<StaffResponse>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStaffPhoneRecord(phone: Num)


    @Query("Delete from staff_contacts")
    fun deleteStaffContacts()

    @Query("Select * from staff_contacts Order by lastName")
    fun getAllStaffByLastName(): List<StaffResponse>

    /**
     * Builds "lastName firstName" in SQL, so lastName "X" and firstName "Y" give "X Y". It returns
     * null when no staffId matches.
     */
    @Query("Select (lastName || ' ' || firstName) as incidentCommander from staff_contacts where staffId = :id")
    fun getStaffName(id: Int): String?
}
