/*
 * Mutable note text tied to noteId, eventId and evtEntryId, with Int fields hasCurrent and
 * hasSync.
 */
package com.dalveza.incidentcommander.database.pojo

class Note {
    var noteId:Int = 0

    var noteText:String? = ""

    var eventId:Int = 0

    var evtEntryId:Int = 0

    var time:String? = ""

    var guid:String? = null

    var hasCurrent:Int = 0

    var hasSync:Int = 0
}
