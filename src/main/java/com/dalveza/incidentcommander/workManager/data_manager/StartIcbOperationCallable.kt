/*
 * Starts an ICB operation on the server for one queued event and reads icbId from the JSON reply.
 * It saves that id into the queue row, and also into preferences unless the incident is stopped.
 * The request is built when call() runs, and the parsing and saving run for each response.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbQueue

import io.reactivex.Observable

import java.util.concurrent.Callable

import org.json.JSONObject

class StartIcbOperationCallable(private val impl: DMUploadImpl,private val icbEvent:IcbQueue) : Callable<Observable<Int>>{
    override fun call(): Observable<Int> {
        return impl.asyncApi.startICBOperation(
                impl.prefManager.getEmail()!!,impl.prefManager.getAuthCode()!!,
                icbEvent.location,
                icbEvent.timeOfCall,icbEvent.timeOfCall,icbEvent.stationID,
                icbEvent.incidentCommanderId,icbEvent.timeOfCall,icbEvent.Guid).map { response->
                // -1 when the server reply carries no icbId
                var icbIdFromServer=-1
                // The body stream can be read only once, so it is consumed here.
                val result = JSONObject(response.body()?.string())
                if (result.has("icbId")){
                    icbIdFromServer=result.getInt("icbId")
                    // The row as it is now: a stop saved meanwhile is kept.
                    val icbNow = impl.db?.IcbQueueDao()?.getCurrentIcbDetails(icbEvent.colId) ?: icbEvent
                    icbNow.serverIcbId=icbIdFromServer
                    icbNow.isSync=true
                    // For example, a reply of {"icbId": 42} for a running incident stores 42 in
                    // the row and in preferences, then emits 42. A stopped incident updates only
                    // the row.
                    if (!icbNow.isStopped) impl.prefManager.setServerICBId(icbIdFromServer.toLong())
                    impl.db?.IcbQueueDao()?.updateicb(icbNow)
                }

                icbIdFromServer
        }
    }
}
