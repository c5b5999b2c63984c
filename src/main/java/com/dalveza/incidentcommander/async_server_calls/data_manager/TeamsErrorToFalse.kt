/*
 * RxJava function that maps every Throwable to false, for use as an onErrorReturn fallback.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import io.reactivex.functions.Function

object TeamsErrorToFalse:Function<Throwable, Boolean>{
    override fun apply(it: Throwable): Boolean {
        return false
    }
}
