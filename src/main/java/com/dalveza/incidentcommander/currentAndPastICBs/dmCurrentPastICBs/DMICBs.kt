/*
 * Defines what a data source for current and past ICBs must supply. The list methods take
 * credentials and return plain ICB lists, not the raw ICBResponse. The whiteboard methods take
 * only an id, so an implementation must get credentials itself. fetchDisplayData turns a
 * WhiteBoardResponse into display data.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.dmCurrentPastICBs

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICB
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.PastICBWhiteBoardresponse
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardDisplayData
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardResponse
import io.reactivex.Observable

abstract class DMICBs{
    abstract fun getCurrentICB(email:String,authcode:String): Observable<List<ICB>>
    abstract fun getPastICBs(email:String,authcode:String): Observable<List<ICB>>
    abstract fun getWhiteBoardForICB(icbId:Int): Observable<WhiteBoardResponse>
    abstract fun getWhiteBoardForPastICB(icbId:Int):Observable<PastICBWhiteBoardresponse>
    /**
     * Its input is what getWhiteBoardForICB emits, so it can be chained after that call.
     */
    abstract fun fetchDisplayData(it:WhiteBoardResponse): Observable<WhiteBoardDisplayData>

}
