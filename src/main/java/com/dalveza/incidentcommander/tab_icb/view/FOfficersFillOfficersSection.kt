/*
 * Observes pairs of a staff list and an id, and refreshes the officers fragment's spinner adapter
 * with that list. When the id differs from the id of the item currently selected in the sp_baeco
 * spinner, and that id is not -1, the refresh waits until the user presses OK on an alert.
 * Otherwise it happens at once.
 */
package com.dalveza.incidentcommander.tab_icb.view

import androidx.lifecycle.Observer
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.searchableSpinnerModule.SearchableSpinner
import org.jetbrains.anko.alert

class FOfficersFillOfficersSection<T>(val officers: FOfficers):Observer<Pair<List<FireServiceStaffResponse>, Int>> {
    override fun onChanged(pair: Pair<List<FireServiceStaffResponse>, Int>) {
        var list = pair.first
        var icbId = pair.second
        var selected = officers.requireView().findViewById<SearchableSpinner>(R.id.sp_baeco)?.selectedItem as FireServiceStaffResponse
        var currentId = selected.id
        // Example: with an incoming id of 5 and a selected id of 3, the alert is shown. A selected
        // id of -1 or 5 refreshes straight away.
        if ((icbId != currentId) && (currentId != -1)){
            //show dialog
                officers.requireActivity().alert {
                    title = "Take photo of BA Entry Control Board"
                    positiveButton(R.string.ok) {
                        System.out.print("Dialog Displayed")
                        // Runs only when OK is pressed, so the spinner keeps its old list until
                        // then.
                        officers.officersSpinnerAdapter.refreshList(list)
                    }
                    show()
                }
        }
        else {
            officers.officersSpinnerAdapter.refreshList(list)
        }

    }
}
