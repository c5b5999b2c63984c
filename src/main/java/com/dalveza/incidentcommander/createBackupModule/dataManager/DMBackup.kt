/*
 * Declares sending a backup zip to recipients, reported as Observable<Boolean>.
 */
package com.dalveza.incidentcommander.createBackupModule.dataManager

import io.reactivex.Observable

interface DMBackup {

    fun sendBackupZip(toEmails: String): Observable<Boolean>

}
