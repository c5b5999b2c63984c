/*
 * Declares a contract of RxJava Observable calls: documents emits an Int, siteName a String, and
 * every other method a Boolean; callers receive values by subscribing.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import io.reactivex.Observable

interface DMAsync {
    fun documents(): Observable<Int>
    fun staffs():Observable<Boolean>
    fun siteName(): Observable<String>
    fun ICBs(): Observable<Boolean>
    fun teams():Observable<Boolean>
    fun contacts():Observable<Boolean>
    fun appliances():Observable<Boolean>
    fun suppliers():Observable<Boolean>
    /**
     * The only method in the contract that takes an argument, an Int script id.
     */
    fun oneScripts(scriptId: Int):Observable<Boolean>
    fun scripts():Observable<Boolean>
    fun stations():Observable<Boolean>
    fun socials():Observable<Boolean>
    fun fireServiceStaffs(): Observable<Boolean>
    fun userLogins(): Observable<Boolean>
    fun incidentTypes(): Observable<Boolean>

}
