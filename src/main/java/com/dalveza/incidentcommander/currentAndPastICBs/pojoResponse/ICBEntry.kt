package com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse

/**
 * Only User is var; every other field is fixed after construction.
 */
data class ICBEntry(
        val Id:Int,
        val Message:String,
        val OldValue:String,
        val Photo:Int,
        val Status:Int,
        val Timestamp:String,
        var User:String
)
