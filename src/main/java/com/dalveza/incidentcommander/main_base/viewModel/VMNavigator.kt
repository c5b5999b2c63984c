/*
 * Abstract ViewModel whose subclasses must insert detail and sketch queue rows from a string.
 */
package com.dalveza.incidentcommander.main_base.viewModel

import androidx.lifecycle.ViewModel

abstract class VMNavigator: ViewModel()
{
    abstract fun insertIcbDetailsQueueRow(details:String)
    abstract fun insertIcbSketchQueueRow(details:String)
}
