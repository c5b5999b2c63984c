package com.dalveza.incidentcommander.database.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A free-text incident note queued for upload.
 */
@Entity(tableName = "icb_details_queue")
data class IcbDetailsQueue(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var icbId: Long = -1,
    var note: String? = null,
    var time: String? = null,
    var guid: String? = null
)
