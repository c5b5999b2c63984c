/*
 * Room entity for the ICBAideMemoireQ table: one row of yes/no flags tied to an icbId, with time
 * and Guid strings.
 */
package com.dalveza.incidentcommander.database.pojo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ICBAideMemoireQ")
class IcbAideMemoireQueue(
        @PrimaryKey(autoGenerate = true)
        var colId: Int = 0,
        var icbId: Long? = null,
        var gas: Boolean = false,
        var electricity: Boolean = false,
        var pollution: Boolean = false,
        var ambulance: Boolean = false,
        var gardai: Boolean = false,
        var council: Boolean = false,
        var photo: Boolean = false,
        var hazmat: Boolean = false,
        var time: String? = null,
        var Guid: String? = null
)
