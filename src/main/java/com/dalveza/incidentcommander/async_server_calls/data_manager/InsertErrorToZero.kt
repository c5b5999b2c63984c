/*
 * Any error becomes 0, the inserted count reported after a failure.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import io.reactivex.functions.Function

internal object InsertErrorToZero: Function<Throwable, Int> {
    override fun apply(t: Throwable): Int = 0
}
