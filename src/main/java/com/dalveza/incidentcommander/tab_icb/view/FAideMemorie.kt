/*
 * Shows eight aide-memoire checkboxes bound to the latest saved IcbAideMemoireQueue record and
 * writes their states back when asked. The fragment-scoped VmAideMemoire loads and saves the
 * record, while the activity-scoped VMICB carries save and refresh signals between this fragment
 * and its host. Each loaded or saved record replaces liveSaveList, and the checkbox streams
 * compare against it to detect unsaved edits. Setup happens in onViewCreated because the checkbox
 * lookups need the inflated view.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.database.pojo.IcbAideMemoireQueue
import com.dalveza.incidentcommander.databinding.FragmentAideMemoireBinding
import com.dalveza.incidentcommander.main_base.view.FDalveZa
import com.dalveza.incidentcommander.tab_icb.view_model.VMICB
import com.dalveza.incidentcommander.tab_icb.view_model.VMICBImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VmAideMemoire
import com.dalveza.incidentcommander.tab_icb.view_model.VmAideMemoireImpl
import com.jakewharton.rxbinding2.widget.RxCompoundButton

import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables

class FAideMemorie : FDalveZa() {

    companion object {
        var TAG:String = FAideMemorie::class.java.simpleName
        var LABEL_TITLE:String = "Aide-Memoire"
        var LABEL_SAVE:String = "Save"
    }


    /**
     * Set in onCreateView; null before inflation.
     */
    var binding:FragmentAideMemoireBinding?=null
    lateinit var vmAideMemoire:VmAideMemoire
    lateinit var vmICB:VMICB
    /**
     * Baseline for change detection; while its Guid is null, every checkbox is compared against
     * false.
     */
    var liveSaveList = IcbAideMemoireQueue()


    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?):View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_aide_memoire,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view:View, savedInstanceState:Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fragment scope for the aide-memoire model, activity scope for VMICB so its signals are
        // shared with the host.
        vmAideMemoire = ViewModelProviders.of(this)[VmAideMemoireImpl::class.java]


        // Throws if the fragment is not attached to an activity.
        activity?.run {
            vmICB = ViewModelProviders.of(this)[VMICBImpl::class.java]
        }?:throw NullPointerException()


        // Must run after the view exists, since changeClickView dereferences view!!.
        changeClickView()


        // Any emission, whatever its value, triggers a save of the current checkbox states.
        vmICB.liveSaveAideMemorie().observe(this,object:Observer<Boolean>{
            override fun onChanged(t:Boolean?) {
                onSaveAideMemorie()
            }
        })



        // Starts the load; the result arrives through liveLatestSaveData below.
        vmAideMemoire.getLatestSaveData()

        vmAideMemoire.liveLatestSaveData()
            .observe(this, object:Observer<IcbAideMemoireQueue> {
                override fun onChanged(t:IcbAideMemoireQueue?) {
                    // Null records are ignored here, unlike the save observer, which throws on
                    // null.
                    if (t!=null){
                        // Pushes the record into the layout so the checkboxes show the saved state
                        // and liveSaveList matches what is displayed.
                        binding?.setData = t
                        this@FAideMemorie.liveSaveList = t
                    }
                }
            })

        vmAideMemoire.liveSaveState()
            .observe(this, object:Observer<IcbAideMemoireQueue>{
                override fun onChanged(t:IcbAideMemoireQueue?) {
                    // The record returned by a save becomes the new baseline, so the edits just
                    // saved no longer count as changes.
                    t?.run {
                        this@FAideMemorie.liveSaveList = t
                    }?:throw NullPointerException()
                }
            })


        vmICB.liveRefreshAideMemorie()
            .observe(this, object:Observer<Boolean>{
                override fun onChanged(t:Boolean?) {
                    // Reloads the latest record whenever the host signals a refresh.
                    vmAideMemoire.getLatestSaveData()
                }
            })

    }


    fun onSaveAideMemorie(){

        // Checkboxes are read in order 1 to 8, and this order must match what saveState expects.
        vmAideMemoire.saveState(
            view!!.findViewById<CheckBox>(R.id.checkBoxAM1).isChecked,
            view!!.findViewById<CheckBox>(R.id.checkBoxAM2).isChecked,
            view!!.findViewById<CheckBox>(R.id.checkBoxAM3).isChecked,
            view!!.findViewById<CheckBox>(R.id.checkBoxAM4).isChecked,
            view!!.findViewById<CheckBox>(R.id.checkBoxAM5).isChecked,
            view!!.findViewById<CheckBox>(R.id.checkBoxAM6).isChecked,
            view!!.findViewById<CheckBox>(R.id.checkBoxAM7).isChecked,
            view!!.findViewById<CheckBox>(R.id.checkBoxAM8).isChecked
        )
    }


    // Notifies the ICB view model whenever any checkbox differs from the last saved state.
    private fun changeClickView(){



        // checkedChanges emits the current state on subscription and on every toggle; each value
        // maps to true when it equals the saved field. Example: saved gas true, user unchecks box
        // 1, c1 emits false.
        val c1 = RxCompoundButton.checkedChanges(view!!.findViewById<CheckBox>(R.id.checkBoxAM1)).map {
            it == (if (liveSaveList.Guid!=null) liveSaveList.gas else  false)
        }

        val c2 = RxCompoundButton.checkedChanges(view!!.findViewById<CheckBox>(R.id.checkBoxAM2)).map {
            it == (if (liveSaveList.Guid!=null) liveSaveList.electricity else  false)
        }

        val c3 = RxCompoundButton.checkedChanges(view!!.findViewById<CheckBox>(R.id.checkBoxAM3)).map {
            it == (if (liveSaveList.Guid!=null) liveSaveList.pollution else  false)
        }

        val c4 = RxCompoundButton.checkedChanges(view!!.findViewById<CheckBox>(R.id.checkBoxAM4)).map {
            it == (if (liveSaveList.Guid!=null) liveSaveList.ambulance else  false)
        }

        val c5 = RxCompoundButton.checkedChanges(view!!.findViewById<CheckBox>(R.id.checkBoxAM5)).map {
            it == (if (liveSaveList.Guid!=null) liveSaveList.gardai else  false)
        }

        val c6 = RxCompoundButton.checkedChanges(view!!.findViewById<CheckBox>(R.id.checkBoxAM6)).map {
            it == (if (liveSaveList.Guid!=null) liveSaveList.council else  false)
        }

        val c7 = RxCompoundButton.checkedChanges(view!!.findViewById<CheckBox>(R.id.checkBoxAM7)).map {
            it == (if (liveSaveList.Guid!=null) liveSaveList.photo else  false)
        }

        val c8 = RxCompoundButton.checkedChanges(view!!.findViewById<CheckBox>(R.id.checkBoxAM8)).map {
            it == (if (liveSaveList.Guid!=null) liveSaveList.hazmat else  false)
        }

        // Eight streams are combined as two groups of four; combineLatest waits for every source,
        // which is immediate because each emits its initial state.
        val rc1 = Observables.combineLatest(c1,c2,c3,c4){Q1,Q2,Q3,Q4->
            Q1 && Q2 && Q3 && Q4
        }
        val rc2 = Observables.combineLatest(c5,c6,c7,c8){Q1,Q2,Q3,Q4->
            Q1 && Q2 && Q3 && Q4
        }

        // True only when all eight boxes match the baseline. Each false emission calls
        // changeAideMemoire, so toggling again while another box still differs calls it again.
        Observables.combineLatest(rc1,rc2){Q1,Q2->
            Q1 && Q2
        }.subscribe(object :Consumer<Boolean>{
            override fun accept(t:Boolean) {
                if (!t){
                    vmICB.changeAideMemoire()
                }
            }
        })
    }

}
