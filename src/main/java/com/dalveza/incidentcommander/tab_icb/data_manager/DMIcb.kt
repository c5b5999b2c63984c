/*
 * Declares ICB lifecycle operations: inserting, stopping and checking whether an ICB is running,
 * plus five change methods that each emit a Boolean. Only isAnyICBRunning returns synchronously,
 * as a Long.
 */
package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbQueue

import io.reactivex.Observable

interface DMIcb {

    fun inserticb(icbQueue: IcbQueue): Observable<Unit>

    fun stopicb(icbQueue: IcbQueue): Observable<Unit>

    fun isAnyICBRunning(): Long

    fun checkIcbRunning(): Observable<Boolean>

    fun changeOverView(): Observable<Boolean>

    fun changeAideMemoire(): Observable<Boolean>

    fun changeTacticalGoal(): Observable<Boolean>

    fun changeAppliance(): Observable<Boolean>

    fun changeOfficers(): Observable<Boolean>
}
