/*
 * Writes one Login row at a time through Room, replacing any row with the same primary key.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Login

@Dao
interface UserLoginsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserLoginRecord(login: Login)
}
