/*
 * Defines the app's single Room database at schema version 2, with 26 entity classes and 26
 * abstract DAO getters. Callers reach every DAO through getICRDb. On first use, getICRDb builds
 * one process-wide instance under double-checked locking and caches it in INSTANCE. When the
 * on-device file is still at version 1, Room runs MIGRATION_1_2 while opening it. destroyDataBase
 * drops the cached reference, so the next getICRDb call builds a fresh instance with the same
 * builder settings.
 */
package com.dalveza.incidentcommander.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.AppliancesResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ContactsResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICB
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.IncidentTypeResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ScriptsList
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SocialResponse
import com.dalveza.incidentcommander.database.dao.AppliancesDao
import com.dalveza.incidentcommander.database.dao.ContactsDao
import com.dalveza.incidentcommander.database.dao.DocumentsDao
import com.dalveza.incidentcommander.database.dao.FireServiceStaffDao
import com.dalveza.incidentcommander.database.dao.ICBDao
import com.dalveza.incidentcommander.database.dao.ICBDetailsQueueDao
import com.dalveza.incidentcommander.database.dao.ICBQueueDao
import com.dalveza.incidentcommander.database.dao.ICBSketchQueueDao
import com.dalveza.incidentcommander.database.dao.ICBStepsDao
import com.dalveza.incidentcommander.database.dao.ICBTacticalModeQueueDao
import com.dalveza.incidentcommander.database.dao.IcbAideMemoireQueueDao
import com.dalveza.incidentcommander.database.dao.IcbApplianceAssociationDao
import com.dalveza.incidentcommander.database.dao.IcbOfficersQueueDao
import com.dalveza.incidentcommander.database.dao.IcbTacticalGoalsQueueDao
import com.dalveza.incidentcommander.database.dao.IncidentTypeDao
import com.dalveza.incidentcommander.database.dao.NoteDao
import com.dalveza.incidentcommander.database.dao.OverviewDao
import com.dalveza.incidentcommander.database.dao.PhotoQueueDao
import com.dalveza.incidentcommander.database.dao.ScriptsDao
import com.dalveza.incidentcommander.database.dao.SocialDao
import com.dalveza.incidentcommander.database.dao.StaffDao
import com.dalveza.incidentcommander.database.dao.StationInfoDao
import com.dalveza.incidentcommander.database.dao.SuppliersDao
import com.dalveza.incidentcommander.database.dao.TeamsDao
import com.dalveza.incidentcommander.database.dao.UserLoginsDao
import com.dalveza.incidentcommander.database.pojo.IcbAideMemoireQueue
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociation
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociationName
import com.dalveza.incidentcommander.database.pojo.IcbDetailsQueue
import com.dalveza.incidentcommander.database.pojo.IcbOfficersQueue
import com.dalveza.incidentcommander.database.pojo.IcbOverviewQueue
import com.dalveza.incidentcommander.database.pojo.IcbPhotoQueue
import com.dalveza.incidentcommander.database.pojo.IcbQueue
import com.dalveza.incidentcommander.database.pojo.IcbSketchQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import com.dalveza.incidentcommander.database.pojo.IcbTacticalGoalsQueue
import com.dalveza.incidentcommander.database.pojo.IcbTacticalModeQueue
import com.dalveza.incidentcommander.database.pojo.Note
import com.dalveza.incidentcommander.tab_inspection.ChecklistExecDao
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.Entries
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.OneScriptResponse
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry

/**
 * Room creates one table per class listed here. version = 2 must equal the end version of the
 * newest Migration registered in getICRDb; raising it without a matching Migration makes Room fail
 * when it opens an older file. exportSchema = false stops Room from writing a schema JSON file at
 * build time.
 */
@Database(entities = arrayOf(
    IcbOverviewQueue::class, IcbOfficersQueue::class, IcbAideMemoireQueue::class,
    IcbTacticalGoalsQueue::class, IcbTacticalModeQueue::class,
    IcbQueue::class, IcbSketchQueue::class, IcbPhotoQueue::class,
    IcbDetailsQueue::class, IcbApplianceAssociation::class, IcbApplianceAssociationName::class,
    IcbSteps::class,
    ICB::class, Note::class,
    OneScriptResponse::class, ScriptsList::class, Entries::class,
    EventCheckList::class, StepEventEntry::class, DataChecklistPhotos::class,
    IncidentTypeResponse::class, AppliancesResponse::class, FireServiceStaffResponse::class,
    ContactsResponse::class, SocialResponse::class, Document::class
), version = 2, exportSchema = false)
abstract class ICRDb : RoomDatabase() {

    /**
     * Room's generated subclass implements each abstract getter and returns a DAO bound to this
     * database instance. Obtain them from the object returned by getICRDb rather than from a
     * separately built database.
     */
    abstract fun IcbQueueDao(): ICBQueueDao
    abstract fun IcbOfficersQueueDao(): IcbOfficersQueueDao
    abstract fun IcbAideMemoireQueueDao(): IcbAideMemoireQueueDao
    abstract fun IcbTacticalGoalsQueueDao(): IcbTacticalGoalsQueueDao
    abstract fun icbTacticalModeDao(): ICBTacticalModeQueueDao
    abstract fun icbSketchDao(): ICBSketchQueueDao
    abstract fun icbDetailsDao(): ICBDetailsQueueDao
    abstract fun icbApplianceAssociationDao(): IcbApplianceAssociationDao
    abstract fun icbStepsDao(): ICBStepsDao
    abstract fun photoQueueDao(): PhotoQueueDao
    abstract fun OverViewDao(): OverviewDao
    abstract fun ICBDao(): ICBDao
    abstract fun noteDao(): NoteDao
    abstract fun contactsDao(): ContactsDao
    abstract fun scriptsDao(): ScriptsDao
    abstract fun checklistExecDao(): ChecklistExecDao
    abstract fun documentsDao(): DocumentsDao
    abstract fun incidentTypeDao(): IncidentTypeDao
    abstract fun applianceDao(): AppliancesDao
    abstract fun fireServiceStaffDao(): FireServiceStaffDao
    abstract fun suppliersDao(): SuppliersDao
    abstract fun teamsDao(): TeamsDao
    abstract fun socialDao(): SocialDao
    abstract fun staffDao(): StaffDao
    abstract fun stationInfoDao(): StationInfoDao
    abstract fun userLoginsDao(): UserLoginsDao

    companion object {
        @Volatile
        var INSTANCE: ICRDb? = null
        /**
         * The outer null check skips the lock once INSTANCE is set. The inner check, taken under
         * the class lock, stops two threads that both saw null from building two instances. The
         * return type is nullable, so callers must unwrap ICRDb? even after a successful build.
         */
        fun getICRDb(context: Context): ICRDb? {
            if (INSTANCE == null) {
                synchronized(ICRDb::class) {
                    // applicationContext is used so the database holds no reference to an
                    // Activity. allowMainThreadQueries stops Room's main-thread check from
                    // throwing, so every DAO method can run on the UI thread. TRUNCATE journal
                    // mode replaces Room's automatic choice with a rollback journal that is
                    // truncated after each commit.
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        ICRDb::class.java, "ICR_FNR_DB"
                    )
                        .addMigrations(MIGRATION_1_2)
                        .allowMainThreadQueries()
                        .setJournalMode(JournalMode.TRUNCATE)
                        .build()
                }
            }
            return INSTANCE
        }

        // change the DB instance to null
        fun destroyDataBase() {
            // Only the cached reference is cleared and the previous instance is not closed here.
            // The next getICRDb call builds a new database object.
            INSTANCE = null
        }

        /**
         * Runs once when Room opens a file at version 1. Both statements add hasSync as NOT NULL,
         * and SQLite only accepts adding such a column with a non-null default, so DEFAULT 0 is
         * required and every existing row starts at 0. SQLite table names are case-insensitive, so
         * Tbl_checklistPhotos is the same table that ScriptsDao queries as tbl_checklistphotos.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Note  ADD COLUMN hasSync INTEGER not null DEFAULT 0")
                database.execSQL("ALTER TABLE Tbl_checklistPhotos  ADD COLUMN hasSync INTEGER not null DEFAULT 0")
            }
        }
    }
}
