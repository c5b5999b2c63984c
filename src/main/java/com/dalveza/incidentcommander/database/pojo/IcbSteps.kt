/*
 * Mutable record of a step's ids, sync flag and integer status; IN_PROGRESS through SUCCESS are
 * per-instance vars holding 2 to 5, so they are not constants.
 */
package com.dalveza.incidentcommander.database.pojo

class IcbSteps {
    var pId:Int = 0

    var sectionPId:Int = 0

    var serverIcbId_1:Int = 0

    var isSync:Boolean = false

    var status:Int = 0

    var IN_PROGRESS:Int = 2

    var CLIENT_ERROR:Int = 3

    var SERVER_ERROR:Int = 4

    var SUCCESS:Int = 5

    var sectionTag:Int = 0

    var icbExecId:Int = 0

}
