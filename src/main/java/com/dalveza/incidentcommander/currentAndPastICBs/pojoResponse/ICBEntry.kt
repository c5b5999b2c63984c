/*
 * Gson model for one ICB entry whose keys map through SerializedName. Only user is var, so it
 * alone can change after parsing.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse

import com.google.gson.annotations.SerializedName

data class ICBEntry(
        @SerializedName("Id") val id:Int,
        @SerializedName("Message") val message:String,
        @SerializedName("OldValue") val oldValue:String,
        @SerializedName("Photo") val photo:Int,
        @SerializedName("Status") val status:Int,
        @SerializedName("Timestamp") val timestamp:String,
        @SerializedName("User") var user:String
)
