/*
 * Keeps two linked tables for an incident's appliances. IcbApplianceAssociation holds one row per
 * station and appliance. IcbApplianceAssociationName rows point to an association through
 * applianceAssociationId. Both tables are inserted with REPLACE, and the association insert
 * returns the new row's SQLite rowid. Selection state, status, resourceId and icbId are then
 * updated in place, keyed by id, tag, applianceId or applianceAssociationId.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociation
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociationName

@Dao
interface IcbApplianceAssociationDao {

    /**
     * The returned Long is the rowid of the row just written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIcbApplianceAssociation(data: IcbApplianceAssociation):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIcbApplianceAssociationName(data: IcbApplianceAssociationName)

    /**
     * Returns only rows whose applianceSelectionState is 2, within one station and incident.
     */
    @Query("SELECT * from IcbApplianceAssociation where appliancestationId = :stationId AND icbId = :icbId AND applianceSelectionState = 2")
    fun getApplianceStationData(stationId: Int, icbId: Long): List<IcbApplianceAssociation>

    /**
     * When several rows exist for the same station, appliance and incident, ORDER BY id DESC
     * returns the newest. Returns null when none exist.
     */
    @Query("SELECT * from IcbApplianceAssociation where appliancestationId = :stationId AND applianceId = :applianceId AND icbId = :icbId ORDER BY id DESC Limit 1")
    fun getIcbApplianceAssociation(stationId: Int, applianceId: Int, icbId: Long): IcbApplianceAssociation?

    @Query("SELECT * from IcbApplianceAssociation where appliancestationId = :stationId AND applianceId = :applianceId AND icbId = :icbId AND tag = :tag")
    fun getIcbApplianceAssociationByTag(stationId: Int, applianceId: Int, icbId: Long, tag: Int): IcbApplianceAssociation?

    @Query("SELECT * FROM IcbApplianceAssociationName WHERE applianceAssociationId = :id ORDER BY id DESC Limit 1")
    fun getApplianceAssociationNameFromId(id: Int): IcbApplianceAssociationName?

    @Query("SELECT RiderName FROM IcbApplianceAssociationName WHERE applianceAssociationId IN (SELECT id FROM IcbApplianceAssociation WHERE applianceSelectionState != 0 AND icbId = :icbId) AND tag NOT IN (:deletedAppliances)")
    fun getSelectedRidersOfIncident(icbId: Long, deletedAppliances: List<Int>): List<String>

    /**
     * Selects name rows by their own icbId and tag, not through applianceAssociationId.
     */
    @Query("SELECT * from IcbApplianceAssociationName where icbId = :icbId AND tag = :tag")
    fun getApplianceAssociation(icbId: Long, tag: Int): List<IcbApplianceAssociationName>?

    @Query("UPDATE IcbApplianceAssociation SET applianceSelectionState = :tag WHERE id = :id")
    fun updateIcbApplianceAssociation(id: Int, tag: Int)

    /**
     * Sets status on every name row that points to this association id, however many there are.
     */
    @Query("UPDATE IcbApplianceAssociationName SET status = :tag WHERE applianceAssociationId = :id")
    fun updateIcbApplianceAssociationName(id : Int, tag: Int)

    /**
     * Matches by tag across all incidents. updateResourceIdAssociationNameUpdate applies the same
     * change to the name table, and running both keeps resourceId in step between the two tables.
     */
    @Query("UPDATE IcbApplianceAssociation SET resourceId = :resourseId WHERE tag = :it")
    fun updateResourceIdAssociation(it: Int, resourseId: Int)

    @Query("UPDATE IcbApplianceAssociationName SET resourceId = :resourseId WHERE tag = :it")
    fun updateResourceIdAssociationNameUpdate(it: Int, resourseId: Int)

    /**
     * pId is compared with applianceId here, so every name row for that appliance gets the new
     * icbId, whatever incident it held before.
     */
    @Query("UPDATE IcbApplianceAssociationName SET icbId = :newIcbId WHERE applianceId = :pId ")
    fun updateIcbId(
        newIcbId: Int,
        pId: Int
    )

    /**
     * Rewrites icbId only for the name rows of one association.
     */
    @Query("UPDATE IcbApplianceAssociationName SET icbId = :icbid WHERE applianceAssociationId = :colId")
    fun updateIcbIdInName(icbid: Int, colId: Int)

    @Query("Select * FROM IcbApplianceAssociation WHERE id= :pId ")
    fun getApplianceAssoDataFromColId(pId: Int): IcbApplianceAssociation

    /**
     * Returns null when no association has that id.
     */
    @Query("Select * FROM IcbApplianceAssociation WHERE id= :id Limit 1 ")
    fun getApplianceAssociationFromId(id: Int): IcbApplianceAssociation?

    @Query("DELETE FROM IcbApplianceAssociationName where applianceAssociationId = :id ")
    fun deleteAssociationName(id: Int)

    /**
     * Updates every association row for that appliance within the incident, across all stations.
     */
    @Query("Update IcbApplianceAssociation SET resourceId = :resourseId WHERE applianceId = :applianceId AND icbId = :icbId ")
    fun updateApplianceResourceId(
        applianceId: Int,
        resourseId: Int,
        icbId : Int
    )

}
