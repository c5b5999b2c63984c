/*
 * Implements a spinner item-selection listener whose selected and nothing-selected callbacks both
 * do nothing.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.view.View
import android.widget.AdapterView

class FOfficersClickListener : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
    }
    override fun onNothingSelected(adapterView: AdapterView<*>) {
    }
}
