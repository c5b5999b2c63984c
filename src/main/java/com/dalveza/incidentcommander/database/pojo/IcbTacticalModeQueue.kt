package com.dalveza.incidentcommander.database.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A tactical mode choice queued for upload. guid stays null on the blank placeholder.
 */
@Entity(tableName = "icb_tactical_mode_queue")
data class IcbTacticalModeQueue(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var icbId: Long = -1,
    var mode: Int = 0,
    var time: String? = null,
    var guid: String? = null
)
