/*
 * Room access to the teams table: single-team inserts, team priority inserts, a full clear, a team
 * list sorted by name and a lookup by id.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Team
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.TeamPriority

@Dao
interface TeamsDao {
    /**
     * REPLACE overwrites the stored team with the same primary key rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTeamsRecord(team: Team)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTeamPriority(teamPriority: TeamPriority)

    @Query("Delete from teams")
    fun deleteTeamRecord()

    @Query("Select * from teams order by teamName")
    fun getAllTeams(): List<Team>

    @Query("Select * from teams where id = :teamId")
    fun getTeamById(teamId: Int): Team
}
