/*
 * Maps each (step, appliance association) pair to a deferred resource post that emits the
 * association's colId, or fails on an error status. The uploader and step row given here are
 * shared by every pair, and that step row supplies the incident id.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import android.annotation.SuppressLint
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociation
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import io.reactivex.Observable
import io.reactivex.functions.Function

@SuppressLint("SimpleDateFormat", "CheckResult")
class ApplianceResourceMapper(
    val uploader: DMUploadImpl,
    val stepData: IcbSteps
) : Function<Pair<IcbSteps, IcbApplianceAssociation>, Observable<Int?>> {

    override fun apply(pairStepAndAppliance: Pair<IcbSteps, IcbApplianceAssociation>): Observable<Int?> {
        val aideData = pairStepAndAppliance.second
        val stepData = pairStepAndAppliance.first
        return Observable.defer(ApplianceResourceDeferred(
            mapper = this,
            data = aideData,
            steps = stepData
        ))
    }
}
