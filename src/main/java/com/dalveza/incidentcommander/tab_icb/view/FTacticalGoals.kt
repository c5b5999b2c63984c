/*
 * Shows fifteen tactical-goal checkboxes, fills them from the last saved state and reports saves
 * and edits through two view models. VmTacticalGoals, scoped to this fragment, loads and stores
 * the saved queue. VMICB, taken from the activity, carries save and refresh requests in and change
 * notices out. The last known saved state is held in liveSaveList, which both the load observer
 * and the checkbox streams read. onViewCreated must create the view models before changeClickView
 * runs, since the checkbox streams call vmICB.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.database.pojo.IcbTacticalGoalsQueue
import com.dalveza.incidentcommander.databinding.FragmentTacticalGoalsBinding
import com.dalveza.incidentcommander.main_base.view.FDalveZa
import com.dalveza.incidentcommander.tab_icb.view_model.VMICB
import com.dalveza.incidentcommander.tab_icb.view_model.VMICBImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VmTacticalGoals
import com.dalveza.incidentcommander.tab_icb.view_model.VmTacticalGoalsImpl
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.fragment_tactical_goals.view.*

class FTacticalGoals : FDalveZa() {

    // Scoped to this fragment; loads and saves the tactical goal queue.
    lateinit var vmTacticalGoals: VmTacticalGoals
    // Taken from the activity, so this instance is shared with anything else in that activity that
    // asks for VMICBImpl.
    lateinit var vmICB: VMICB

    // Null until onCreateView inflates the layout; its setData variable is bound to the loaded
    // queue.
    var binding: FragmentTacticalGoalsBinding? = null

    // Baseline for change detection. It starts as a new default queue, so comparisons made before
    // any data arrives run against those defaults.
    var liveSaveList = IcbTacticalGoalsQueue()

    companion object {

        var TAG = FTacticalGoals::class.java.simpleName

        var LABEL_TITLE = "Tactical Goals"

        var LABEL_SAVE = "Save"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tactical_goals, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vmTacticalGoals = ViewModelProviders.of(this).get(VmTacticalGoalsImpl::class.java)
        vmICB = ViewModelProviders.of(activity!!).get(VMICBImpl::class.java)

        // Requests the saved data; the result arrives through liveLatestSaveData, which is
        // observed below.
        vmTacticalGoals.getLatestSaveData()

        observeViewModel()

        // Runs after the view exists, since it reads the checkboxes through requireView().
        changeClickView()
    }

    private fun observeViewModel() {

        // Null emissions are ignored; a loaded queue both fills the bound layout and becomes the
        // new baseline.
        vmTacticalGoals.liveLatestSaveData().observe(this, object : Observer<IcbTacticalGoalsQueue> {
            override fun onChanged(data: IcbTacticalGoalsQueue?) {
                data?.let {
                    binding?.setData = it
                    liveSaveList = it
                }
            }
        })

        vmICB.liveSaveTacticalGoals().observe(this, object : Observer<Boolean> {
            override fun onChanged(data: Boolean?) {
                // The Boolean value is ignored; any emission saves the current checkbox states.
                onSaveTacticalGoals()
            }

        })

        vmTacticalGoals.livesaveState().observe(this, object : Observer<IcbTacticalGoalsQueue> {
            override fun onChanged(data: IcbTacticalGoalsQueue?) {
                // After a save, the returned queue becomes the baseline; a null value throws here.
                liveSaveList = data!!
            }
        })

        vmICB.liveRefreshTacticalGoals().observe(this, object : Observer<Boolean> {
            override fun onChanged(data: Boolean?) {
                // The reloaded data lands in the liveLatestSaveData observer above.
                vmTacticalGoals.getLatestSaveData()
            }
        })

    }

    // Passes the checked states in order TM1 to TM15; saveState takes them by position, so this
    // order must match its parameters.
    fun onSaveTacticalGoals() {
        vmTacticalGoals.saveState(
            requireView().checkBoxTM1.isChecked,
            requireView().checkBoxTM2.isChecked,
            requireView().checkBoxTM3.isChecked,
            requireView().checkBoxTM4.isChecked,
            requireView().checkBoxTM5.isChecked,
            requireView().checkBoxTM6.isChecked,
            requireView().checkBoxTM7.isChecked,
            requireView().checkBoxTM8.isChecked,
            requireView().checkBoxTM9.isChecked,
            requireView().checkBoxTM10.isChecked,
            requireView().checkBoxTM11.isChecked,
            requireView().checkBoxTM12.isChecked,
            requireView().checkBoxTM13.isChecked,
            requireView().checkBoxTM14.isChecked,
            requireView().checkBoxTM15.isChecked
        )

    }

    private fun changeClickView() {


        // Each stream is true while its checkbox equals the matching field of liveSaveList. The
        // field is read at each emission, so a new baseline only applies at the next toggle of
        // that box. For example, with salvage saved as false, checking TM9 makes o9 emit false.
        var o1 = RxCompoundButton.checkedChanges(requireView().checkBoxTM1)
            .map { it == liveSaveList.ventilation }

        var o2 = RxCompoundButton.checkedChanges(requireView().checkBoxTM2)
            .map { it == liveSaveList.containFire }

        var o3 = RxCompoundButton.checkedChanges(requireView().checkBoxTM3)
            .map { it == liveSaveList.primarySearch }

        var o4 = RxCompoundButton.checkedChanges(requireView().checkBoxTM4)
            .map { it == liveSaveList.secondarySearch }

        var o5 = RxCompoundButton.checkedChanges(requireView().checkBoxTM5)
            .map { it == liveSaveList.innerCordon }

        var o6 = RxCompoundButton.checkedChanges(requireView().checkBoxTM6)
            .map { it == liveSaveList.outerCordon }

        var o7 = RxCompoundButton.checkedChanges(requireView().checkBoxTM7)
            .map { it == liveSaveList.envirommental }

        var o8 = RxCompoundButton.checkedChanges(requireView().checkBoxTM8)
            .map { it == liveSaveList.riskUpdate }

        var o9 = RxCompoundButton.checkedChanges(requireView().checkBoxTM9)
            .map { it == liveSaveList.salvage }

        var o10 = RxCompoundButton.checkedChanges(requireView().checkBoxTM10)
            .map { it == liveSaveList.fireInvestigation }

        var o11 = RxCompoundButton.checkedChanges(requireView().checkBoxTM11)
            .map { it == liveSaveList.adequateFiresources }

        var o12 = RxCompoundButton.checkedChanges(requireView().checkBoxTM12)
            .map { it == liveSaveList.chemData }

        var o13 = RxCompoundButton.checkedChanges(requireView().checkBoxTM13)
            .map { it == liveSaveList.decontamination }

        var o14 = RxCompoundButton.checkedChanges(requireView().checkBoxTM14)
            .map { it == liveSaveList.tracticalPlan }

        var o15 = RxCompoundButton.checkedChanges(requireView().checkBoxTM15)
            .map { it == liveSaveList.otherAgencies }

        // combineLatest waits for one value from each source; checkedChanges emits the current
        // state on subscribe, so every group emits at once.
        var observable1Combined = Observables.combineLatest(
            o1, o2, o3, o4, o5
        ) { three1, three2, three3, three4, three5 ->
            three1 && three2 && three3 && three4 && three5

        }

        var observable2Combined = Observables.combineLatest(
            o6, o7, o8, o9, o10
        ) { three1, three2, three3, three4, three5 ->
            three1 && three2 && three3 && three4 && three5

        }

        var observable3Combined = Observables.combineLatest(
            o11, o12, o13, o14, o15
        ) { three1, three2, three3, three4, three5 ->
            three1 && three2 && three3 && three4 && three5


        }

        // True only when all fifteen boxes match the baseline.
        var observableCombined = Observables.combineLatest(
            observable1Combined, observable2Combined, observable3Combined
        ) { allTrue, allTrue2, allTrue3 ->
            allTrue && allTrue2 && allTrue3
        }

        // Any checkbox differing from the saved state marks the tactical goals as changed
        observableCombined.subscribeBy(onError = { System.out.println(it.message) }, onNext = {

            if(!it)
                vmICB.changeTacticalGoal()
        })

    }


}
