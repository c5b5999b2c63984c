/*
 * Mutable holder for notification data; every field has a default, so it can be built with no
 * arguments.
 */
package com.dalveza.incidentcommander.firebase

data class FCMModel(
    var notificationId: Int = 0,
    var title: String = "",
    var description: String = "",
    var incidentName: String = ""
)
