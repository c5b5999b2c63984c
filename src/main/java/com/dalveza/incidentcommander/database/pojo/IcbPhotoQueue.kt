package com.dalveza.incidentcommander.database.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A photo queued for upload. Serializable because ACaption hands it back in an Intent extra.
 * isDRA marks photos taken for the dynamic risk assessment; guid stays null until the row is
 * filled, which getLatestSaveData uses to drop the blank placeholder.
 */
@Entity(tableName = "icb_photo_queue")
data class IcbPhotoQueue(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var icbId: Long = -1,
    var imgUri: String? = null,
    var time: String? = null,
    var guid: String? = null,
    var isDRA: Boolean? = null
) : Serializable
