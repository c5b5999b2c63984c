/*
 * Reads contacts, teams, phone numbers and team priorities from the local ICRDb database through
 * its two DAOs, which are obtained once at construction from the application context. Each
 * Observable method runs its DAO query as soon as it is called and wraps the finished result with
 * Observable.just. So the query runs on the calling thread when the method is called, not when the
 * Observable is subscribed. getTeamPriorityByTeamId skips the wrapper and returns its list
 * directly.
 */
package com.dalveza.incidentcommander.tab_contacts.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Team
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.TeamPriority
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.dao.ContactsDao
import com.dalveza.incidentcommander.database.dao.TeamsDao
import com.dalveza.incidentcommander.main_base.ICRApplication
import io.reactivex.Observable

class DMContactsImpl : DMContacts{
    private var db: ICRDb? = null

    var contactsDao: ContactsDao? = null
    var teamsDao : TeamsDao? = null

    /**
     * Safe calls leave both DAOs null when db is null, and every query method below then passes
     * that null on.
     */
    init {
        db = ICRDb.getICRDb(ICRApplication.applicationContext())
        contactsDao = db?.contactsDao()
        teamsDao = db?.teamsDao()
    }

    override fun getContactById(contactId: Int): Observable<SuppliersResponse> {
        return Observable.just(contactsDao?.getContactById(contactId))
    }

    override fun getAllContacts(): Observable<List<SuppliersResponse>> {
        return Observable.just(contactsDao?.getAllContacts())
    }

    override fun getAllTeams(): Observable<List<Team>> {
        return Observable.just(teamsDao?.getAllTeams())
    }

    override fun getTeamsById(teamId: Int): Observable<Team> {
        return Observable.just(teamsDao?.getTeamById(teamId))
    }

    override fun getPhoneDetailsById(contactId: Int): Observable<List<Num>> {
        return Observable.just(contactsDao?.getPhoneNumbers(contactId))
    }


    /**
     * This is the only synchronous method. The !! throws a NullPointerException when the DAO or
     * its result is null, instead of returning null.
     */
    override fun getTeamPriorityByTeamId(teamId: Int): List<TeamPriority> {
        return contactsDao?.getTeamPriorityByTeamId(teamId)!!
    }

    override fun getTeamMembersWithPriority(teamId: Int): Observable<List<StaffResponse>> {
        return Observable.just(contactsDao?.getTeamMembersWithPriority(teamId))

    }

}
