/*
 * Carries one employee id, which Gson reads from the EmployeeId key.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

data class Member(
    @SerializedName("EmployeeId") var employeeId: Int,
)
