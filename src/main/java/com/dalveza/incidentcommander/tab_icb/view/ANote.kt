/*
 * Edits a note and returns it to the caller. When launched with the isChecklist extra, it loads
 * the event entry's existing note text straight from the database into the input, and also asks
 * the view model for that note, which the observer stores in existNote. Saving puts the text, and
 * for checklist notes the ids, into the result intent. It then calls updateNote with existNote and
 * createNote with a new current note. Cancel finishes without setting a result, so the caller sees
 * RESULT_CANCELED.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ABaseICR
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.Note
import com.dalveza.incidentcommander.tab_contacts.view_model.VMCheckList
import com.dalveza.incidentcommander.tab_contacts.view_model.VMChecklistImpl
import com.dalveza.incidentcommander.utils.CommonUtils

class ANote : ABaseICR() {
    /**
     * Gates reading the ids, prefilling the text, and the database writes on save.
     */
    private var isChecklistNote = false
    private var eventId: Int = 0

    lateinit var viewModel: VMCheckList

    private lateinit var icrPrefs: ICRPrefManager
    private var isICBDetails = false
    private var entryHasNotes = false
    /**
     * Starts as an empty Note and is replaced when the live data emits; a save before that passes
     * this empty Note to updateNote.
     */
    var existNote: Note = Note()

    private lateinit var db: ICRDb

    private var noteInput: EditText? = null

    /**
     * Stays 0 for non-checklist notes and becomes -1 when a checklist launch lacks the extra.
     */
    private var entryId: Int = 0
    private var scriptId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note)

        viewModel = ViewModelProviders.of(this).get(VMChecklistImpl::class.java)

        noteInput = findViewById(R.id.noteTextInput)

        icrPrefs = ICRPrefManager(this)
        // Throws if getICRDb returns null.
        db = ICRDb.getICRDb(this)!!

        isChecklistNote = intent.getBooleanExtra("isChecklist", false)
        isICBDetails = intent.getBooleanExtra("isICB", false)

        if (isChecklistNote) {
            entryId = intent.getIntExtra("entryId", -1)

            eventId = intent.getIntExtra("eventId", -1)

            scriptId = intent.getIntExtra("scriptId", -1)

            // getChecklistNote runs its DAO queries on the calling thread.
            noteInput!!.setText(getChecklistNote())
        }

        // Also runs for non-checklist notes, where both ids are 0.
        viewModel.getNoteFor(entryId,eventId)
        observeViewModel()

        val noteSaveBtn: Button = findViewById(R.id.noteSaveBtn)
        val noteCancelBtn: Button = findViewById(R.id.noteCancelBtn)



        noteSaveBtn.setOnClickListener { noteBtnsClick() }
        noteCancelBtn.setOnClickListener { finish() }
    }

    private fun getChecklistNote(): String? {

        // This query only decides which log line is written; the note text comes from the next
        // query.
        if (!db.noteDao().containsChecklistNote(eventId, entryId).isEmpty()) {
            Log.v("NOTE", "note found")

        } else {
            Log.v("NOTE", " no note found: $eventId - $entryId")
        }

        val note = db.noteDao().getChecklistNote(eventId, entryId)

        Log.v("NOTE", "note: $note")

        return note
    }

    private fun observeViewModel() {
        viewModel.liveGetNoteFor().observe(this, object : Observer<Note> {

            override fun onChanged(t: Note?) {
                // Throws if the live data emits null.
                existNote = t!!
                if (t.noteText != null) entryHasNotes = true
            }

        })
    }

    fun noteBtnsClick() {

        // Read once at click time, so the result and the new note carry the same text.
        var noteTxt = noteInput!!.text.toString()
        var timeAdded = CommonUtils.getTime()

        val resultData = Intent()

        resultData.putExtra("noteTxt", noteTxt)
        if (isChecklistNote) {
            resultData.putExtra("entryId", entryId)

            resultData.putExtra("eventId", eventId)
            resultData.putExtra("scriptId", scriptId)
            // Always true for checklist notes, even when the text is empty.
            resultData.putExtra("hasNoteAdded", true)

            // Called before createNote in this method; the note from the observer is passed in as
            // it stands.
            viewModel.updateNote(existNote,eventId,entryId)


            val noteToSave = Note()
            noteToSave.noteText = noteTxt
            noteToSave.eventId = eventId
            noteToSave.evtEntryId = entryId
            // The new note is marked current and gets a fresh time and GUID.
            noteToSave.hasCurrent = 1
            noteToSave.time = CommonUtils.getTime()
            noteToSave.guid = CommonUtils.getGUID()

            viewModel.createNote(noteToSave)

        }



        // The result must be set before finishing for the caller to receive it.
        setResult(Activity.RESULT_OK, resultData)
        super.finish()


    }


}
