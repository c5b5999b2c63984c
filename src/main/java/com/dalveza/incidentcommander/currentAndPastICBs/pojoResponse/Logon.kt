/*
 * Holds a logged-on user's email, id and name as Gson reads them from JSON.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse

import com.google.gson.annotations.SerializedName

data class Logon(
    @SerializedName("Email") val email: String,
    @SerializedName("Id") val id: Int,
    @SerializedName("Name") val name: String
)
