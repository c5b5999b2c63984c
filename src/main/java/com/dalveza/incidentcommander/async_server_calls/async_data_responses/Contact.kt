package com.dalveza.incidentcommander.async_server_calls.async_data_responses

data class Contact (

        var Email: String? = null,
        var Id: Int = 0,
        var Name: String = "",
        var Num: List<Num> = emptyList(),
        var mobile: String = "",
        var phone: String = "",
        var supplierId: Int = 0
) {
    constructor() : this(
            "",
            0,
            "",
            emptyList(),
            "",
            "",
            0
    )
}
