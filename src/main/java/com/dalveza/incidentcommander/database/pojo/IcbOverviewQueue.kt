/*
 * Room entity for one summary row of an incident record: location, station, commander, support
 * officer, level, incident type, time and a Guid. Every property has a default, so Kotlin
 * generates a no-argument constructor that Room can use to build rows it reads back.
 */
package com.dalveza.incidentcommander.database.pojo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class IcbOverviewQueue (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "colId")
    var colId:Int = 0,
    @ColumnInfo(name = "location")
    var location:String = "",
    @ColumnInfo(name = "icbId")
    var icbId:Long = -1,
    @ColumnInfo(name = "stationID")
    var stationID:Int = 0,
    @ColumnInfo(name = "commanderID")
    var commanderID:Int = 0,
    @ColumnInfo(name = "supportOfficerID")
    var supportOfficerID:Int = 0,
    @ColumnInfo(name = "level")
    var level:Int = 0,
    @ColumnInfo(name = "incidenttypeID")
    var incidenttypeID:Int = 0,
    @ColumnInfo(name = "time")
    var time:String? = null,
    @ColumnInfo(name = "Guid")
    var Guid:String? = null)
