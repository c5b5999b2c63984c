/*
 * Turns any Throwable into true and discards the error itself.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import io.reactivex.functions.Function

object OneScriptsErrorHandler : Function<Throwable, Boolean>{
    override fun apply(it: Throwable): Boolean = true
}
