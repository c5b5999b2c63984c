/*
 * Mutable holder for one queued image URI with its icbId, time and guid.
 */
package com.dalveza.incidentcommander.database.pojo

class IcbSketchQueue {
    var id:Int = 0

    var icbId:Long = -1

    var imgUri:String? = null

    var time:String? = null

    var guid:String? = null
}
