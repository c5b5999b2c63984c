/*
 * Room entity for the apps_sync table. It links an icbId to a resource, station, appliance, riders
 * and supervisor by numeric ids, and sets the GUID, RefId and Time column names explicitly.
 */
package com.dalveza.incidentcommander.database.pojo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "apps_sync")
class IcbApplianceAssociation {
    /**
     * The no-argument constructor lets Room create the object and then fill each var.
     */
    constructor()

    var location = ""
    var icbId: Long = -1
    @PrimaryKey(autoGenerate = true)
    var colId: Int = 0

    @ColumnInfo(name = "GUID")
    var guid: String? = null

    @ColumnInfo(name = "RefId")
    var refId: Int = 0

    @ColumnInfo(name = "Time")
    var time: String? = null


    var resourceId: Int = 0

    var stationID: Int = 0

    var applianceID: Int = 0

    var riders: String? = null

    var actionTag: Int = 0

    var supervisorID: Int = -1
}
