/*
 * Holds the relative paths of the mobile server endpoints as mutable companion values, readable
 * without creating an instance.
 */
package com.dalveza.incidentcommander.utils

class APIConstants {
    companion object {

        var API_USER_LOGINS = "/Mobile/UserLogins"

        var API_SUPPLIERS = "/Mobile/Suppliers"

        var API_ICB = "/Mobile/ICB"

        var API_TEAMS = "/Mobile/Teams"

        var API_STATION = "/Mobile/Station"

        var API_STAFF = "/Mobile/Staff"

        var API_INCIDENT_TYPE = "/Mobile/IncidentType"

        var API_DOCUMENT = "/Mobile/Documents"

    }
}
