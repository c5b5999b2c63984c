package com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse

/**
 * All three values are required at construction and cannot be reassigned afterwards.
 */
data class Logon(
    val Email: String,
    val Id: Int,
    val Name: String
)
