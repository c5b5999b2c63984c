package com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse

/**
 * Both the whiteboard and its summary are required and non-null.
 */
data class PastICBWhiteBoardresponse(
    var icb: WhiteBoardResponse,
    var ICBSummary: ICBSummaryResponse


    )
