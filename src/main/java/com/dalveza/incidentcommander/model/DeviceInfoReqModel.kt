/*
 * Mutable holder for email, auth code, device id, model, update time and version.
 */
package com.dalveza.incidentcommander.model

class DeviceInfoReqModel (
         var email: String,
         var authcode: String,
         var DeviceId: String,
         var Model: String,
         var UpdatedTime: String,
         var version: String)
