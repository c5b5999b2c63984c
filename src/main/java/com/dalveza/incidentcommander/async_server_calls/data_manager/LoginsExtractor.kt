/*
 * RxJava function that unwraps a UserLoginsResponse into its logins list, so a stream can carry on
 * with the list alone.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Login
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.UserLoginsResponse

import io.reactivex.functions.Function

object LoginsExtractor: Function<UserLoginsResponse, List<Login>> {
    override fun apply(it: UserLoginsResponse): List<Login> {
        return it.logins
    }
}
