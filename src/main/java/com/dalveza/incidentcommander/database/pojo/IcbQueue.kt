/*
 * Room entity for one queued incident record: server id, location, call and start times, station,
 * commander, a stop flag, four text fields each with a matching comment column, incident type and
 * a Guid. The last three columns, isSync, isStopSync and retryLimit, are the only ones with
 * defaults (false, false and 0). A secondary constructor supplies an empty record.
 */
package com.dalveza.incidentcommander.database.pojo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class IcbQueue(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "colId")
    var colId:Int,
    @ColumnInfo(name = "serverIcbId")
    var serverIcbId:Int,
    @ColumnInfo(name = "location")
    var location:String,
    @ColumnInfo(name= "timeOfCall")
    var timeOfCall:String,
    @ColumnInfo(name= "timeStarted")
    var timeStarted:String,
    @ColumnInfo(name= "stationId")
    var stationID:Int,
    @ColumnInfo(name = "incidentCommanderId")
    var incidentCommanderId:Int,
    @ColumnInfo(name = "isStopped")
    var isStopped:Boolean,
    @ColumnInfo(name ="Requirements")
    var Requirements:String,
    @ColumnInfo(name ="Equipments")
    var Equipments:String,
    @ColumnInfo(name ="Colleagues")
    var Colleagues:String,
    @ColumnInfo(name ="Accident")
    var Accident:String,
    @ColumnInfo(name = "requirementcomment")
    var requirementcomment:String,
    @ColumnInfo(name = "equipmentcomment")
    var equipmentcomment:String,
    @ColumnInfo(name = "colleaguesscomment")
    var colleaguesscomment:String,
    @ColumnInfo(name = "accidentscomment")
    var accidentscomment:String,
    @ColumnInfo(name = "incidentypeID")
    var incidentypeID:Int,
    @ColumnInfo(name = "Guid")
    var Guid:String,
    @ColumnInfo(name = "isSync")
    var isSync:Boolean = false,
    @ColumnInfo(name = "isStopSync")
    var isStopSync:Boolean = false,
    @ColumnInfo(name = "retryLimit")
    var retryLimit:Int = 0){
    constructor():this(0,0,"","","",0,0,false,"","","","","","","","",0,"",false,false,0)
}
