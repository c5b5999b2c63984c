/*
 * Declares the dashboard's document download stream and a count of documents still waiting to be
 * downloaded.
 */
package com.dalveza.incidentcommander.dashboard.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document

import io.reactivex.Observable

interface DMMainTab {
    fun downloadDocuments(): Observable<Pair<Document,Boolean>>

    fun downloadDocSize(): Observable<Int>
}
