/*
 * Swallows any error and returns false in its place.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import io.reactivex.functions.Function

internal object IcbsErrorToFalse: Function<Throwable, Boolean> {
    override fun apply(t: Throwable): Boolean = false
}
