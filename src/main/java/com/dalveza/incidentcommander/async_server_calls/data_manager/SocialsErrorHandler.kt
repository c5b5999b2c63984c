/*
 * Maps every Throwable to false and drops the error details.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import io.reactivex.functions.Function

object SocialsErrorHandler : Function<Throwable, Boolean>{
    override fun apply(it: Throwable): Boolean = false
}
