/*
 * Keeps mutable lists of server response objects in a companion object, so any code in the process
 * can store results and read them later through the class name.
 */
package com.dalveza.incidentcommander.utils

import android.renderscript.Script
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICB
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.UserLoginsResponse

class DataCache {

     /**
      * Each list starts null until some caller assigns it, so readers must handle null.
      */
     companion object {
         var icbActives: ArrayList<ICB>? = null
         var listOfDocuments: ArrayList<Document>? = null
         var scriptsList: ArrayList<Script>? = null
         var docsList: ArrayList<Document>? = null
         var logons: ArrayList<UserLoginsResponse>? = null

     }
}
