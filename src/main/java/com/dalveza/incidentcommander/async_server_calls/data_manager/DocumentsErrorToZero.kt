/*
 * Maps any error to 0, so a failed count reads as zero.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import io.reactivex.functions.Function

internal object DocumentsErrorToZero: Function<Throwable, Int> {
    override fun apply(t: Throwable): Int = 0
}
