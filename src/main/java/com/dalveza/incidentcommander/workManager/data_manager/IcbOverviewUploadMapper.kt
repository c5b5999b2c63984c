/*
 * Turns a (step, queued overview) pair into one deferred post of the incident overview: station,
 * incident type, location, commander, support officer and level, stamped with time and Guid. The
 * server ICB id is taken from the constructor's stepData, not from the pair's step.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbOverviewQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.Pair

internal class IcbOverviewUploadMapper(private val uploader:DMUploadImpl,
                                       private val stepData:IcbSteps):Function<Pair<IcbSteps, IcbOverviewQueue?>,Observable<Int>>{

    @Throws(Exception::class)
    override fun apply(pairStepAndOverview: Pair<IcbSteps, IcbOverviewQueue?>): Observable<Int>? {
        val detail = pairStepAndOverview.second
        val step=pairStepAndOverview.first
        // Deferring keeps the !! checks and the network call out of apply, so they run on each
        // subscription and any null shows up as a stream error.
        return Observable.defer {
            with(uploader){
                // stationID, time and Guid must be non-null. The other fields are sent unchecked.
                asyncApi.postIcbOverview(prefManager.getEmail()!!,
                        prefManager.getAuthCode()!!,
                        stepData.serverIcbId_1,
                        detail?.stationID!!,
                        detail.incidenttypeID,
                        detail.location,
                        detail.commanderID,
                        detail.supportOfficerID,
                        detail.level,
                        detail.time!!,
                        detail.Guid!!)
                        .map {
                            // The step is updated only once the post succeeds. colId then
                            // identifies the queue row that was sent.
                            if (!it.isSuccessful) throw retrofit2.HttpException(it)
                            updateStepTable(step)
                            detail.colId
                        }
            }

        }
    }
}
