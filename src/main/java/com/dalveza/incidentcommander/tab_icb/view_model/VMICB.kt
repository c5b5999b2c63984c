/*
 * Shared contract for the ICB tab's ViewModel, covering the overview, appliance, officers,
 * tactical mode and goals, aide-memoire, camera, details and doc-contacts sections. Each section
 * has request methods (change, refresh, save) and accessors returning SingleLiveData<Boolean> for
 * the view to observe, all left to a subclass. The two concrete lambdas, save and
 * refreshFragments, turn a pager position from IcbFragments into the matching abstract call. This
 * lets a caller that only knows the current page index save or refresh it without branching
 * itself.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import androidx.lifecycle.ViewModel

import com.dalveza.incidentcommander.database.pojo.IcbQueue
import com.dalveza.incidentcommander.tab_icb.extensions.IcbFragments
import com.dalveza.incidentcommander.utils.SingleLiveData

abstract class VMICB: ViewModel(){


    /**
     * Change requests exist only for overview, appliance, officers, tactical goal and
     * aide-memoire, and neither lambda below reaches them; they are called directly.
     */
    abstract fun changeOverView()
    abstract fun changeAppliance()
    abstract fun changeOfficers()
    abstract fun changeTacticalGoal()
    abstract fun changeAideMemoire()
    abstract fun openCamera()
    abstract fun refreshOverView()
    abstract fun refreshAppliance()
    abstract fun refreshOfficers()
    abstract fun refreshCamera()
    abstract fun refreshTacticalModes()
    abstract fun refreshTacticalGoals()
    abstract fun refreshAideMemorie()
    abstract fun refreshDetails()
    abstract fun refreshDocContacts()

    /**
     * Each accessor returns the SingleLiveData a subclass supplies for that section, typed
     * Boolean; the value carries a flag rather than section data.
     */
    abstract fun liveChangeOverView(): SingleLiveData<Boolean>
    abstract fun liveChangeAppliance(): SingleLiveData<Boolean>
    abstract fun liveChangeOfficers(): SingleLiveData<Boolean>
    abstract fun liveChangeTacticalGoal(): SingleLiveData<Boolean>
    abstract fun liveChangeAideMemoire(): SingleLiveData<Boolean>
    abstract fun liveOpenCamera(): SingleLiveData<Boolean>
    abstract fun liveRefreshOverView(): SingleLiveData<Boolean>
    abstract fun liveRefreshAppliance(): SingleLiveData<Boolean>
    abstract fun liveRefreshOfficers(): SingleLiveData<Boolean>
    abstract fun liveRefreshTacticalModes(): SingleLiveData<Boolean>
    abstract fun liveRefreshCamera(): SingleLiveData<Boolean>
    abstract fun liveRefreshTacticalGoals(): SingleLiveData<Boolean>
    abstract fun liveRefreshAideMemorie(): SingleLiveData<Boolean>
    abstract fun liveRefreshDetails(): SingleLiveData<Boolean>
    abstract fun liveRefreshDocContacts(): SingleLiveData<Boolean>

    /**
     * Only appliance, overview and tactical mode have these saved properties, declared as abstract
     * vals so a subclass provides them as fields.
     */
    abstract val applianceSaved: SingleLiveData<Boolean>
    abstract val overviewSaved: SingleLiveData<Boolean>
    abstract val tacticalModeSaved: SingleLiveData<Boolean>

    abstract val live_start_incident: SingleLiveData<Boolean>
    abstract val openDRA: SingleLiveData<Boolean>

    /**
     * These nine save methods are the targets of the save lambda, one per IcbFragments position it
     * handles.
     */
    abstract fun saveOverView()
    abstract fun saveAppliance()
    abstract fun saveOfficers()
    abstract fun saveTacticalMode()
    abstract fun saveTacticalGoals()
    abstract fun saveAideMemorie()
    abstract fun saveCamera()
    abstract fun saveDetails()
    abstract fun saveDocContacts()

    abstract fun liveSaveOverview(): SingleLiveData<Boolean>
    abstract fun liveSaveAppliance(): SingleLiveData<Boolean>
    abstract fun liveSaveOfficers(): SingleLiveData<Boolean>
    abstract fun liveSaveTacticalMode(): SingleLiveData<Boolean>
    abstract fun liveSaveCamera(): SingleLiveData<Boolean>
    abstract fun liveSaveDetails(): SingleLiveData<Boolean>
    abstract fun liveSaveTacticalGoals(): SingleLiveData<Boolean>
    abstract fun liveSaveAideMemorie(): SingleLiveData<Boolean>
    abstract fun liveSaveDocContacts(): SingleLiveData<Boolean>


    /**
     * Both take a whole IcbQueue row, so callers build the row before calling.
     */
    abstract fun inserticb(fillicb: IcbQueue)
    abstract fun stopicb(stopicb: IcbQueue)

    /**
     * The position is compared against each IcbFragments POS in the order written, and the first
     * match wins. A position that matches none falls through with no save and no error. For
     * example, a pos equal to IcbFragments.CAMERA.POS calls saveCamera() only. The abstract calls
     * are dispatched when the lambda runs, so the subclass overrides are used.
     */
    val save: (position: Int) -> Unit = { pos: Int ->
        when (pos) {
            IcbFragments.OVERVIEW.POS -> { saveOverView()
            }
            IcbFragments.APPLIANCE.POS -> {
                saveAppliance()
            }
            IcbFragments.OFFICERS.POS -> {
                saveOfficers()
            }
            IcbFragments.TACTICAL_MODE.POS -> {
                saveTacticalMode()
            }
            IcbFragments.CAMERA.POS -> {
                saveCamera()
            }
            IcbFragments.DETAILS.POS -> {
                saveDetails()
            }
            IcbFragments.TACTICAL_GOAL.POS -> {
                saveTacticalGoals()
            }
            IcbFragments.AIDE_MEMOIRE_GOALS.POS -> {
                saveAideMemorie()
            }
            IcbFragments.DOC_CONTACTS.POS -> {
                saveDocContacts()
            }
        }
    }
    /**
     * This covers the same nine positions as save, so every page that can be saved can also be
     * refreshed. TACTICAL_MODE maps to refreshTacticalModes and TACTICAL_GOAL to
     * refreshTacticalGoals; an unmatched position is ignored.
     */
    val refreshFragments: (position: Int) -> Unit = { pos: Int ->
        when (pos) {
            IcbFragments.OVERVIEW.POS -> {
                refreshOverView()
            }
            IcbFragments.APPLIANCE.POS -> {
                refreshAppliance()
            }
            IcbFragments.OFFICERS.POS -> {
                refreshOfficers()
            }
            IcbFragments.TACTICAL_MODE.POS -> {
                refreshTacticalModes()
            }
            IcbFragments.CAMERA.POS -> {
                refreshCamera()
            }
            IcbFragments.DETAILS.POS -> {
                refreshDetails()
            }
            IcbFragments.TACTICAL_GOAL.POS -> {
                refreshTacticalGoals()
            }
            IcbFragments.AIDE_MEMOIRE_GOALS.POS -> {
                refreshAideMemorie()
            }
            IcbFragments.DOC_CONTACTS.POS -> {
                refreshDocContacts()
            }
        }
    }

}
