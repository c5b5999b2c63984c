/*
 * Contract: send a backup to the addresses in toEmails and observe the outcome through
 * onSendingBackup.
 */
package com.dalveza.incidentcommander.tab_contacts.view_model

import androidx.lifecycle.ViewModel
import com.dalveza.incidentcommander.utils.SingleLiveData

abstract class VMBackup : ViewModel() {
    abstract fun onSendingBackup(): SingleLiveData<Boolean>
    abstract fun sendBackupToServer(toEmails: String)

}
