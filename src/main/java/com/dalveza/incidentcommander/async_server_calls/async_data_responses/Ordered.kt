/*
 * Pairs an employee id with its order position, read from the EmployeeId and Order keys.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

data class Ordered(
    @SerializedName("EmployeeId") var employeeId: Int,
    @SerializedName("Order") var order: Int,
)
