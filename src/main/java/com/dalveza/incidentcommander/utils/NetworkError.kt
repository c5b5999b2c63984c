package com.dalveza.incidentcommander.utils

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

/**
 * Classifies a failed call: a server error is an HTTP response with a 5xx status.
 */
class NetworkError(val error: Throwable) {

    fun isServerError(): Boolean {
        val code = when (error) {
            is HttpException -> error.code()
            is retrofit2.HttpException -> error.code()
            else -> return false
        }
        return code in 500..599
    }
}
