/*
 * Uploads a note's text as multipart to the server. It emits the server id for the note, or -1. A
 * note lacking an event entry id or event id is never sent. It is flagged in the local database as
 * having a sync issue instead. For other notes, the response body is parsed as JSON. The note is
 * marked synced only when the response carries an id.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.database.pojo.Note

import io.reactivex.Observable
import io.reactivex.functions.Function

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

internal class UploadNoteDetailApiMapper(private val impl: DMUploadImpl) : Function<Note?, Observable<Int>> {
    @Throws(Exception::class)
    override fun apply(note1: Note): Observable<Int> {
        // Zero in either id sends the note down the local-only branch. For example, eventId 0
        // flags the note and emits -1.
        return if (note1.evtEntryId == 0 || note1.eventId == 0) Observable.just<Note>(note1)
            .map<Int>({ note: Note ->
                impl.db?.noteDao()?.updateNoteSyncIssue(note.noteId)
                -1
            }) else Observable.defer<Response<ResponseBody>> {
            impl.asyncApi.updloadNoteDetailsAPI(
                impl.prefManager.getEmail()!!,
                impl.prefManager.getAuthCode()!!,
                note1.evtEntryId,
                note1.eventId,
                note1.time!!,
                note1.guid!!,
                impl.createMultipartBodyNew("note", note1.noteText!!)
            )
        }
            .map<Pair<Note, Response<ResponseBody>>> {

                // Keeps the note with its response so the next step can mark that note by noteId.
                Pair(note1, it)
            }
            .map<Int> { pair ->
                val body = pair.second.body()
                // string() consumes the response body, so it can only be read once here.
                val s = body?.string()
                // A body that is not valid JSON makes JSONObject throw, which reaches the
                // subscriber as an error.
                val jsonObject = JSONObject(s)
                var serverId = -1
                // {"id":42} emits 42 and marks the note synced. {} emits -1 and leaves the note's
                // sync state unchanged.
                if (jsonObject.has("id")) {
                    serverId = jsonObject.getInt("id")
                    impl.db?.noteDao()?.updateNoteSync(pair.first.noteId)
                }
                serverId
            }

    }
}
