/*
 * Writes Photo rows with REPLACE and reads the first signature row of an event from
 * tbl_checklistphotos.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.database.pojo.Photo

@Dao
interface PhotoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createPhoto(photo : Photo)
    /**
     * Not Like 0 compares signatureText with '0', so rows whose text is exactly 0 are skipped.
     * NULL values are skipped too, because the test is not true for them.
     */
    @Query("select * from tbl_checklistphotos where eventId = :eventId and signatureText Not Like 0 limit 1")
    fun getSignDetails(eventId: Int): Photo
}
