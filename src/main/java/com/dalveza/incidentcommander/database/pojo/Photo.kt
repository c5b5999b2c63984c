package com.dalveza.incidentcommander.database.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A checklist photo row as PhotoDao reads it; signatureText holds the signer's text of a
 * signature image.
 */
@Entity(tableName = "tbl_checklistphotos")
data class Photo(
    @PrimaryKey(autoGenerate = true)
    var _id: Int = 0,
    var eventId: Int = 0,
    var signatureText: String? = null
)
