/*
 * Converts any Throwable to false, so the failing stream emits false instead of an error.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import io.reactivex.functions.Function

internal object FireStaffsErrorToFalse: Function<Throwable, Boolean> {
    override fun apply(t: Throwable): Boolean {
        return false
    }
}
