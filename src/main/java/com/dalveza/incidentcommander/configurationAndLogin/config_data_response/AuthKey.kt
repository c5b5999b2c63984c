/*
 * Holds the authentication key from a login response; it is null by default.
 */
package com.dalveza.incidentcommander.configurationAndLogin.config_data_response

data class AuthKey(var authkey:String?=null)
