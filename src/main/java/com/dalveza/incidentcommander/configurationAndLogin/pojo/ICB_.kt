/*
 * Gson model for one entry of the ICBs array, mapping the JSON keys Id, Station and Location onto
 * an integer id and two strings.
 */
package com.dalveza.incidentcommander.configurationAndLogin.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ICB_(

	@SerializedName("Id")
	@Expose
	val id: Int,

	@SerializedName("Station")
	@Expose
	val station: String,

	@SerializedName("Location")
	@Expose
	val location: String
)
