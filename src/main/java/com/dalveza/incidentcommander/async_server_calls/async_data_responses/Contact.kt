/*
 * Holds one contact: Gson fills Email, Id, Name and Num by key, while mobile, phone and supplierId
 * bind to their own field names.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

data class Contact (

        @SerializedName("Email") var email: String? = null,
        @SerializedName("Id") var id: Int = 0,
        @SerializedName("Name") var name: String = "",
        @SerializedName("Num") var num: List<Num> = emptyList(),
        var mobile: String = "",
        var phone: String = "",
        var supplierId: Int = 0
) {
    /**
     * This sets email to an empty string, whereas the primary constructor's default is null.
     */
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
