/*
 * Declares the data contract for contacts: suppliers, teams, phone numbers and team members with
 * priority, each read exposed as an RxJava Observable.
 */
package com.dalveza.incidentcommander.tab_contacts.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Team
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.TeamPriority

import io.reactivex.Observable

interface DMContacts {

    fun getAllContacts(): Observable<List<SuppliersResponse>>

    fun getContactById(contactId: Int): Observable<SuppliersResponse>

    fun getAllTeams(): Observable<List<Team>>

    fun getTeamsById(teamId: Int): Observable<Team>

    fun getPhoneDetailsById(contactId: Int): Observable<List<Num>>

    fun getTeamMembersWithPriority(teamId: Int): Observable<List<StaffResponse>>

    /**
     * Unlike the other methods, this returns a plain list rather than an Observable, so the caller
     * receives the team priorities synchronously.
     */
    fun getTeamPriorityByTeamId(teamId: Int): List<TeamPriority>
}
