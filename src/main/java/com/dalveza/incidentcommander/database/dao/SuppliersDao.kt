/*
 * Room access for supplier data: it writes SuppliersResponse rows singly or in bulk, along with
 * Contact and Num records. It clears the suppliers and phone tables, and reads suppliers either by
 * supply group or all ordered by resourceId. Each insert here replaces a row whose primary key
 * already exists.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Contact
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse

@Dao
interface SuppliersDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSuppliersRecord(supplier: List<SuppliersResponse>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSuppliersContactRecord(supplierContact: Contact)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPhoneRecord(station: Num)

    /**
     * Empties the entire suppliers table, not a subset.
     */
    @Query("Delete from suppliers")
    fun deleteSupplierContactRecord()

    @Query("Delete from phone")
    fun deletePhoneRecord()

    /**
     * Matches on supplyGroupId; an unknown id gives an empty list.
     */
    @Query("Select * from suppliers where supplyGroupId = :supplierTeamId")
    fun getSupplierContactsMembers(supplierTeamId : Int): List<SuppliersResponse>


    @Query("Select * from suppliers order by resourceId")
    fun getAllSupplierInfo(): List<SuppliersResponse>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSupplierResponse(supplierRes: SuppliersResponse)
}
