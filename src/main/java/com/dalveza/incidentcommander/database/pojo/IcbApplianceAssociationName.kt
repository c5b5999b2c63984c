/*
 * Uses the same apps_sync table and key columns as IcbApplianceAssociation, but holds appliance,
 * supervisor and station names as text instead of their numeric ids.
 */
package com.dalveza.incidentcommander.database.pojo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "apps_sync")
class IcbApplianceAssociationName {
    constructor()

    var location = ""
    var icbId: Long = -1
    /**
     * Leaving colId at 0 lets SQLite assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var colId: Int = 0

    @ColumnInfo(name = "GUID")
    var guid: String? = null

    @ColumnInfo(name = "RefId")
    var refId: Int = 0

    @ColumnInfo(name = "Time")
    var time: String? = null

    var resourceId: Int = 0

    var actionTag: Int = 0

    var riders: String? = null
    var applianceName: String = ""
    var supervisorName: String = ""
    var stationName: String? = null
}
