/*
 * Inserts one SocialResponse row with REPLACE, so a row clashing on a key is overwritten by the
 * new one.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SocialResponse

@Dao
interface SocialDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSocialRecord(station: SocialResponse)

}
