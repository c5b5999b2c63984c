/*
 * Turns a (step, queued officer assignment) pair into one deferred post of the command-role
 * assignments, and emits the queue row's coldId once the server accepts it. The server ICB id
 * always comes from the stepData given at construction, while the step that updateStepTable marks
 * comes from the pair. Email and auth code are read from the uploader's prefManager only when the
 * deferred body runs.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbOfficersQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.Pair

internal class IcbOfficersUploadMapper(private val uploader: DMUploadImpl,
                                       private val stepData:IcbSteps):Function<Pair<IcbSteps, IcbOfficersQueue?>,Observable<Int>>{
    @Throws(Exception::class)
    override fun apply(pairStepAndOfficers: Pair<IcbSteps, IcbOfficersQueue?>): Observable<Int>? {
        val detail = pairStepAndOfficers.second
        val step=pairStepAndOfficers.first
        // Nothing inside runs until subscription, so a null detail, email or auth code becomes an
        // error on the returned Observable instead of a throw from apply.
        return Observable.defer {
            with(uploader){
                // Only incidentCommanderId, time and Guid go through !!. Every other officer id is
                // passed on without a null check.
                asyncApi.postIcbofficers(prefManager.getEmail()!!,
                        prefManager.getAuthCode()!!,
                        stepData.serverIcbId_1,
                        detail?.incidentCommanderId!!,
                        detail.operationsCommanderId,
                        detail.sectorCommanderId,
                        detail.sectorCommander2Id,
                        detail.sectorCommander3Id,
                        detail.sectorCommander4Id,
                        detail.commandSupportOfficerId,
                        detail.safetyOfficerId,
                        detail.communicationsOfficerId,
                        detail.waterOfficerId,
                        detail.baOfficerId,
                        detail.hazmatOfficerId,
                        detail.deconOfficerId,
                        detail.holdingAreaOfficerId,
                        detail.foamOfficerId,
                        detail.pressOfficerId,
                        detail.baMainControlOfficerId,
                        detail.salvageOfficerId,
                        detail.equipmentOfficerId,
                        detail.fireInvestigationOfficerId,
                        detail.time!!,
                        detail.Guid!!)
                        .map {
                            // An error status throws before updateStepTable, so the step stays
                            // unmarked and no coldId is emitted.
                            if (!it.isSuccessful) throw retrofit2.HttpException(it)
                            updateStepTable(step)
                            detail.coldId
                        }
            }

        }
    }
}
