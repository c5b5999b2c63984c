/*
 * Serves contact data from tbl_contacts and the tables joined to it. Contacts are stored in bulk.
 * Reads return single contacts, a contact's phone numbers by contactId, and a team's members
 * ranked by priority.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ContactsResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.TeamPriority

@Dao
interface ContactsDao {

    /**
     * IGNORE keeps the stored row when a new one clashes on a key. For updated values to be
     * stored, the old rows must first be removed, for example with deleteContact.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertContactsRecord(contactsResponse: List<ContactsResponse>)


    @Query("Select * from tbl_contacts where type IN ('S') AND name Like '([A-Za-z] || ',%)'  Order by case when name like '([A-Za-z] || '%)' then name else null end,name ASC")
    fun getAllContacts(): List<SuppliersResponse>

    @Query("SELECT * FROM tbl_phoneList where contactId = :id")
    fun getPhoneNumbers(id: Int): List<Num>

    /**
     * Returns null when no contact has this id.
     */
    @Query("Select * from tbl_contacts where  id = :contactId Limit 1")
    fun getContactById(contactId: Int): SuppliersResponse?

    @Query("DELETE FROM tbl_contacts")
    fun deleteContact()

    @Query("Select * from tbl_teamPriority where teamId = :teamId")
    fun getTeamPriorityByTeamId(teamId:Int) : List<TeamPriority>

    /**
     * Joins staff to tbl_teamPriority on fssId and orders by priority ascending, so a member with
     * priority 1 comes before one with priority 2. The inner join leaves out staff who have no
     * priority row for the team.
     */
    @Query("Select * from tbl_fireservice_staff inner join tbl_teamPriority on tbl_fireservice_staff.fssId = tbl_teamPriority.fssId where teamId = :teamId order by priority")
    fun getTeamMembersWithPriority(teamId: Int) : List<StaffResponse>



}
