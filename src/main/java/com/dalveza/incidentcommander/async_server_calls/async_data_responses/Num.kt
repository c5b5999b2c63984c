/*
 * Holds a dial string, its type, and related contact, supplier contact and employee ids.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

data class Num(
    var _id: Int,
    var dial: String?,
    var type: Int?,
    var contactId: Int = 0,
    var supplierContactId: Int = 0,
    var employeeId: Int = 0,
) {
    /**
     * Builds an instance with zero for every id and type and an empty dial.
     */
    constructor() : this(0, "", 0, 0, 0, 0)
}
