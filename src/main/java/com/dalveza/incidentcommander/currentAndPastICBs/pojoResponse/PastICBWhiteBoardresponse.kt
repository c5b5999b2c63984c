/*
 * Pairs a past ICB's whiteboard with its summary, read by Gson from one response.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse

import com.google.gson.annotations.SerializedName

data class PastICBWhiteBoardresponse(
    var icb: WhiteBoardResponse,
    @SerializedName("ICBSummary") var iCBSummary: ICBSummaryResponse


    )
