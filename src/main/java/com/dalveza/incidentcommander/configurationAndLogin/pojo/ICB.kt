/*
 * Gson model whose ICBs JSON array deserializes into a list of ICB_ entries.
 */
package com.dalveza.incidentcommander.configurationAndLogin.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ICB(
	@SerializedName("ICBs")
	@Expose
	val iCBs: List<ICB_>)
