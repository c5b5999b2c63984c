/*
 * Builds the upload of one tactical goal: given a step record and goal queue row, it returns an
 * Observable that posts the goal's fields as strings with its time and guid, then updates the step
 * table on success and emits the row's colId. The ICB id sent comes from the constructor's
 * stepData, while the table update uses the pair's first element.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbSteps
import com.dalveza.incidentcommander.database.pojo.IcbTacticalGoalsQueue

import io.reactivex.Observable
import io.reactivex.functions.Function

class PostTacticalGoalFunction(private val impl: DMUploadImpl,private val stepData:IcbSteps):Function<Pair<IcbSteps, IcbTacticalGoalsQueue>, Observable<Int>> {
    override fun apply(pairStepAndTactGoal: Pair<IcbSteps, IcbTacticalGoalsQueue>): Observable<Int> {
        val step = pairStepAndTactGoal.second
        val steps:IcbSteps = pairStepAndTactGoal.first
        // Deferring reads the credentials and sends the request only at subscription, so each
        // resubscription, such as a retry, sends it again.
        return Observable.defer {
            // A null email, auth code or ventilation throws inside defer, so it reaches the
            // subscriber as an error instead of escaping apply.
            impl.asyncApi.postTacticalGoal(impl.prefManager.getEmail()!!,
                    impl.prefManager.getAuthCode()!!,
                    stepData.serverIcbId_1,
                    step.ventilation!!.toString(),
                    step.containFire.toString(),
                    step.primarySearch.toString(),
                    step.secondarySearch.toString(),
                    step.innerCordon.toString(),
                    step.outerCordon.toString(),
                    step.envirommental.toString(),
                    step.riskUpdate.toString(),
                    step.salvage.toString(),
                    step.fireInvestigation.toString(),
                    step.adequateFiresources.toString(),
                    step.chemData.toString(),
                    step.decontamination.toString(),
                    step.tracticalPlan.toString(),
                    step.otherAgencies.toString(),
                    step.time,step.guid).map {
                // Runs only after a successful reply, then emits the goal queue row's colId.
                if (!it.isSuccessful) throw retrofit2.HttpException(it)
                impl.updateStepTable(steps)
                step.colId
            }

        }
    }
}
