/*
 * Prints the error's localized message to standard output, without a line break, and returns
 * false.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import io.reactivex.functions.Function

object SuppliersErrorHandler : Function<Throwable, Boolean>{
    override fun apply(it: Throwable): Boolean {
        System.out.print("Supplier error: ${it.localizedMessage}")
        return false
    }
}
