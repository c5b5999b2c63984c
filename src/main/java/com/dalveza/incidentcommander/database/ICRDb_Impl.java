/*
 * Implements the Room database behind 34 entity tables and supplies every data-access object built
 * on them. createOpenHelper gives Room a delegate that creates, drops and checks those tables and
 * stamps the identity hash, then asks the configured factory for the helper that will open the
 * file. Whenever a connection opens, the delegate stores it and starts the invalidation tracker,
 * whose table list lets observers hear about writes. Each DAO getter builds its implementation
 * lazily and only once, caching it in a volatile field. clearAllTables empties all 34 tables in
 * one transaction and then compacts the file.
 */
package com.dalveza.incidentcommander.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalveza.incidentcommander.database.dao.AppliancesDao;
import com.dalveza.incidentcommander.database.dao.AppliancesDao_Impl;
import com.dalveza.incidentcommander.database.dao.ContactsDao;
import com.dalveza.incidentcommander.database.dao.ContactsDao_Impl;
import com.dalveza.incidentcommander.database.dao.DocumentsDao;
import com.dalveza.incidentcommander.database.dao.DocumentsDao_Impl;
import com.dalveza.incidentcommander.database.dao.FireServiceStaffDao;
import com.dalveza.incidentcommander.database.dao.FireServiceStaffDao_Impl;
import com.dalveza.incidentcommander.database.dao.ICBDao;
import com.dalveza.incidentcommander.database.dao.ICBDao_Impl;
import com.dalveza.incidentcommander.database.dao.ICBDetailsQueueDao;
import com.dalveza.incidentcommander.database.dao.ICBDetailsQueueDao_Impl;
import com.dalveza.incidentcommander.database.dao.ICBQueueDao;
import com.dalveza.incidentcommander.database.dao.ICBQueueDao_Impl;
import com.dalveza.incidentcommander.database.dao.ICBSketchQueueDao;
import com.dalveza.incidentcommander.database.dao.ICBSketchQueueDao_Impl;
import com.dalveza.incidentcommander.database.dao.ICBStepsDao;
import com.dalveza.incidentcommander.database.dao.ICBStepsDao_Impl;
import com.dalveza.incidentcommander.database.dao.ICBTacticalModeQueueDao;
import com.dalveza.incidentcommander.database.dao.ICBTacticalModeQueueDao_Impl;
import com.dalveza.incidentcommander.database.dao.IcbAideMemoireQueueDao;
import com.dalveza.incidentcommander.database.dao.IcbAideMemoireQueueDao_Impl;
import com.dalveza.incidentcommander.database.dao.IcbApplianceAssociationDao;
import com.dalveza.incidentcommander.database.dao.IcbApplianceAssociationDao_Impl;
import com.dalveza.incidentcommander.database.dao.IcbOfficersQueueDao;
import com.dalveza.incidentcommander.database.dao.IcbOfficersQueueDao_Impl;
import com.dalveza.incidentcommander.database.dao.IcbTacticalGoalsQueueDao;
import com.dalveza.incidentcommander.database.dao.IcbTacticalGoalsQueueDao_Impl;
import com.dalveza.incidentcommander.database.dao.IncidentTypeDao;
import com.dalveza.incidentcommander.database.dao.IncidentTypeDao_Impl;
import com.dalveza.incidentcommander.database.dao.NoteDao;
import com.dalveza.incidentcommander.database.dao.NoteDao_Impl;
import com.dalveza.incidentcommander.database.dao.OverviewDao;
import com.dalveza.incidentcommander.database.dao.OverviewDao_Impl;
import com.dalveza.incidentcommander.database.dao.PhotoQueueDao;
import com.dalveza.incidentcommander.database.dao.PhotoQueueDao_Impl;
import com.dalveza.incidentcommander.database.dao.ScriptsDao;
import com.dalveza.incidentcommander.database.dao.ScriptsDao_Impl;
import com.dalveza.incidentcommander.database.dao.SocialDao;
import com.dalveza.incidentcommander.database.dao.SocialDao_Impl;
import com.dalveza.incidentcommander.database.dao.StaffDao;
import com.dalveza.incidentcommander.database.dao.StaffDao_Impl;
import com.dalveza.incidentcommander.database.dao.StationInfoDao;
import com.dalveza.incidentcommander.database.dao.StationInfoDao_Impl;
import com.dalveza.incidentcommander.database.dao.SuppliersDao;
import com.dalveza.incidentcommander.database.dao.SuppliersDao_Impl;
import com.dalveza.incidentcommander.database.dao.TeamsDao;
import com.dalveza.incidentcommander.database.dao.TeamsDao_Impl;
import com.dalveza.incidentcommander.database.dao.UserLoginsDao;
import com.dalveza.incidentcommander.database.dao.UserLoginsDao_Impl;
import com.dalveza.incidentcommander.tab_inspection.ChecklistExecDao;
import com.dalveza.incidentcommander.tab_inspection.ChecklistExecDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Each overridden accessor of ICRDb below returns a DAO implementation constructed with this
 * instance. The class keeps no other state of its own: the connection field mDatabase and the
 * callback list mCallbacks that it touches belong to the Room base class.
 */
public final class ICRDb_Impl extends ICRDb {
  /**
   * All the cached DAO fields follow one pattern. Each starts null and is filled once by its
   * getter while holding the database lock. It is volatile so the getter's unlocked first read
   * sees either null or a fully constructed object, never a half-built one. No other code in the
   * class writes these fields.
   */
  private volatile StationInfoDao _stationInfoDao;

  /**
   * Filled by incidentTypeDao() on its first call.
   */
  private volatile IncidentTypeDao _incidentTypeDao;

  /**
   * Filled by checklistExecDao(); its type comes from the tab_inspection package rather than the
   * dao package.
   */
  private volatile ChecklistExecDao _checklistExecDao;

  /**
   * Filled by suppliersDao() on first use.
   */
  private volatile SuppliersDao _suppliersDao;

  /**
   * Filled by contactsDao() on first use.
   */
  private volatile ContactsDao _contactsDao;

  /**
   * Filled by documentsDao() on first use.
   */
  private volatile DocumentsDao _documentsDao;

  /**
   * Filled by fireServiceStaffDao() on first use.
   */
  private volatile FireServiceStaffDao _fireServiceStaffDao;

  /**
   * Filled by the accessor named ICBDao().
   */
  private volatile ICBDao _iCBDao;

  /**
   * Filled by scriptsDao() on first use.
   */
  private volatile ScriptsDao _scriptsDao;

  /**
   * Filled by socialDao() on first use.
   */
  private volatile SocialDao _socialDao;

  /**
   * Filled by staffDao() on first use.
   */
  private volatile StaffDao _staffDao;

  /**
   * Filled by teamsDao() on first use.
   */
  private volatile TeamsDao _teamsDao;

  /**
   * Filled by userLoginsDao() on first use.
   */
  private volatile UserLoginsDao _userLoginsDao;

  /**
   * Filled by applianceDao(), whose name is singular although the field's is plural.
   */
  private volatile AppliancesDao _appliancesDao;

  /**
   * Filled by photoQueueDao() on first use.
   */
  private volatile PhotoQueueDao _photoQueueDao;

  /**
   * Filled by noteDao() on first use.
   */
  private volatile NoteDao _noteDao;

  /**
   * Filled by icbDetailsDao().
   */
  private volatile ICBDetailsQueueDao _iCBDetailsQueueDao;

  /**
   * Filled by icbSketchDao().
   */
  private volatile ICBSketchQueueDao _iCBSketchQueueDao;

  /**
   * Filled by icbTacticalModeDao().
   */
  private volatile ICBTacticalModeQueueDao _iCBTacticalModeQueueDao;

  /**
   * Filled by the accessor IcbTacticalGoalsQueueDao().
   */
  private volatile IcbTacticalGoalsQueueDao _icbTacticalGoalsQueueDao;

  /**
   * Filled by the accessor IcbAideMemoireQueueDao().
   */
  private volatile IcbAideMemoireQueueDao _icbAideMemoireQueueDao;

  /**
   * Filled by the accessor IcbOfficersQueueDao().
   */
  private volatile IcbOfficersQueueDao _icbOfficersQueueDao;

  /**
   * Filled by icbApplianceAssociationDao().
   */
  private volatile IcbApplianceAssociationDao _icbApplianceAssociationDao;

  /**
   * Filled by icbStepsDao().
   */
  private volatile ICBStepsDao _iCBStepsDao;

  /**
   * Filled by the accessor OverViewDao().
   */
  private volatile OverviewDao _overviewDao;

  /**
   * Filled by the accessor IcbQueueDao().
   */
  private volatile ICBQueueDao _iCBQueueDao;

  /**
   * Room calls this while building the database to get the SQLite helper. Everything the delegate
   * below does happens later, inside that helper's create, upgrade and open callbacks. The CREATE
   * statements, the checks in validateMigration, the tracker list and clearAllTables must all name
   * the same tables with the same columns. Nothing but these strings ties them together, so a
   * change to one must be copied to the others by hand.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Wraps a delegate for schema version 1. RoomOpenHelper compares that number with the version
    // stored in the file to choose between creating tables, running migrations or opening as is.
    // The two strings after the delegate are the identity hash and the legacy hash, and an
    // existing file's room_master_table must match one of them. If it matches neither, opening
    // throws IllegalStateException.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs on a file with no schema yet, or after dropAllTables during a destructive fallback.
      // Every statement uses IF NOT EXISTS, so rerunning it against existing tables neither fails
      // nor alters them. A changed column list here therefore never reaches an existing install
      // without a migration.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Id is a table-level PRIMARY KEY without AUTOINCREMENT, so each row keeps whatever Id the
        // insert supplies. A second row with an existing Id hits the key constraint, and how that
        // conflict resolves depends on the DAO's insert. Name rejects NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_StationInfo` (`Id` INTEGER NOT NULL, `Name` TEXT NOT NULL, PRIMARY KEY(`Id`))");
        // Same two-column shape as Tbl_StationInfo: an Id key supplied by the caller and a
        // required Name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_IncidentType` (`Id` INTEGER NOT NULL, `Name` TEXT NOT NULL, PRIMARY KEY(`Id`))");
        // Only Id is required. Location, Name and numContacts all accept NULL, so a supplier can
        // be stored with nothing but its key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_Supplier` (`Id` INTEGER NOT NULL, `Location` TEXT, `Name` TEXT, `numContacts` INTEGER, PRIMARY KEY(`Id`))");
        // Id is AUTOINCREMENT, so SQLite assigns it, never reuses a value and keeps the highest
        // value in sqlite_sequence. clearAllTables uses DELETE, so that counter survives: if ids 1
        // to 5 have been used and the tables are cleared, the next contact still gets 6. Name,
        // mobile, phone and supplierId reject NULL; Email does not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_SupplierContact` (`Email` TEXT, `Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT NOT NULL, `mobile` TEXT NOT NULL, `phone` TEXT NOT NULL, `supplierId` INTEGER NOT NULL)");
        // _id is assigned by SQLite, and dial and type may be NULL. contactId, supplierContactId
        // and employeeId are all NOT NULL, so every insert must give all three ids a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_Phone` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dial` TEXT, `type` INTEGER, `contactId` INTEGER NOT NULL, `supplierContactId` INTEGER NOT NULL, `employeeId` INTEGER NOT NULL)");
        // Id is the key supplied by the caller; Location and Station are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_ICB` (`Id` INTEGER NOT NULL, `Location` TEXT, `Station` TEXT, PRIMARY KEY(`Id`))");
        // Of the thirteen columns, only Id, isTouched and isDownloaded reject NULL. LastUpdated is
        // stored as TEXT, so any ORDER BY on it compares strings, not times.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_Document` (`ContentType` TEXT, `Deleted` INTEGER, `Description` TEXT, `DocType` INTEGER, `Filename` TEXT, `Id` INTEGER NOT NULL, `LastUpdated` TEXT, `ParentId` INTEGER, `Title` TEXT, `Url` TEXT, `Version` INTEGER, `isTouched` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // The table has only its _id column, assigned by SQLite, so a row records nothing beyond
        // its own key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_Social` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // ContactId is the key supplied by the caller. The other ten columns all accept NULL,
        // including the INTEGER columns deleted, TwentyFourSeven and Company_CompanyId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_Contacts` (`ContactId` INTEGER NOT NULL, `Name` TEXT, `Title` TEXT, `Organisation` TEXT, `deleted` INTEGER, `TwentyFourSeven` INTEGER, `Availability` TEXT, `Note` TEXT, `Email` TEXT, `Company_CompanyId` INTEGER, `Position` TEXT, PRIMARY KEY(`ContactId`))");
        // teamId is the key supplied by the caller, and teamName is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_Team` (`teamId` INTEGER NOT NULL, `teamName` TEXT NOT NULL, PRIMARY KEY(`teamId`))");
        // Email is required even though it is not the key. Id is the key supplied by the caller,
        // and LastName, Name and Title may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_Employee` (`Email` TEXT NOT NULL, `Id` INTEGER NOT NULL, `LastName` TEXT, `Name` TEXT, `Title` TEXT, PRIMARY KEY(`Id`))");
        // Code is the only nullable column. InAttendance, RoleType and StationId are required
        // integers, Name is required text, and Id is the key supplied by the caller.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_FireServiceStaff` (`Code` TEXT, `Id` INTEGER NOT NULL, `InAttendance` INTEGER NOT NULL, `Name` TEXT NOT NULL, `RoleType` INTEGER NOT NULL, `StationId` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // Every column is required: the Id key, InAttendance, Name and StationId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_Appliances` (`Id` INTEGER NOT NULL, `InAttendance` INTEGER NOT NULL, `Name` TEXT NOT NULL, `StationId` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // Deleted is a required INTEGER. The other non-key columns, including the integers
        // DisplayType and Num, accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_ScriptList` (`Deleted` INTEGER NOT NULL, `DisplayType` INTEGER, `Id` INTEGER NOT NULL, `Num` INTEGER, `Title` TEXT, `Type` TEXT, `TypeIcon` TEXT, PRIMARY KEY(`Id`))");
        // Same Id-plus-required-Name shape as Tbl_StationInfo.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_Login` (`Id` INTEGER NOT NULL, `Name` TEXT NOT NULL, PRIMARY KEY(`Id`))");
        // The column named Order clashes with the SQL keyword ORDER, so any statement that touches
        // it must keep the backtick quoting used here. scriptId is required, Id is the key
        // supplied by the caller, and the five template columns accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_Entry` (`scriptId` INTEGER NOT NULL, `Description` TEXT, `EmailTemplate` TEXT, `EmailTemplateSubject` TEXT, `FacebookTemplate` TEXT, `GroupId` INTEGER, `Id` INTEGER NOT NULL, `Order` INTEGER, `SMSTemplate` TEXT, `Title` TEXT, `TwitterTemplate` TEXT, PRIMARY KEY(`Id`))");
        // Id is the key supplied by the caller. CompanyId, CreatedAt, CreatedBy and Title may all
        // be NULL, and CreatedAt is kept as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_OneScript` (`CompanyId` INTEGER, `CreatedAt` TEXT, `CreatedBy` INTEGER, `Id` INTEGER NOT NULL, `Title` TEXT, PRIMARY KEY(`Id`))");
        // teamPriorityId is assigned by SQLite; employeeServerId, teamId and teamPriorityOrder are
        // required. No unique constraint covers any pair of these columns, so the table itself
        // allows the same employeeServerId and teamId pair to appear in several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_TeamPriority` (`teamPriorityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `employeeServerId` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, `teamPriorityOrder` INTEGER NOT NULL)");
        // All 14 columns are NOT NULL, so every insert must fill each integer column and both TEXT
        // columns guid and time. Only _id is assigned by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_StepEntry` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` INTEGER NOT NULL, `hasPhotos` INTEGER NOT NULL, `hasNotes` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `stepId` INTEGER NOT NULL, `entryId` INTEGER NOT NULL, `guid` TEXT NOT NULL, `time` TEXT NOT NULL, `isSignDone` INTEGER NOT NULL, `currentEntryStatus` INTEGER NOT NULL, `isStepSync` INTEGER NOT NULL, `isAllSync` INTEGER NOT NULL, `serverId_1` INTEGER NOT NULL)");
        // All 23 columns reject NULL, including every TEXT column such as stoppedAt, stopTime,
        // toMail and message. A value not yet known must therefore be written as some non-null
        // text. Only _id is assigned by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_EventChecklist` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `scriptServerId` INTEGER NOT NULL, `location` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `startedBy` TEXT NOT NULL, `startedAt` TEXT NOT NULL, `stoppedAt` TEXT NOT NULL, `eventType` TEXT NOT NULL, `iconType` TEXT NOT NULL, `eventName` TEXT NOT NULL, `eventDisplayType` INTEGER NOT NULL, `stationId` INTEGER NOT NULL, `initiatorId` INTEGER NOT NULL, `time` TEXT NOT NULL, `stopTime` TEXT NOT NULL, `fromEmailId` TEXT NOT NULL, `toMail` TEXT NOT NULL, `message` TEXT NOT NULL, `GUID` TEXT NOT NULL, `isSync` INTEGER NOT NULL, `initiatorName` TEXT NOT NULL)");
        // id is assigned by SQLite and icbId is required. imgUri, time, guid and isDRA may be
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `icb_photo_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icbId` INTEGER NOT NULL, `imgUri` TEXT, `time` TEXT, `guid` TEXT, `isDRA` INTEGER)");
        // Required icbId and mode, nullable time and guid, and an id assigned by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `icb_tactical_mode_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icbId` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `time` TEXT, `guid` TEXT)");
        // Eleven NOT NULL columns with _id assigned by SQLite. size is stored as INTEGER, while
        // uploaded is TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_checklistPhotos` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `size` INTEGER NOT NULL, `uploaded` TEXT NOT NULL, `eventEntryId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `time` TEXT NOT NULL, `guid` TEXT NOT NULL, `hasSync` INTEGER NOT NULL)");
        // This table's name has no Tbl_ prefix, so queries must refer to it simply as Note. noteId
        // is assigned by SQLite. noteText, time and guid may be NULL, while eventId, evtEntryId,
        // hasCurrent and hasSync are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Note` (`noteId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noteText` TEXT, `eventId` INTEGER NOT NULL, `evtEntryId` INTEGER NOT NULL, `time` TEXT, `guid` TEXT, `hasCurrent` INTEGER NOT NULL, `hasSync` INTEGER NOT NULL)");
        // Same layout as icb_tactical_mode_queue, except that a nullable note TEXT column takes
        // the place of the required mode column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `icb_details_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icbId` INTEGER NOT NULL, `note` TEXT, `time` TEXT, `guid` TEXT)");
        // Matches icb_photo_queue without its isDRA column: an id assigned by SQLite, a required
        // icbId, and nullable imgUri, time and guid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `icb_sketch_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icbId` INTEGER NOT NULL, `imgUri` TEXT, `time` TEXT, `guid` TEXT)");
        // Nineteen columns, all NOT NULL: colId (assigned by SQLite), icbId, fifteen further
        // INTEGER columns, and the TEXT columns time and guid. validateMigration expects exactly
        // these spellings, so none can be renamed without a migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_TacticalGoals` (`colId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icbId` INTEGER NOT NULL, `ventilation` INTEGER NOT NULL, `containFire` INTEGER NOT NULL, `primarySearch` INTEGER NOT NULL, `secondarySearch` INTEGER NOT NULL, `innerCordon` INTEGER NOT NULL, `outerCordon` INTEGER NOT NULL, `envirommental` INTEGER NOT NULL, `riskUpdate` INTEGER NOT NULL, `salvage` INTEGER NOT NULL, `fireInvestigation` INTEGER NOT NULL, `adequateFiresources` INTEGER NOT NULL, `chemData` INTEGER NOT NULL, `decontamination` INTEGER NOT NULL, `tracticalPlan` INTEGER NOT NULL, `otherAgencies` INTEGER NOT NULL, `time` TEXT NOT NULL, `guid` TEXT NOT NULL)");
        // Unlike the other queue tables, icbId here accepts NULL. The eight INTEGER columns from
        // gas to hazmat are required, and time and Guid are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_AideMemoireQueue` (`colId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icbId` INTEGER, `gas` INTEGER NOT NULL, `electricity` INTEGER NOT NULL, `pollution` INTEGER NOT NULL, `ambulance` INTEGER NOT NULL, `gardai` INTEGER NOT NULL, `council` INTEGER NOT NULL, `photo` INTEGER NOT NULL, `hazmat` INTEGER NOT NULL, `time` TEXT, `Guid` TEXT)");
        // colId is assigned by SQLite. location, refId, actionTag, icbId, stationID, applianceID,
        // supervisorID and resourceId are required, while riders, time and guid may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `icb_appliance_association` (`colId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `refId` INTEGER NOT NULL, `actionTag` INTEGER NOT NULL, `location` TEXT NOT NULL, `icbId` INTEGER NOT NULL, `stationID` INTEGER NOT NULL, `applianceID` INTEGER NOT NULL, `riders` TEXT, `supervisorID` INTEGER NOT NULL, `time` TEXT, `resourceId` INTEGER NOT NULL, `guid` TEXT)");
        // The key column is spelled coldId, unlike the colId of the neighbouring tables, and
        // queries must use that spelling. icbId and all twenty officer id columns are NOT NULL, so
        // a role with nobody assigned still needs an integer value. time and Guid are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `icb_officers_queue` (`coldId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icbId` INTEGER NOT NULL, `incidentCommanderId` INTEGER NOT NULL, `operationsCommanderId` INTEGER NOT NULL, `sectorCommanderId` INTEGER NOT NULL, `sectorCommander2Id` INTEGER NOT NULL, `sectorCommander3Id` INTEGER NOT NULL, `sectorCommander4Id` INTEGER NOT NULL, `commandSupportOfficerId` INTEGER NOT NULL, `safetyOfficerId` INTEGER NOT NULL, `communicationsOfficerId` INTEGER NOT NULL, `waterOfficerId` INTEGER NOT NULL, `baOfficerId` INTEGER NOT NULL, `hazmatOfficerId` INTEGER NOT NULL, `deconOfficerId` INTEGER NOT NULL, `holdingAreaOfficerId` INTEGER NOT NULL, `foamOfficerId` INTEGER NOT NULL, `pressOfficerId` INTEGER NOT NULL, `baMainControlOfficerId` INTEGER NOT NULL, `salvageOfficerId` INTEGER NOT NULL, `equipmentOfficerId` INTEGER NOT NULL, `fireInvestigationOfficerId` INTEGER NOT NULL, `time` TEXT, `Guid` TEXT)");
        // Mirrors icb_appliance_association, but stores stationName, applianceName and
        // supervisorName as text instead of ids. colId is declared without AUTOINCREMENT, so
        // inserting a colId that already exists collides with the stored row. stationName is
        // nullable, while applianceName and supervisorName are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `icb_appliance_association_name` (`colId` INTEGER NOT NULL, `refId` INTEGER NOT NULL, `actionTag` INTEGER NOT NULL, `location` TEXT NOT NULL, `icbId` INTEGER NOT NULL, `stationName` TEXT, `applianceName` TEXT NOT NULL, `riders` TEXT, `supervisorName` TEXT NOT NULL, `time` TEXT, `resourceId` INTEGER NOT NULL, `guid` TEXT, PRIMARY KEY(`colId`))");
        // Ten columns. Only time and Guid accept NULL, and colId is assigned by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_IcbOverviewQueue` (`colId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location` TEXT NOT NULL, `icbId` INTEGER NOT NULL, `stationID` INTEGER NOT NULL, `commanderID` INTEGER NOT NULL, `supportOfficerID` INTEGER NOT NULL, `level` INTEGER NOT NULL, `incidenttypeID` INTEGER NOT NULL, `time` TEXT, `Guid` TEXT)");
        // All 21 columns are NOT NULL, including the four comment columns and retryLimit, so an
        // insert must give every text column a non-null value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tbl_IcbQueue` (`colId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverIcbId` INTEGER NOT NULL, `location` TEXT NOT NULL, `timeOfCall` TEXT NOT NULL, `timeStarted` TEXT NOT NULL, `stationID` INTEGER NOT NULL, `incidentCommanderId` INTEGER NOT NULL, `isStopped` INTEGER NOT NULL, `Requirements` TEXT NOT NULL, `Equipments` TEXT NOT NULL, `Colleagues` TEXT NOT NULL, `Accident` TEXT NOT NULL, `requirementcomment` TEXT NOT NULL, `equipmentcomment` TEXT NOT NULL, `colleaguesscomment` TEXT NOT NULL, `accidentscomment` TEXT NOT NULL, `incidentypeID` INTEGER NOT NULL, `Guid` TEXT NOT NULL, `isSync` INTEGER NOT NULL, `isStopSync` INTEGER NOT NULL, `retryLimit` INTEGER NOT NULL)");
        // Eleven NOT NULL INTEGER columns with pId assigned by SQLite. IN_PROGRESS, CLIENT_ERROR,
        // SERVER_ERROR and SUCCESS are ordinary stored columns, like the others.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `icb_steps` (`pId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icbExecId` INTEGER NOT NULL, `sectionPId` INTEGER NOT NULL, `sectionTag` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `status` INTEGER NOT NULL, `serverIcbId_1` INTEGER NOT NULL, `IN_PROGRESS` INTEGER NOT NULL, `CLIENT_ERROR` INTEGER NOT NULL, `SERVER_ERROR` INTEGER NOT NULL, `SUCCESS` INTEGER NOT NULL)");
        // room_master_table is Room's own bookkeeping table. It is left out of dropAllTables, the
        // tracker list and clearAllTables, so it survives all three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under the fixed id 42, the row Room reads back on later opens.
        // INSERT OR REPLACE keeps a single row even when this method reruns after a destructive
        // drop. The string must equal the identity hash passed to RoomOpenHelper below, or the
        // next open fails its identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"65a24ebebc541f5bf90602af1f4d9ee7\")");
      }

      // RoomOpenHelper calls this when it falls back to destructive migration and then calls
      // createAllTables, so every stored row is lost. Each of the 34 tables is dropped with IF
      // EXISTS, so a file that lacks some of them still drops cleanly. None of the tables declares
      // foreign keys, so the drop order has no constraint to respect.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_StationInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_IncidentType`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_Supplier`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_SupplierContact`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_Phone`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_ICB`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_Document`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_Social`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_Contacts`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_Team`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_Employee`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_FireServiceStaff`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_Appliances`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_ScriptList`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_Login`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_Entry`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_OneScript`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_TeamPriority`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_StepEntry`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_EventChecklist`");
        _db.execSQL("DROP TABLE IF EXISTS `icb_photo_queue`");
        _db.execSQL("DROP TABLE IF EXISTS `icb_tactical_mode_queue`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_checklistPhotos`");
        _db.execSQL("DROP TABLE IF EXISTS `Note`");
        _db.execSQL("DROP TABLE IF EXISTS `icb_details_queue`");
        _db.execSQL("DROP TABLE IF EXISTS `icb_sketch_queue`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_TacticalGoals`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_AideMemoireQueue`");
        _db.execSQL("DROP TABLE IF EXISTS `icb_appliance_association`");
        _db.execSQL("DROP TABLE IF EXISTS `icb_officers_queue`");
        _db.execSQL("DROP TABLE IF EXISTS `icb_appliance_association_name`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_IcbOverviewQueue`");
        _db.execSQL("DROP TABLE IF EXISTS `Tbl_IcbQueue`");
        _db.execSQL("DROP TABLE IF EXISTS `icb_steps`");
      }

      // Runs once, after createAllTables, when the file has just been created. It passes the event
      // to every callback registered on the database builder, in the order they were registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was registered, and then the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration. The connection is stored and the
      // invalidation tracker initialised before the registered callbacks see onOpen, so callback
      // code finds the database already set up.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is the base class's handle to the open connection.
        mDatabase = _db;
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // After Room has run migrations on an existing file, this checks that each of the 34 tables
      // has exactly the columns createAllTables would create. Each block builds the expected
      // TableInfo and reads the real one from the file with TableInfo.read. On the first mismatch
      // it throws IllegalStateException naming the table, its entity class and both descriptions,
      // which stops the open. Tables are checked in the order listed, so only the first broken
      // table is reported.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives the name, type, NOT NULL flag and primary-key position, where 1 marks
        // the first key column and 0 a column outside the key. The map capacity equals the column
        // count and only sizes the map. Columns are compared as a map, so their order doesn't
        // matter, but spelling, type, nullability and key position must match. For example, if a
        // migration added Name as nullable TEXT, TableInfo.read reports it without NOT NULL,
        // equals fails and the open throws.
        final HashMap<String, TableInfo.Column> _columnsTblStationInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsTblStationInfo.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsTblStationInfo.put("Name", new TableInfo.Column("Name", "TEXT", true, 0));
        // The empty sets state that this table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblStationInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblStationInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblStationInfo = new TableInfo("Tbl_StationInfo", _columnsTblStationInfo, _foreignKeysTblStationInfo, _indicesTblStationInfo);
        final TableInfo _existingTblStationInfo = TableInfo.read(_db, "Tbl_StationInfo");
        if (! _infoTblStationInfo.equals(_existingTblStationInfo)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_StationInfo(com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse).\n"
                  + " Expected:\n" + _infoTblStationInfo + "\n"
                  + " Found:\n" + _existingTblStationInfo);
        }
        // Tbl_IncidentType must have exactly Tbl_StationInfo's shape: Id at key position 1 and
        // Name NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTblIncidentType = new HashMap<String, TableInfo.Column>(2);
        _columnsTblIncidentType.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsTblIncidentType.put("Name", new TableInfo.Column("Name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblIncidentType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblIncidentType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblIncidentType = new TableInfo("Tbl_IncidentType", _columnsTblIncidentType, _foreignKeysTblIncidentType, _indicesTblIncidentType);
        final TableInfo _existingTblIncidentType = TableInfo.read(_db, "Tbl_IncidentType");
        if (! _infoTblIncidentType.equals(_existingTblIncidentType)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_IncidentType(com.dalveza.incidentcommander.async_server_calls.async_data_responses.IncidentTypeResponse).\n"
                  + " Expected:\n" + _infoTblIncidentType + "\n"
                  + " Found:\n" + _existingTblIncidentType);
        }
        // Four columns with Id as the only key and the rest nullable; a migration that made Name
        // NOT NULL would fail here.
        final HashMap<String, TableInfo.Column> _columnsTblSupplier = new HashMap<String, TableInfo.Column>(4);
        _columnsTblSupplier.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsTblSupplier.put("Location", new TableInfo.Column("Location", "TEXT", false, 0));
        _columnsTblSupplier.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
        _columnsTblSupplier.put("numContacts", new TableInfo.Column("numContacts", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblSupplier = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblSupplier = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblSupplier = new TableInfo("Tbl_Supplier", _columnsTblSupplier, _foreignKeysTblSupplier, _indicesTblSupplier);
        final TableInfo _existingTblSupplier = TableInfo.read(_db, "Tbl_Supplier");
        if (! _infoTblSupplier.equals(_existingTblSupplier)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_Supplier(com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse).\n"
                  + " Expected:\n" + _infoTblSupplier + "\n"
                  + " Found:\n" + _existingTblSupplier);
        }
        // Id has key position 1. AUTOINCREMENT is not part of the comparison, which covers only
        // name, type, nullability and key position.
        final HashMap<String, TableInfo.Column> _columnsTblSupplierContact = new HashMap<String, TableInfo.Column>(6);
        _columnsTblSupplierContact.put("Email", new TableInfo.Column("Email", "TEXT", false, 0));
        _columnsTblSupplierContact.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsTblSupplierContact.put("Name", new TableInfo.Column("Name", "TEXT", true, 0));
        _columnsTblSupplierContact.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0));
        _columnsTblSupplierContact.put("phone", new TableInfo.Column("phone", "TEXT", true, 0));
        _columnsTblSupplierContact.put("supplierId", new TableInfo.Column("supplierId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblSupplierContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblSupplierContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblSupplierContact = new TableInfo("Tbl_SupplierContact", _columnsTblSupplierContact, _foreignKeysTblSupplierContact, _indicesTblSupplierContact);
        final TableInfo _existingTblSupplierContact = TableInfo.read(_db, "Tbl_SupplierContact");
        if (! _infoTblSupplierContact.equals(_existingTblSupplierContact)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_SupplierContact(com.dalveza.incidentcommander.async_server_calls.async_data_responses.Contact).\n"
                  + " Expected:\n" + _infoTblSupplierContact + "\n"
                  + " Found:\n" + _existingTblSupplierContact);
        }
        // Six columns with _id as the key; the three id columns after type must read back as NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsTblPhone = new HashMap<String, TableInfo.Column>(6);
        _columnsTblPhone.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsTblPhone.put("dial", new TableInfo.Column("dial", "TEXT", false, 0));
        _columnsTblPhone.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsTblPhone.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 0));
        _columnsTblPhone.put("supplierContactId", new TableInfo.Column("supplierContactId", "INTEGER", true, 0));
        _columnsTblPhone.put("employeeId", new TableInfo.Column("employeeId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblPhone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblPhone = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblPhone = new TableInfo("Tbl_Phone", _columnsTblPhone, _foreignKeysTblPhone, _indicesTblPhone);
        final TableInfo _existingTblPhone = TableInfo.read(_db, "Tbl_Phone");
        if (! _infoTblPhone.equals(_existingTblPhone)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_Phone(com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num).\n"
                  + " Expected:\n" + _infoTblPhone + "\n"
                  + " Found:\n" + _existingTblPhone);
        }
        // Three columns: the Id key plus nullable Location and Station.
        final HashMap<String, TableInfo.Column> _columnsTblICB = new HashMap<String, TableInfo.Column>(3);
        _columnsTblICB.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsTblICB.put("Location", new TableInfo.Column("Location", "TEXT", false, 0));
        _columnsTblICB.put("Station", new TableInfo.Column("Station", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblICB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblICB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblICB = new TableInfo("Tbl_ICB", _columnsTblICB, _foreignKeysTblICB, _indicesTblICB);
        final TableInfo _existingTblICB = TableInfo.read(_db, "Tbl_ICB");
        if (! _infoTblICB.equals(_existingTblICB)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_ICB(com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICB).\n"
                  + " Expected:\n" + _infoTblICB + "\n"
                  + " Found:\n" + _existingTblICB);
        }
        // All 13 Tbl_Document columns. isTouched and isDownloaded must stay NOT NULL, while the
        // other ten non-key columns stay nullable.
        final HashMap<String, TableInfo.Column> _columnsTblDocument = new HashMap<String, TableInfo.Column>(13);
        _columnsTblDocument.put("ContentType", new TableInfo.Column("ContentType", "TEXT", false, 0));
        _columnsTblDocument.put("Deleted", new TableInfo.Column("Deleted", "INTEGER", false, 0));
        _columnsTblDocument.put("Description", new TableInfo.Column("Description", "TEXT", false, 0));
        _columnsTblDocument.put("DocType", new TableInfo.Column("DocType", "INTEGER", false, 0));
        _columnsTblDocument.put("Filename", new TableInfo.Column("Filename", "TEXT", false, 0));
        _columnsTblDocument.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsTblDocument.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", false, 0));
        _columnsTblDocument.put("ParentId", new TableInfo.Column("ParentId", "INTEGER", false, 0));
        _columnsTblDocument.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        _columnsTblDocument.put("Url", new TableInfo.Column("Url", "TEXT", false, 0));
        _columnsTblDocument.put("Version", new TableInfo.Column("Version", "INTEGER", false, 0));
        _columnsTblDocument.put("isTouched", new TableInfo.Column("isTouched", "INTEGER", true, 0));
        _columnsTblDocument.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblDocument = new TableInfo("Tbl_Document", _columnsTblDocument, _foreignKeysTblDocument, _indicesTblDocument);
        final TableInfo _existingTblDocument = TableInfo.read(_db, "Tbl_Document");
        if (! _infoTblDocument.equals(_existingTblDocument)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_Document(com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document).\n"
                  + " Expected:\n" + _infoTblDocument + "\n"
                  + " Found:\n" + _existingTblDocument);
        }
        // A map with a single column, so a migration that added any column to Tbl_Social would
        // make the read TableInfo larger and fail here.
        final HashMap<String, TableInfo.Column> _columnsTblSocial = new HashMap<String, TableInfo.Column>(1);
        _columnsTblSocial.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblSocial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblSocial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblSocial = new TableInfo("Tbl_Social", _columnsTblSocial, _foreignKeysTblSocial, _indicesTblSocial);
        final TableInfo _existingTblSocial = TableInfo.read(_db, "Tbl_Social");
        if (! _infoTblSocial.equals(_existingTblSocial)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_Social(com.dalveza.incidentcommander.async_server_calls.async_data_responses.SocialResponse).\n"
                  + " Expected:\n" + _infoTblSocial + "\n"
                  + " Found:\n" + _existingTblSocial);
        }
        // Eleven columns keyed by ContactId. Map keys are case-sensitive, so the lower-case
        // deleted must keep its spelling.
        final HashMap<String, TableInfo.Column> _columnsTblContacts = new HashMap<String, TableInfo.Column>(11);
        _columnsTblContacts.put("ContactId", new TableInfo.Column("ContactId", "INTEGER", true, 1));
        _columnsTblContacts.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
        _columnsTblContacts.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        _columnsTblContacts.put("Organisation", new TableInfo.Column("Organisation", "TEXT", false, 0));
        _columnsTblContacts.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0));
        _columnsTblContacts.put("TwentyFourSeven", new TableInfo.Column("TwentyFourSeven", "INTEGER", false, 0));
        _columnsTblContacts.put("Availability", new TableInfo.Column("Availability", "TEXT", false, 0));
        _columnsTblContacts.put("Note", new TableInfo.Column("Note", "TEXT", false, 0));
        _columnsTblContacts.put("Email", new TableInfo.Column("Email", "TEXT", false, 0));
        _columnsTblContacts.put("Company_CompanyId", new TableInfo.Column("Company_CompanyId", "INTEGER", false, 0));
        _columnsTblContacts.put("Position", new TableInfo.Column("Position", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblContacts = new TableInfo("Tbl_Contacts", _columnsTblContacts, _foreignKeysTblContacts, _indicesTblContacts);
        final TableInfo _existingTblContacts = TableInfo.read(_db, "Tbl_Contacts");
        if (! _infoTblContacts.equals(_existingTblContacts)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_Contacts(com.dalveza.incidentcommander.async_server_calls.async_data_responses.ContactsResponse).\n"
                  + " Expected:\n" + _infoTblContacts + "\n"
                  + " Found:\n" + _existingTblContacts);
        }
        // The key is teamId at position 1, and teamName is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTblTeam = new HashMap<String, TableInfo.Column>(2);
        _columnsTblTeam.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 1));
        _columnsTblTeam.put("teamName", new TableInfo.Column("teamName", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblTeam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblTeam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblTeam = new TableInfo("Tbl_Team", _columnsTblTeam, _foreignKeysTblTeam, _indicesTblTeam);
        final TableInfo _existingTblTeam = TableInfo.read(_db, "Tbl_Team");
        if (! _infoTblTeam.equals(_existingTblTeam)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_Team(com.dalveza.incidentcommander.async_server_calls.async_data_responses.Team).\n"
                  + " Expected:\n" + _infoTblTeam + "\n"
                  + " Found:\n" + _existingTblTeam);
        }
        // Email must be NOT NULL alongside the key Id; a migration that left Email nullable fails
        // here.
        final HashMap<String, TableInfo.Column> _columnsTblEmployee = new HashMap<String, TableInfo.Column>(5);
        _columnsTblEmployee.put("Email", new TableInfo.Column("Email", "TEXT", true, 0));
        _columnsTblEmployee.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsTblEmployee.put("LastName", new TableInfo.Column("LastName", "TEXT", false, 0));
        _columnsTblEmployee.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
        _columnsTblEmployee.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEmployee = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblEmployee = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblEmployee = new TableInfo("Tbl_Employee", _columnsTblEmployee, _foreignKeysTblEmployee, _indicesTblEmployee);
        final TableInfo _existingTblEmployee = TableInfo.read(_db, "Tbl_Employee");
        if (! _infoTblEmployee.equals(_existingTblEmployee)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_Employee(com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse).\n"
                  + " Expected:\n" + _infoTblEmployee + "\n"
                  + " Found:\n" + _existingTblEmployee);
        }
        // Six columns, of which Code is the only one expected to be nullable.
        final HashMap<String, TableInfo.Column> _columnsTblFireServiceStaff = new HashMap<String, TableInfo.Column>(6);
        _columnsTblFireServiceStaff.put("Code", new TableInfo.Column("Code", "TEXT", false, 0));
        _columnsTblFireServiceStaff.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsTblFireServiceStaff.put("InAttendance", new TableInfo.Column("InAttendance", "INTEGER", true, 0));
        _columnsTblFireServiceStaff.put("Name", new TableInfo.Column("Name", "TEXT", true, 0));
        _columnsTblFireServiceStaff.put("RoleType", new TableInfo.Column("RoleType", "INTEGER", true, 0));
        _columnsTblFireServiceStaff.put("StationId", new TableInfo.Column("StationId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblFireServiceStaff = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblFireServiceStaff = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblFireServiceStaff = new TableInfo("Tbl_FireServiceStaff", _columnsTblFireServiceStaff, _foreignKeysTblFireServiceStaff, _indicesTblFireServiceStaff);
        final TableInfo _existingTblFireServiceStaff = TableInfo.read(_db, "Tbl_FireServiceStaff");
        if (! _infoTblFireServiceStaff.equals(_existingTblFireServiceStaff)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_FireServiceStaff(com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse).\n"
                  + " Expected:\n" + _infoTblFireServiceStaff + "\n"
                  + " Found:\n" + _existingTblFireServiceStaff);
        }
        // All four Tbl_Appliances columns must read back as NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTblAppliances = new HashMap<String, TableInfo.Column>(4);
        _columnsTblAppliances.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsTblAppliances.put("InAttendance", new TableInfo.Column("InAttendance", "INTEGER", true, 0));
        _columnsTblAppliances.put("Name", new TableInfo.Column("Name", "TEXT", true, 0));
        _columnsTblAppliances.put("StationId", new TableInfo.Column("StationId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblAppliances = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblAppliances = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblAppliances = new TableInfo("Tbl_Appliances", _columnsTblAppliances, _foreignKeysTblAppliances, _indicesTblAppliances);
        final TableInfo _existingTblAppliances = TableInfo.read(_db, "Tbl_Appliances");
        if (! _infoTblAppliances.equals(_existingTblAppliances)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_Appliances(com.dalveza.incidentcommander.async_server_calls.async_data_responses.AppliancesResponse).\n"
                  + " Expected:\n" + _infoTblAppliances + "\n"
                  + " Found:\n" + _existingTblAppliances);
        }
        // Seven columns; Deleted is the only non-key column that must be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTblScriptList = new HashMap<String, TableInfo.Column>(7);
        _columnsTblScriptList.put("Deleted", new TableInfo.Column("Deleted", "INTEGER", true, 0));
        _columnsTblScriptList.put("DisplayType", new TableInfo.Column("DisplayType", "INTEGER", false, 0));
        _columnsTblScriptList.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsTblScriptList.put("Num", new TableInfo.Column("Num", "INTEGER", false, 0));
        _columnsTblScriptList.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        _columnsTblScriptList.put("Type", new TableInfo.Column("Type", "TEXT", false, 0));
        _columnsTblScriptList.put("TypeIcon", new TableInfo.Column("TypeIcon", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblScriptList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblScriptList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblScriptList = new TableInfo("Tbl_ScriptList", _columnsTblScriptList, _foreignKeysTblScriptList, _indicesTblScriptList);
        final TableInfo _existingTblScriptList = TableInfo.read(_db, "Tbl_ScriptList");
        if (! _infoTblScriptList.equals(_existingTblScriptList)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_ScriptList(com.dalveza.incidentcommander.async_server_calls.async_data_responses.ScriptsList).\n"
                  + " Expected:\n" + _infoTblScriptList + "\n"
                  + " Found:\n" + _existingTblScriptList);
        }
        // The same Id and Name check as for Tbl_StationInfo, applied to Tbl_Login.
        final HashMap<String, TableInfo.Column> _columnsTblLogin = new HashMap<String, TableInfo.Column>(2);
        _columnsTblLogin.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsTblLogin.put("Name", new TableInfo.Column("Name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblLogin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblLogin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblLogin = new TableInfo("Tbl_Login", _columnsTblLogin, _foreignKeysTblLogin, _indicesTblLogin);
        final TableInfo _existingTblLogin = TableInfo.read(_db, "Tbl_Login");
        if (! _infoTblLogin.equals(_existingTblLogin)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_Login(com.dalveza.incidentcommander.async_server_calls.async_data_responses.Login).\n"
                  + " Expected:\n" + _infoTblLogin + "\n"
                  + " Found:\n" + _existingTblLogin);
        }
        // Eleven columns, including Order. The name is matched without backticks, which belong
        // only in SQL text.
        final HashMap<String, TableInfo.Column> _columnsTblEntry = new HashMap<String, TableInfo.Column>(11);
        _columnsTblEntry.put("scriptId", new TableInfo.Column("scriptId", "INTEGER", true, 0));
        _columnsTblEntry.put("Description", new TableInfo.Column("Description", "TEXT", false, 0));
        _columnsTblEntry.put("EmailTemplate", new TableInfo.Column("EmailTemplate", "TEXT", false, 0));
        _columnsTblEntry.put("EmailTemplateSubject", new TableInfo.Column("EmailTemplateSubject", "TEXT", false, 0));
        _columnsTblEntry.put("FacebookTemplate", new TableInfo.Column("FacebookTemplate", "TEXT", false, 0));
        _columnsTblEntry.put("GroupId", new TableInfo.Column("GroupId", "INTEGER", false, 0));
        _columnsTblEntry.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsTblEntry.put("Order", new TableInfo.Column("Order", "INTEGER", false, 0));
        _columnsTblEntry.put("SMSTemplate", new TableInfo.Column("SMSTemplate", "TEXT", false, 0));
        _columnsTblEntry.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        _columnsTblEntry.put("TwitterTemplate", new TableInfo.Column("TwitterTemplate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblEntry = new TableInfo("Tbl_Entry", _columnsTblEntry, _foreignKeysTblEntry, _indicesTblEntry);
        final TableInfo _existingTblEntry = TableInfo.read(_db, "Tbl_Entry");
        if (! _infoTblEntry.equals(_existingTblEntry)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_Entry(com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.Entries).\n"
                  + " Expected:\n" + _infoTblEntry + "\n"
                  + " Found:\n" + _existingTblEntry);
        }
        // Five columns, of which only Id is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTblOneScript = new HashMap<String, TableInfo.Column>(5);
        _columnsTblOneScript.put("CompanyId", new TableInfo.Column("CompanyId", "INTEGER", false, 0));
        _columnsTblOneScript.put("CreatedAt", new TableInfo.Column("CreatedAt", "TEXT", false, 0));
        _columnsTblOneScript.put("CreatedBy", new TableInfo.Column("CreatedBy", "INTEGER", false, 0));
        _columnsTblOneScript.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsTblOneScript.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblOneScript = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblOneScript = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblOneScript = new TableInfo("Tbl_OneScript", _columnsTblOneScript, _foreignKeysTblOneScript, _indicesTblOneScript);
        final TableInfo _existingTblOneScript = TableInfo.read(_db, "Tbl_OneScript");
        if (! _infoTblOneScript.equals(_existingTblOneScript)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_OneScript(com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.OneScriptResponse).\n"
                  + " Expected:\n" + _infoTblOneScript + "\n"
                  + " Found:\n" + _existingTblOneScript);
        }
        // Four NOT NULL integer columns, with teamPriorityId as the key.
        final HashMap<String, TableInfo.Column> _columnsTblTeamPriority = new HashMap<String, TableInfo.Column>(4);
        _columnsTblTeamPriority.put("teamPriorityId", new TableInfo.Column("teamPriorityId", "INTEGER", true, 1));
        _columnsTblTeamPriority.put("employeeServerId", new TableInfo.Column("employeeServerId", "INTEGER", true, 0));
        _columnsTblTeamPriority.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0));
        _columnsTblTeamPriority.put("teamPriorityOrder", new TableInfo.Column("teamPriorityOrder", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblTeamPriority = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblTeamPriority = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblTeamPriority = new TableInfo("Tbl_TeamPriority", _columnsTblTeamPriority, _foreignKeysTblTeamPriority, _indicesTblTeamPriority);
        final TableInfo _existingTblTeamPriority = TableInfo.read(_db, "Tbl_TeamPriority");
        if (! _infoTblTeamPriority.equals(_existingTblTeamPriority)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_TeamPriority(com.dalveza.incidentcommander.async_server_calls.async_data_responses.TeamPriority).\n"
                  + " Expected:\n" + _infoTblTeamPriority + "\n"
                  + " Found:\n" + _existingTblTeamPriority);
        }
        // All 14 columns must be NOT NULL. The error names StepEventEntry in the tab_inspection
        // package as the class whose fields must line up.
        final HashMap<String, TableInfo.Column> _columnsTblStepEntry = new HashMap<String, TableInfo.Column>(14);
        _columnsTblStepEntry.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsTblStepEntry.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsTblStepEntry.put("hasPhotos", new TableInfo.Column("hasPhotos", "INTEGER", true, 0));
        _columnsTblStepEntry.put("hasNotes", new TableInfo.Column("hasNotes", "INTEGER", true, 0));
        _columnsTblStepEntry.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0));
        _columnsTblStepEntry.put("stepId", new TableInfo.Column("stepId", "INTEGER", true, 0));
        _columnsTblStepEntry.put("entryId", new TableInfo.Column("entryId", "INTEGER", true, 0));
        _columnsTblStepEntry.put("guid", new TableInfo.Column("guid", "TEXT", true, 0));
        _columnsTblStepEntry.put("time", new TableInfo.Column("time", "TEXT", true, 0));
        _columnsTblStepEntry.put("isSignDone", new TableInfo.Column("isSignDone", "INTEGER", true, 0));
        _columnsTblStepEntry.put("currentEntryStatus", new TableInfo.Column("currentEntryStatus", "INTEGER", true, 0));
        _columnsTblStepEntry.put("isStepSync", new TableInfo.Column("isStepSync", "INTEGER", true, 0));
        _columnsTblStepEntry.put("isAllSync", new TableInfo.Column("isAllSync", "INTEGER", true, 0));
        _columnsTblStepEntry.put("serverId_1", new TableInfo.Column("serverId_1", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblStepEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblStepEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblStepEntry = new TableInfo("Tbl_StepEntry", _columnsTblStepEntry, _foreignKeysTblStepEntry, _indicesTblStepEntry);
        final TableInfo _existingTblStepEntry = TableInfo.read(_db, "Tbl_StepEntry");
        if (! _infoTblStepEntry.equals(_existingTblStepEntry)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_StepEntry(com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry).\n"
                  + " Expected:\n" + _infoTblStepEntry + "\n"
                  + " Found:\n" + _existingTblStepEntry);
        }
        // All 23 columns must read back as NOT NULL; a migration that added any of them, such as
        // stopTime, as nullable would fail here.
        final HashMap<String, TableInfo.Column> _columnsTblEventChecklist = new HashMap<String, TableInfo.Column>(23);
        _columnsTblEventChecklist.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsTblEventChecklist.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0));
        _columnsTblEventChecklist.put("scriptServerId", new TableInfo.Column("scriptServerId", "INTEGER", true, 0));
        _columnsTblEventChecklist.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        _columnsTblEventChecklist.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0));
        _columnsTblEventChecklist.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0));
        _columnsTblEventChecklist.put("startedBy", new TableInfo.Column("startedBy", "TEXT", true, 0));
        _columnsTblEventChecklist.put("startedAt", new TableInfo.Column("startedAt", "TEXT", true, 0));
        _columnsTblEventChecklist.put("stoppedAt", new TableInfo.Column("stoppedAt", "TEXT", true, 0));
        _columnsTblEventChecklist.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0));
        _columnsTblEventChecklist.put("iconType", new TableInfo.Column("iconType", "TEXT", true, 0));
        _columnsTblEventChecklist.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 0));
        _columnsTblEventChecklist.put("eventDisplayType", new TableInfo.Column("eventDisplayType", "INTEGER", true, 0));
        _columnsTblEventChecklist.put("stationId", new TableInfo.Column("stationId", "INTEGER", true, 0));
        _columnsTblEventChecklist.put("initiatorId", new TableInfo.Column("initiatorId", "INTEGER", true, 0));
        _columnsTblEventChecklist.put("time", new TableInfo.Column("time", "TEXT", true, 0));
        _columnsTblEventChecklist.put("stopTime", new TableInfo.Column("stopTime", "TEXT", true, 0));
        _columnsTblEventChecklist.put("fromEmailId", new TableInfo.Column("fromEmailId", "TEXT", true, 0));
        _columnsTblEventChecklist.put("toMail", new TableInfo.Column("toMail", "TEXT", true, 0));
        _columnsTblEventChecklist.put("message", new TableInfo.Column("message", "TEXT", true, 0));
        _columnsTblEventChecklist.put("GUID", new TableInfo.Column("GUID", "TEXT", true, 0));
        _columnsTblEventChecklist.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0));
        _columnsTblEventChecklist.put("initiatorName", new TableInfo.Column("initiatorName", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEventChecklist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblEventChecklist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblEventChecklist = new TableInfo("Tbl_EventChecklist", _columnsTblEventChecklist, _foreignKeysTblEventChecklist, _indicesTblEventChecklist);
        final TableInfo _existingTblEventChecklist = TableInfo.read(_db, "Tbl_EventChecklist");
        if (! _infoTblEventChecklist.equals(_existingTblEventChecklist)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_EventChecklist(com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList).\n"
                  + " Expected:\n" + _infoTblEventChecklist + "\n"
                  + " Found:\n" + _existingTblEventChecklist);
        }
        // Six columns: the id key, a required icbId and four nullable columns.
        final HashMap<String, TableInfo.Column> _columnsIcbPhotoQueue = new HashMap<String, TableInfo.Column>(6);
        _columnsIcbPhotoQueue.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIcbPhotoQueue.put("icbId", new TableInfo.Column("icbId", "INTEGER", true, 0));
        _columnsIcbPhotoQueue.put("imgUri", new TableInfo.Column("imgUri", "TEXT", false, 0));
        _columnsIcbPhotoQueue.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsIcbPhotoQueue.put("guid", new TableInfo.Column("guid", "TEXT", false, 0));
        _columnsIcbPhotoQueue.put("isDRA", new TableInfo.Column("isDRA", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIcbPhotoQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIcbPhotoQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIcbPhotoQueue = new TableInfo("icb_photo_queue", _columnsIcbPhotoQueue, _foreignKeysIcbPhotoQueue, _indicesIcbPhotoQueue);
        final TableInfo _existingIcbPhotoQueue = TableInfo.read(_db, "icb_photo_queue");
        if (! _infoIcbPhotoQueue.equals(_existingIcbPhotoQueue)) {
          throw new IllegalStateException("Migration didn't properly handle icb_photo_queue(com.dalveza.incidentcommander.database.pojo.IcbPhotoQueue).\n"
                  + " Expected:\n" + _infoIcbPhotoQueue + "\n"
                  + " Found:\n" + _existingIcbPhotoQueue);
        }
        // Five columns, where mode joins icbId as required.
        final HashMap<String, TableInfo.Column> _columnsIcbTacticalModeQueue = new HashMap<String, TableInfo.Column>(5);
        _columnsIcbTacticalModeQueue.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIcbTacticalModeQueue.put("icbId", new TableInfo.Column("icbId", "INTEGER", true, 0));
        _columnsIcbTacticalModeQueue.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0));
        _columnsIcbTacticalModeQueue.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsIcbTacticalModeQueue.put("guid", new TableInfo.Column("guid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIcbTacticalModeQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIcbTacticalModeQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIcbTacticalModeQueue = new TableInfo("icb_tactical_mode_queue", _columnsIcbTacticalModeQueue, _foreignKeysIcbTacticalModeQueue, _indicesIcbTacticalModeQueue);
        final TableInfo _existingIcbTacticalModeQueue = TableInfo.read(_db, "icb_tactical_mode_queue");
        if (! _infoIcbTacticalModeQueue.equals(_existingIcbTacticalModeQueue)) {
          throw new IllegalStateException("Migration didn't properly handle icb_tactical_mode_queue(com.dalveza.incidentcommander.database.pojo.IcbTacticalModeQueue).\n"
                  + " Expected:\n" + _infoIcbTacticalModeQueue + "\n"
                  + " Found:\n" + _existingIcbTacticalModeQueue);
        }
        // Eleven columns, every one of them NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTblChecklistPhotos = new HashMap<String, TableInfo.Column>(11);
        _columnsTblChecklistPhotos.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsTblChecklistPhotos.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0));
        _columnsTblChecklistPhotos.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0));
        _columnsTblChecklistPhotos.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0));
        _columnsTblChecklistPhotos.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsTblChecklistPhotos.put("uploaded", new TableInfo.Column("uploaded", "TEXT", true, 0));
        _columnsTblChecklistPhotos.put("eventEntryId", new TableInfo.Column("eventEntryId", "INTEGER", true, 0));
        _columnsTblChecklistPhotos.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0));
        _columnsTblChecklistPhotos.put("time", new TableInfo.Column("time", "TEXT", true, 0));
        _columnsTblChecklistPhotos.put("guid", new TableInfo.Column("guid", "TEXT", true, 0));
        _columnsTblChecklistPhotos.put("hasSync", new TableInfo.Column("hasSync", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblChecklistPhotos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblChecklistPhotos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblChecklistPhotos = new TableInfo("Tbl_checklistPhotos", _columnsTblChecklistPhotos, _foreignKeysTblChecklistPhotos, _indicesTblChecklistPhotos);
        final TableInfo _existingTblChecklistPhotos = TableInfo.read(_db, "Tbl_checklistPhotos");
        if (! _infoTblChecklistPhotos.equals(_existingTblChecklistPhotos)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_checklistPhotos(com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos).\n"
                  + " Expected:\n" + _infoTblChecklistPhotos + "\n"
                  + " Found:\n" + _existingTblChecklistPhotos);
        }
        // Eight columns for Note; noteText, time and guid must stay nullable.
        final HashMap<String, TableInfo.Column> _columnsNote = new HashMap<String, TableInfo.Column>(8);
        _columnsNote.put("noteId", new TableInfo.Column("noteId", "INTEGER", true, 1));
        _columnsNote.put("noteText", new TableInfo.Column("noteText", "TEXT", false, 0));
        _columnsNote.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0));
        _columnsNote.put("evtEntryId", new TableInfo.Column("evtEntryId", "INTEGER", true, 0));
        _columnsNote.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsNote.put("guid", new TableInfo.Column("guid", "TEXT", false, 0));
        _columnsNote.put("hasCurrent", new TableInfo.Column("hasCurrent", "INTEGER", true, 0));
        _columnsNote.put("hasSync", new TableInfo.Column("hasSync", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNote = new TableInfo("Note", _columnsNote, _foreignKeysNote, _indicesNote);
        final TableInfo _existingNote = TableInfo.read(_db, "Note");
        if (! _infoNote.equals(_existingNote)) {
          throw new IllegalStateException("Migration didn't properly handle Note(com.dalveza.incidentcommander.database.pojo.Note).\n"
                  + " Expected:\n" + _infoNote + "\n"
                  + " Found:\n" + _existingNote);
        }
        // Five columns; note, time and guid are nullable.
        final HashMap<String, TableInfo.Column> _columnsIcbDetailsQueue = new HashMap<String, TableInfo.Column>(5);
        _columnsIcbDetailsQueue.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIcbDetailsQueue.put("icbId", new TableInfo.Column("icbId", "INTEGER", true, 0));
        _columnsIcbDetailsQueue.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsIcbDetailsQueue.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsIcbDetailsQueue.put("guid", new TableInfo.Column("guid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIcbDetailsQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIcbDetailsQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIcbDetailsQueue = new TableInfo("icb_details_queue", _columnsIcbDetailsQueue, _foreignKeysIcbDetailsQueue, _indicesIcbDetailsQueue);
        final TableInfo _existingIcbDetailsQueue = TableInfo.read(_db, "icb_details_queue");
        if (! _infoIcbDetailsQueue.equals(_existingIcbDetailsQueue)) {
          throw new IllegalStateException("Migration didn't properly handle icb_details_queue(com.dalveza.incidentcommander.database.pojo.IcbDetailsQueue).\n"
                  + " Expected:\n" + _infoIcbDetailsQueue + "\n"
                  + " Found:\n" + _existingIcbDetailsQueue);
        }
        // The same five-column check as icb_details_queue, with imgUri in place of note.
        final HashMap<String, TableInfo.Column> _columnsIcbSketchQueue = new HashMap<String, TableInfo.Column>(5);
        _columnsIcbSketchQueue.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIcbSketchQueue.put("icbId", new TableInfo.Column("icbId", "INTEGER", true, 0));
        _columnsIcbSketchQueue.put("imgUri", new TableInfo.Column("imgUri", "TEXT", false, 0));
        _columnsIcbSketchQueue.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsIcbSketchQueue.put("guid", new TableInfo.Column("guid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIcbSketchQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIcbSketchQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIcbSketchQueue = new TableInfo("icb_sketch_queue", _columnsIcbSketchQueue, _foreignKeysIcbSketchQueue, _indicesIcbSketchQueue);
        final TableInfo _existingIcbSketchQueue = TableInfo.read(_db, "icb_sketch_queue");
        if (! _infoIcbSketchQueue.equals(_existingIcbSketchQueue)) {
          throw new IllegalStateException("Migration didn't properly handle icb_sketch_queue(com.dalveza.incidentcommander.database.pojo.IcbSketchQueue).\n"
                  + " Expected:\n" + _infoIcbSketchQueue + "\n"
                  + " Found:\n" + _existingIcbSketchQueue);
        }
        // Nineteen columns, all NOT NULL. Every spelling is compared exactly as it is written in
        // this map.
        final HashMap<String, TableInfo.Column> _columnsTblTacticalGoals = new HashMap<String, TableInfo.Column>(19);
        _columnsTblTacticalGoals.put("colId", new TableInfo.Column("colId", "INTEGER", true, 1));
        _columnsTblTacticalGoals.put("icbId", new TableInfo.Column("icbId", "INTEGER", true, 0));
        _columnsTblTacticalGoals.put("ventilation", new TableInfo.Column("ventilation", "INTEGER", true, 0));
        _columnsTblTacticalGoals.put("containFire", new TableInfo.Column("containFire", "INTEGER", true, 0));
        _columnsTblTacticalGoals.put("primarySearch", new TableInfo.Column("primarySearch", "INTEGER", true, 0));
        _columnsTblTacticalGoals.put("secondarySearch", new TableInfo.Column("secondarySearch", "INTEGER", true, 0));
        _columnsTblTacticalGoals.put("innerCordon", new TableInfo.Column("innerCordon", "INTEGER", true, 0));
        _columnsTblTacticalGoals.put("outerCordon", new TableInfo.Column("outerCordon", "INTEGER", true, 0));
        _columnsTblTacticalGoals.put("envirommental", new TableInfo.Column("envirommental", "INTEGER", true, 0));
        _columnsTblTacticalGoals.put("riskUpdate", new TableInfo.Column("riskUpdate", "INTEGER", true, 0));
        _columnsTblTacticalGoals.put("salvage", new TableInfo.Column("salvage", "INTEGER", true, 0));
        _columnsTblTacticalGoals.put("fireInvestigation", new TableInfo.Column("fireInvestigation", "INTEGER", true, 0));
        _columnsTblTacticalGoals.put("adequateFiresources", new TableInfo.Column("adequateFiresources", "INTEGER", true, 0));
        _columnsTblTacticalGoals.put("chemData", new TableInfo.Column("chemData", "INTEGER", true, 0));
        _columnsTblTacticalGoals.put("decontamination", new TableInfo.Column("decontamination", "INTEGER", true, 0));
        _columnsTblTacticalGoals.put("tracticalPlan", new TableInfo.Column("tracticalPlan", "INTEGER", true, 0));
        _columnsTblTacticalGoals.put("otherAgencies", new TableInfo.Column("otherAgencies", "INTEGER", true, 0));
        _columnsTblTacticalGoals.put("time", new TableInfo.Column("time", "TEXT", true, 0));
        _columnsTblTacticalGoals.put("guid", new TableInfo.Column("guid", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblTacticalGoals = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblTacticalGoals = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblTacticalGoals = new TableInfo("Tbl_TacticalGoals", _columnsTblTacticalGoals, _foreignKeysTblTacticalGoals, _indicesTblTacticalGoals);
        final TableInfo _existingTblTacticalGoals = TableInfo.read(_db, "Tbl_TacticalGoals");
        if (! _infoTblTacticalGoals.equals(_existingTblTacticalGoals)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_TacticalGoals(com.dalveza.incidentcommander.database.pojo.IcbTacticalGoalsQueue).\n"
                  + " Expected:\n" + _infoTblTacticalGoals + "\n"
                  + " Found:\n" + _existingTblTacticalGoals);
        }
        // Twelve columns; icbId is expected to be nullable here, as are time and Guid.
        final HashMap<String, TableInfo.Column> _columnsTblAideMemoireQueue = new HashMap<String, TableInfo.Column>(12);
        _columnsTblAideMemoireQueue.put("colId", new TableInfo.Column("colId", "INTEGER", true, 1));
        _columnsTblAideMemoireQueue.put("icbId", new TableInfo.Column("icbId", "INTEGER", false, 0));
        _columnsTblAideMemoireQueue.put("gas", new TableInfo.Column("gas", "INTEGER", true, 0));
        _columnsTblAideMemoireQueue.put("electricity", new TableInfo.Column("electricity", "INTEGER", true, 0));
        _columnsTblAideMemoireQueue.put("pollution", new TableInfo.Column("pollution", "INTEGER", true, 0));
        _columnsTblAideMemoireQueue.put("ambulance", new TableInfo.Column("ambulance", "INTEGER", true, 0));
        _columnsTblAideMemoireQueue.put("gardai", new TableInfo.Column("gardai", "INTEGER", true, 0));
        _columnsTblAideMemoireQueue.put("council", new TableInfo.Column("council", "INTEGER", true, 0));
        _columnsTblAideMemoireQueue.put("photo", new TableInfo.Column("photo", "INTEGER", true, 0));
        _columnsTblAideMemoireQueue.put("hazmat", new TableInfo.Column("hazmat", "INTEGER", true, 0));
        _columnsTblAideMemoireQueue.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsTblAideMemoireQueue.put("Guid", new TableInfo.Column("Guid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblAideMemoireQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblAideMemoireQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblAideMemoireQueue = new TableInfo("Tbl_AideMemoireQueue", _columnsTblAideMemoireQueue, _foreignKeysTblAideMemoireQueue, _indicesTblAideMemoireQueue);
        final TableInfo _existingTblAideMemoireQueue = TableInfo.read(_db, "Tbl_AideMemoireQueue");
        if (! _infoTblAideMemoireQueue.equals(_existingTblAideMemoireQueue)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_AideMemoireQueue(com.dalveza.incidentcommander.database.pojo.IcbAideMemoireQueue).\n"
                  + " Expected:\n" + _infoTblAideMemoireQueue + "\n"
                  + " Found:\n" + _existingTblAideMemoireQueue);
        }
        // Twelve columns; riders, time and guid are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsIcbApplianceAssociation = new HashMap<String, TableInfo.Column>(12);
        _columnsIcbApplianceAssociation.put("colId", new TableInfo.Column("colId", "INTEGER", true, 1));
        _columnsIcbApplianceAssociation.put("refId", new TableInfo.Column("refId", "INTEGER", true, 0));
        _columnsIcbApplianceAssociation.put("actionTag", new TableInfo.Column("actionTag", "INTEGER", true, 0));
        _columnsIcbApplianceAssociation.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        _columnsIcbApplianceAssociation.put("icbId", new TableInfo.Column("icbId", "INTEGER", true, 0));
        _columnsIcbApplianceAssociation.put("stationID", new TableInfo.Column("stationID", "INTEGER", true, 0));
        _columnsIcbApplianceAssociation.put("applianceID", new TableInfo.Column("applianceID", "INTEGER", true, 0));
        _columnsIcbApplianceAssociation.put("riders", new TableInfo.Column("riders", "TEXT", false, 0));
        _columnsIcbApplianceAssociation.put("supervisorID", new TableInfo.Column("supervisorID", "INTEGER", true, 0));
        _columnsIcbApplianceAssociation.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsIcbApplianceAssociation.put("resourceId", new TableInfo.Column("resourceId", "INTEGER", true, 0));
        _columnsIcbApplianceAssociation.put("guid", new TableInfo.Column("guid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIcbApplianceAssociation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIcbApplianceAssociation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIcbApplianceAssociation = new TableInfo("icb_appliance_association", _columnsIcbApplianceAssociation, _foreignKeysIcbApplianceAssociation, _indicesIcbApplianceAssociation);
        final TableInfo _existingIcbApplianceAssociation = TableInfo.read(_db, "icb_appliance_association");
        if (! _infoIcbApplianceAssociation.equals(_existingIcbApplianceAssociation)) {
          throw new IllegalStateException("Migration didn't properly handle icb_appliance_association(com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociation).\n"
                  + " Expected:\n" + _infoIcbApplianceAssociation + "\n"
                  + " Found:\n" + _existingIcbApplianceAssociation);
        }
        // Twenty-four columns keyed by coldId; icbId and every officer id column must be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsIcbOfficersQueue = new HashMap<String, TableInfo.Column>(24);
        _columnsIcbOfficersQueue.put("coldId", new TableInfo.Column("coldId", "INTEGER", true, 1));
        _columnsIcbOfficersQueue.put("icbId", new TableInfo.Column("icbId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("incidentCommanderId", new TableInfo.Column("incidentCommanderId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("operationsCommanderId", new TableInfo.Column("operationsCommanderId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("sectorCommanderId", new TableInfo.Column("sectorCommanderId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("sectorCommander2Id", new TableInfo.Column("sectorCommander2Id", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("sectorCommander3Id", new TableInfo.Column("sectorCommander3Id", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("sectorCommander4Id", new TableInfo.Column("sectorCommander4Id", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("commandSupportOfficerId", new TableInfo.Column("commandSupportOfficerId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("safetyOfficerId", new TableInfo.Column("safetyOfficerId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("communicationsOfficerId", new TableInfo.Column("communicationsOfficerId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("waterOfficerId", new TableInfo.Column("waterOfficerId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("baOfficerId", new TableInfo.Column("baOfficerId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("hazmatOfficerId", new TableInfo.Column("hazmatOfficerId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("deconOfficerId", new TableInfo.Column("deconOfficerId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("holdingAreaOfficerId", new TableInfo.Column("holdingAreaOfficerId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("foamOfficerId", new TableInfo.Column("foamOfficerId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("pressOfficerId", new TableInfo.Column("pressOfficerId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("baMainControlOfficerId", new TableInfo.Column("baMainControlOfficerId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("salvageOfficerId", new TableInfo.Column("salvageOfficerId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("equipmentOfficerId", new TableInfo.Column("equipmentOfficerId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("fireInvestigationOfficerId", new TableInfo.Column("fireInvestigationOfficerId", "INTEGER", true, 0));
        _columnsIcbOfficersQueue.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsIcbOfficersQueue.put("Guid", new TableInfo.Column("Guid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIcbOfficersQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIcbOfficersQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIcbOfficersQueue = new TableInfo("icb_officers_queue", _columnsIcbOfficersQueue, _foreignKeysIcbOfficersQueue, _indicesIcbOfficersQueue);
        final TableInfo _existingIcbOfficersQueue = TableInfo.read(_db, "icb_officers_queue");
        if (! _infoIcbOfficersQueue.equals(_existingIcbOfficersQueue)) {
          throw new IllegalStateException("Migration didn't properly handle icb_officers_queue(com.dalveza.incidentcommander.database.pojo.IcbOfficersQueue).\n"
                  + " Expected:\n" + _infoIcbOfficersQueue + "\n"
                  + " Found:\n" + _existingIcbOfficersQueue);
        }
        // Twelve columns: applianceName and supervisorName NOT NULL, stationName nullable, and
        // colId at key position 1.
        final HashMap<String, TableInfo.Column> _columnsIcbApplianceAssociationName = new HashMap<String, TableInfo.Column>(12);
        _columnsIcbApplianceAssociationName.put("colId", new TableInfo.Column("colId", "INTEGER", true, 1));
        _columnsIcbApplianceAssociationName.put("refId", new TableInfo.Column("refId", "INTEGER", true, 0));
        _columnsIcbApplianceAssociationName.put("actionTag", new TableInfo.Column("actionTag", "INTEGER", true, 0));
        _columnsIcbApplianceAssociationName.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        _columnsIcbApplianceAssociationName.put("icbId", new TableInfo.Column("icbId", "INTEGER", true, 0));
        _columnsIcbApplianceAssociationName.put("stationName", new TableInfo.Column("stationName", "TEXT", false, 0));
        _columnsIcbApplianceAssociationName.put("applianceName", new TableInfo.Column("applianceName", "TEXT", true, 0));
        _columnsIcbApplianceAssociationName.put("riders", new TableInfo.Column("riders", "TEXT", false, 0));
        _columnsIcbApplianceAssociationName.put("supervisorName", new TableInfo.Column("supervisorName", "TEXT", true, 0));
        _columnsIcbApplianceAssociationName.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsIcbApplianceAssociationName.put("resourceId", new TableInfo.Column("resourceId", "INTEGER", true, 0));
        _columnsIcbApplianceAssociationName.put("guid", new TableInfo.Column("guid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIcbApplianceAssociationName = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIcbApplianceAssociationName = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIcbApplianceAssociationName = new TableInfo("icb_appliance_association_name", _columnsIcbApplianceAssociationName, _foreignKeysIcbApplianceAssociationName, _indicesIcbApplianceAssociationName);
        final TableInfo _existingIcbApplianceAssociationName = TableInfo.read(_db, "icb_appliance_association_name");
        if (! _infoIcbApplianceAssociationName.equals(_existingIcbApplianceAssociationName)) {
          throw new IllegalStateException("Migration didn't properly handle icb_appliance_association_name(com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociationName).\n"
                  + " Expected:\n" + _infoIcbApplianceAssociationName + "\n"
                  + " Found:\n" + _existingIcbApplianceAssociationName);
        }
        // Ten columns, of which only time and Guid are nullable.
        final HashMap<String, TableInfo.Column> _columnsTblIcbOverviewQueue = new HashMap<String, TableInfo.Column>(10);
        _columnsTblIcbOverviewQueue.put("colId", new TableInfo.Column("colId", "INTEGER", true, 1));
        _columnsTblIcbOverviewQueue.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        _columnsTblIcbOverviewQueue.put("icbId", new TableInfo.Column("icbId", "INTEGER", true, 0));
        _columnsTblIcbOverviewQueue.put("stationID", new TableInfo.Column("stationID", "INTEGER", true, 0));
        _columnsTblIcbOverviewQueue.put("commanderID", new TableInfo.Column("commanderID", "INTEGER", true, 0));
        _columnsTblIcbOverviewQueue.put("supportOfficerID", new TableInfo.Column("supportOfficerID", "INTEGER", true, 0));
        _columnsTblIcbOverviewQueue.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
        _columnsTblIcbOverviewQueue.put("incidenttypeID", new TableInfo.Column("incidenttypeID", "INTEGER", true, 0));
        _columnsTblIcbOverviewQueue.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsTblIcbOverviewQueue.put("Guid", new TableInfo.Column("Guid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblIcbOverviewQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblIcbOverviewQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblIcbOverviewQueue = new TableInfo("Tbl_IcbOverviewQueue", _columnsTblIcbOverviewQueue, _foreignKeysTblIcbOverviewQueue, _indicesTblIcbOverviewQueue);
        final TableInfo _existingTblIcbOverviewQueue = TableInfo.read(_db, "Tbl_IcbOverviewQueue");
        if (! _infoTblIcbOverviewQueue.equals(_existingTblIcbOverviewQueue)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_IcbOverviewQueue(com.dalveza.incidentcommander.database.pojo.IcbOverviewQueue).\n"
                  + " Expected:\n" + _infoTblIcbOverviewQueue + "\n"
                  + " Found:\n" + _existingTblIcbOverviewQueue);
        }
        // Twenty-one columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTblIcbQueue = new HashMap<String, TableInfo.Column>(21);
        _columnsTblIcbQueue.put("colId", new TableInfo.Column("colId", "INTEGER", true, 1));
        _columnsTblIcbQueue.put("serverIcbId", new TableInfo.Column("serverIcbId", "INTEGER", true, 0));
        _columnsTblIcbQueue.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        _columnsTblIcbQueue.put("timeOfCall", new TableInfo.Column("timeOfCall", "TEXT", true, 0));
        _columnsTblIcbQueue.put("timeStarted", new TableInfo.Column("timeStarted", "TEXT", true, 0));
        _columnsTblIcbQueue.put("stationID", new TableInfo.Column("stationID", "INTEGER", true, 0));
        _columnsTblIcbQueue.put("incidentCommanderId", new TableInfo.Column("incidentCommanderId", "INTEGER", true, 0));
        _columnsTblIcbQueue.put("isStopped", new TableInfo.Column("isStopped", "INTEGER", true, 0));
        _columnsTblIcbQueue.put("Requirements", new TableInfo.Column("Requirements", "TEXT", true, 0));
        _columnsTblIcbQueue.put("Equipments", new TableInfo.Column("Equipments", "TEXT", true, 0));
        _columnsTblIcbQueue.put("Colleagues", new TableInfo.Column("Colleagues", "TEXT", true, 0));
        _columnsTblIcbQueue.put("Accident", new TableInfo.Column("Accident", "TEXT", true, 0));
        _columnsTblIcbQueue.put("requirementcomment", new TableInfo.Column("requirementcomment", "TEXT", true, 0));
        _columnsTblIcbQueue.put("equipmentcomment", new TableInfo.Column("equipmentcomment", "TEXT", true, 0));
        _columnsTblIcbQueue.put("colleaguesscomment", new TableInfo.Column("colleaguesscomment", "TEXT", true, 0));
        _columnsTblIcbQueue.put("accidentscomment", new TableInfo.Column("accidentscomment", "TEXT", true, 0));
        _columnsTblIcbQueue.put("incidentypeID", new TableInfo.Column("incidentypeID", "INTEGER", true, 0));
        _columnsTblIcbQueue.put("Guid", new TableInfo.Column("Guid", "TEXT", true, 0));
        _columnsTblIcbQueue.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0));
        _columnsTblIcbQueue.put("isStopSync", new TableInfo.Column("isStopSync", "INTEGER", true, 0));
        _columnsTblIcbQueue.put("retryLimit", new TableInfo.Column("retryLimit", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblIcbQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblIcbQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblIcbQueue = new TableInfo("Tbl_IcbQueue", _columnsTblIcbQueue, _foreignKeysTblIcbQueue, _indicesTblIcbQueue);
        final TableInfo _existingTblIcbQueue = TableInfo.read(_db, "Tbl_IcbQueue");
        if (! _infoTblIcbQueue.equals(_existingTblIcbQueue)) {
          throw new IllegalStateException("Migration didn't properly handle Tbl_IcbQueue(com.dalveza.incidentcommander.database.pojo.IcbQueue).\n"
                  + " Expected:\n" + _infoTblIcbQueue + "\n"
                  + " Found:\n" + _existingTblIcbQueue);
        }
        // Eleven NOT NULL INTEGER columns. This is the last check, so getting past it means all 34
        // tables matched.
        final HashMap<String, TableInfo.Column> _columnsIcbSteps = new HashMap<String, TableInfo.Column>(11);
        _columnsIcbSteps.put("pId", new TableInfo.Column("pId", "INTEGER", true, 1));
        _columnsIcbSteps.put("icbExecId", new TableInfo.Column("icbExecId", "INTEGER", true, 0));
        _columnsIcbSteps.put("sectionPId", new TableInfo.Column("sectionPId", "INTEGER", true, 0));
        _columnsIcbSteps.put("sectionTag", new TableInfo.Column("sectionTag", "INTEGER", true, 0));
        _columnsIcbSteps.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0));
        _columnsIcbSteps.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsIcbSteps.put("serverIcbId_1", new TableInfo.Column("serverIcbId_1", "INTEGER", true, 0));
        _columnsIcbSteps.put("IN_PROGRESS", new TableInfo.Column("IN_PROGRESS", "INTEGER", true, 0));
        _columnsIcbSteps.put("CLIENT_ERROR", new TableInfo.Column("CLIENT_ERROR", "INTEGER", true, 0));
        _columnsIcbSteps.put("SERVER_ERROR", new TableInfo.Column("SERVER_ERROR", "INTEGER", true, 0));
        _columnsIcbSteps.put("SUCCESS", new TableInfo.Column("SUCCESS", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIcbSteps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIcbSteps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIcbSteps = new TableInfo("icb_steps", _columnsIcbSteps, _foreignKeysIcbSteps, _indicesIcbSteps);
        final TableInfo _existingIcbSteps = TableInfo.read(_db, "icb_steps");
        if (! _infoIcbSteps.equals(_existingIcbSteps)) {
          throw new IllegalStateException("Migration didn't properly handle icb_steps(com.dalveza.incidentcommander.database.pojo.IcbSteps).\n"
                  + " Expected:\n" + _infoIcbSteps + "\n"
                  + " Found:\n" + _existingIcbSteps);
        }
      }
    }, "65a24ebebc541f5bf90602af1f4d9ee7", "4d80f9c48b0c79b08ea4ba5ea4909e70");
    // The name comes from the builder. A null name, which an in-memory builder gives, makes the
    // helper open an in-memory database instead of a file. The callback set here is the
    // RoomOpenHelper built above, so its create, upgrade and open handling runs whenever the
    // helper opens a connection.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration creates the helper. The file is not opened here, but when
    // a readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Observers can only watch tables named in this list, and writes that Room makes to them are
   * reported to those observers. The list holds the same 34 tables as createAllTables and leaves
   * out room_master_table.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Tbl_StationInfo","Tbl_IncidentType","Tbl_Supplier","Tbl_SupplierContact","Tbl_Phone","Tbl_ICB","Tbl_Document","Tbl_Social","Tbl_Contacts","Tbl_Team","Tbl_Employee","Tbl_FireServiceStaff","Tbl_Appliances","Tbl_ScriptList","Tbl_Login","Tbl_Entry","Tbl_OneScript","Tbl_TeamPriority","Tbl_StepEntry","Tbl_EventChecklist","icb_photo_queue","icb_tactical_mode_queue","Tbl_checklistPhotos","Note","icb_details_queue","icb_sketch_queue","Tbl_TacticalGoals","Tbl_AideMemoireQueue","icb_appliance_association","icb_officers_queue","icb_appliance_association_name","Tbl_IcbOverviewQueue","Tbl_IcbQueue","icb_steps");
  }

  /**
   * Deletes every row from all 34 tables in one transaction, then checkpoints the write-ahead log
   * and vacuums the file so the freed space is given back. The table structure, room_master_table
   * and the AUTOINCREMENT counters in sqlite_sequence are all kept.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // If no connection is open yet, getting the writable database here runs the open callbacks
    // first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through the database object rather than through _db, so all 34
      // deletes commit or roll back together under the base class's transaction handling.
      super.beginTransaction();
      // No table declares foreign keys, so the order of the deletes has no constraint to meet.
      _db.execSQL("DELETE FROM `Tbl_StationInfo`");
      _db.execSQL("DELETE FROM `Tbl_IncidentType`");
      _db.execSQL("DELETE FROM `Tbl_Supplier`");
      _db.execSQL("DELETE FROM `Tbl_SupplierContact`");
      _db.execSQL("DELETE FROM `Tbl_Phone`");
      _db.execSQL("DELETE FROM `Tbl_ICB`");
      _db.execSQL("DELETE FROM `Tbl_Document`");
      _db.execSQL("DELETE FROM `Tbl_Social`");
      _db.execSQL("DELETE FROM `Tbl_Contacts`");
      _db.execSQL("DELETE FROM `Tbl_Team`");
      _db.execSQL("DELETE FROM `Tbl_Employee`");
      _db.execSQL("DELETE FROM `Tbl_FireServiceStaff`");
      _db.execSQL("DELETE FROM `Tbl_Appliances`");
      _db.execSQL("DELETE FROM `Tbl_ScriptList`");
      _db.execSQL("DELETE FROM `Tbl_Login`");
      _db.execSQL("DELETE FROM `Tbl_Entry`");
      _db.execSQL("DELETE FROM `Tbl_OneScript`");
      _db.execSQL("DELETE FROM `Tbl_TeamPriority`");
      _db.execSQL("DELETE FROM `Tbl_StepEntry`");
      _db.execSQL("DELETE FROM `Tbl_EventChecklist`");
      _db.execSQL("DELETE FROM `icb_photo_queue`");
      _db.execSQL("DELETE FROM `icb_tactical_mode_queue`");
      _db.execSQL("DELETE FROM `Tbl_checklistPhotos`");
      _db.execSQL("DELETE FROM `Note`");
      _db.execSQL("DELETE FROM `icb_details_queue`");
      _db.execSQL("DELETE FROM `icb_sketch_queue`");
      _db.execSQL("DELETE FROM `Tbl_TacticalGoals`");
      _db.execSQL("DELETE FROM `Tbl_AideMemoireQueue`");
      _db.execSQL("DELETE FROM `icb_appliance_association`");
      _db.execSQL("DELETE FROM `icb_officers_queue`");
      _db.execSQL("DELETE FROM `icb_appliance_association_name`");
      _db.execSQL("DELETE FROM `Tbl_IcbOverviewQueue`");
      _db.execSQL("DELETE FROM `Tbl_IcbQueue`");
      _db.execSQL("DELETE FROM `icb_steps`");
      // If any DELETE throws before this line, it is skipped and endTransaction rolls everything
      // back, so no table is emptied. The exception then propagates after the finally block.
      super.setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful ran, and rolls back otherwise.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already had an outer transaction
      // open, endTransaction above closed only the nested level, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the single StationInfoDao for this database, creating it on first use with
   * double-checked locking and passing this database to its constructor.
   */
  @Override
  public StationInfoDao stationInfoDao() {
    // Fast path: once the volatile field is set, it is returned without taking the lock.
    if (_stationInfoDao != null) {
      return _stationInfoDao;
    } else {
      // The lock is the database object itself, shared by every DAO getter here, so concurrent
      // first calls to any of them wait for one another.
      synchronized(this) {
        // The field is checked again under the lock. A thread that waited while another created
        // the DAO finds it set and returns it, so only one StationInfoDao_Impl is ever made.
        if(_stationInfoDao == null) {
          _stationInfoDao = new StationInfoDao_Impl(this);
        }
        return _stationInfoDao;
      }
    }
  }

  /**
   * Same create-once logic as stationInfoDao(), giving one IncidentTypeDao_Impl cached in
   * _incidentTypeDao.
   */
  @Override
  public IncidentTypeDao incidentTypeDao() {
    if (_incidentTypeDao != null) {
      return _incidentTypeDao;
    } else {
      synchronized(this) {
        if(_incidentTypeDao == null) {
          _incidentTypeDao = new IncidentTypeDao_Impl(this);
        }
        return _incidentTypeDao;
      }
    }
  }

  /**
   * Creates the ChecklistExecDao_Impl from the tab_inspection package once under the shared lock,
   * and returns the cached instance afterwards.
   */
  @Override
  public ChecklistExecDao checklistExecDao() {
    if (_checklistExecDao != null) {
      return _checklistExecDao;
    } else {
      synchronized(this) {
        if(_checklistExecDao == null) {
          _checklistExecDao = new ChecklistExecDao_Impl(this);
        }
        return _checklistExecDao;
      }
    }
  }

  /**
   * Creates and caches the SuppliersDao_Impl lazily; later calls skip the lock.
   */
  @Override
  public SuppliersDao suppliersDao() {
    if (_suppliersDao != null) {
      return _suppliersDao;
    } else {
      synchronized(this) {
        if(_suppliersDao == null) {
          _suppliersDao = new SuppliersDao_Impl(this);
        }
        return _suppliersDao;
      }
    }
  }

  /**
   * The ContactsDao is created on the first call and reused for every call after that.
   */
  @Override
  public ContactsDao contactsDao() {
    if (_contactsDao != null) {
      return _contactsDao;
    } else {
      synchronized(this) {
        if(_contactsDao == null) {
          _contactsDao = new ContactsDao_Impl(this);
        }
        return _contactsDao;
      }
    }
  }

  /**
   * Creates one DocumentsDao_Impl under the shared lock and caches it in _documentsDao.
   */
  @Override
  public DocumentsDao documentsDao() {
    if (_documentsDao != null) {
      return _documentsDao;
    } else {
      synchronized(this) {
        if(_documentsDao == null) {
          _documentsDao = new DocumentsDao_Impl(this);
        }
        return _documentsDao;
      }
    }
  }

  /**
   * Creates one FireServiceStaffDao_Impl lazily, then returns the cached instance without locking.
   */
  @Override
  public FireServiceStaffDao fireServiceStaffDao() {
    if (_fireServiceStaffDao != null) {
      return _fireServiceStaffDao;
    } else {
      synchronized(this) {
        if(_fireServiceStaffDao == null) {
          _fireServiceStaffDao = new FireServiceStaffDao_Impl(this);
        }
        return _fireServiceStaffDao;
      }
    }
  }

  /**
   * The accessor is named ICBDao, the same as its return type; it fills _iCBDao once with an
   * ICBDao_Impl.
   */
  @Override
  public ICBDao ICBDao() {
    if (_iCBDao != null) {
      return _iCBDao;
    } else {
      synchronized(this) {
        if(_iCBDao == null) {
          _iCBDao = new ICBDao_Impl(this);
        }
        return _iCBDao;
      }
    }
  }

  /**
   * Creates one ScriptsDao_Impl lazily under the shared lock.
   */
  @Override
  public ScriptsDao scriptsDao() {
    if (_scriptsDao != null) {
      return _scriptsDao;
    } else {
      synchronized(this) {
        if(_scriptsDao == null) {
          _scriptsDao = new ScriptsDao_Impl(this);
        }
        return _scriptsDao;
      }
    }
  }

  /**
   * Creates one SocialDao_Impl lazily and reuses it afterwards.
   */
  @Override
  public SocialDao socialDao() {
    if (_socialDao != null) {
      return _socialDao;
    } else {
      synchronized(this) {
        if(_socialDao == null) {
          _socialDao = new SocialDao_Impl(this);
        }
        return _socialDao;
      }
    }
  }

  /**
   * Creates one StaffDao_Impl on first call and caches it in _staffDao.
   */
  @Override
  public StaffDao staffDao() {
    if (_staffDao != null) {
      return _staffDao;
    } else {
      synchronized(this) {
        if(_staffDao == null) {
          _staffDao = new StaffDao_Impl(this);
        }
        return _staffDao;
      }
    }
  }

  /**
   * Creates one TeamsDao_Impl on first call, then reads it back without the lock.
   */
  @Override
  public TeamsDao teamsDao() {
    if (_teamsDao != null) {
      return _teamsDao;
    } else {
      synchronized(this) {
        if(_teamsDao == null) {
          _teamsDao = new TeamsDao_Impl(this);
        }
        return _teamsDao;
      }
    }
  }

  /**
   * Creates one UserLoginsDao_Impl lazily under the shared lock.
   */
  @Override
  public UserLoginsDao userLoginsDao() {
    if (_userLoginsDao != null) {
      return _userLoginsDao;
    } else {
      synchronized(this) {
        if(_userLoginsDao == null) {
          _userLoginsDao = new UserLoginsDao_Impl(this);
        }
        return _userLoginsDao;
      }
    }
  }

  /**
   * applianceDao() fills _appliancesDao once with an AppliancesDao_Impl.
   */
  @Override
  public AppliancesDao applianceDao() {
    if (_appliancesDao != null) {
      return _appliancesDao;
    } else {
      synchronized(this) {
        if(_appliancesDao == null) {
          _appliancesDao = new AppliancesDao_Impl(this);
        }
        return _appliancesDao;
      }
    }
  }

  /**
   * Creates one PhotoQueueDao_Impl lazily and caches it in _photoQueueDao.
   */
  @Override
  public PhotoQueueDao photoQueueDao() {
    if (_photoQueueDao != null) {
      return _photoQueueDao;
    } else {
      synchronized(this) {
        if(_photoQueueDao == null) {
          _photoQueueDao = new PhotoQueueDao_Impl(this);
        }
        return _photoQueueDao;
      }
    }
  }

  /**
   * Creates one NoteDao_Impl on first call and returns the same object every time after.
   */
  @Override
  public NoteDao noteDao() {
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDao_Impl(this);
        }
        return _noteDao;
      }
    }
  }

  /**
   * icbDetailsDao() fills _iCBDetailsQueueDao once with an ICBDetailsQueueDao_Impl.
   */
  @Override
  public ICBDetailsQueueDao icbDetailsDao() {
    if (_iCBDetailsQueueDao != null) {
      return _iCBDetailsQueueDao;
    } else {
      synchronized(this) {
        if(_iCBDetailsQueueDao == null) {
          _iCBDetailsQueueDao = new ICBDetailsQueueDao_Impl(this);
        }
        return _iCBDetailsQueueDao;
      }
    }
  }

  /**
   * icbSketchDao() fills _iCBSketchQueueDao once with an ICBSketchQueueDao_Impl.
   */
  @Override
  public ICBSketchQueueDao icbSketchDao() {
    if (_iCBSketchQueueDao != null) {
      return _iCBSketchQueueDao;
    } else {
      synchronized(this) {
        if(_iCBSketchQueueDao == null) {
          _iCBSketchQueueDao = new ICBSketchQueueDao_Impl(this);
        }
        return _iCBSketchQueueDao;
      }
    }
  }

  /**
   * icbTacticalModeDao() fills _iCBTacticalModeQueueDao once with an ICBTacticalModeQueueDao_Impl.
   */
  @Override
  public ICBTacticalModeQueueDao icbTacticalModeDao() {
    if (_iCBTacticalModeQueueDao != null) {
      return _iCBTacticalModeQueueDao;
    } else {
      synchronized(this) {
        if(_iCBTacticalModeQueueDao == null) {
          _iCBTacticalModeQueueDao = new ICBTacticalModeQueueDao_Impl(this);
        }
        return _iCBTacticalModeQueueDao;
      }
    }
  }

  /**
   * The accessor shares its name with its return type and fills _icbTacticalGoalsQueueDao once
   * under the shared lock.
   */
  @Override
  public IcbTacticalGoalsQueueDao IcbTacticalGoalsQueueDao() {
    if (_icbTacticalGoalsQueueDao != null) {
      return _icbTacticalGoalsQueueDao;
    } else {
      synchronized(this) {
        if(_icbTacticalGoalsQueueDao == null) {
          _icbTacticalGoalsQueueDao = new IcbTacticalGoalsQueueDao_Impl(this);
        }
        return _icbTacticalGoalsQueueDao;
      }
    }
  }

  /**
   * The accessor shares its name with its return type and fills _icbAideMemoireQueueDao once under
   * the shared lock.
   */
  @Override
  public IcbAideMemoireQueueDao IcbAideMemoireQueueDao() {
    if (_icbAideMemoireQueueDao != null) {
      return _icbAideMemoireQueueDao;
    } else {
      synchronized(this) {
        if(_icbAideMemoireQueueDao == null) {
          _icbAideMemoireQueueDao = new IcbAideMemoireQueueDao_Impl(this);
        }
        return _icbAideMemoireQueueDao;
      }
    }
  }

  /**
   * The accessor shares its name with its return type and fills _icbOfficersQueueDao once under
   * the shared lock.
   */
  @Override
  public IcbOfficersQueueDao IcbOfficersQueueDao() {
    if (_icbOfficersQueueDao != null) {
      return _icbOfficersQueueDao;
    } else {
      synchronized(this) {
        if(_icbOfficersQueueDao == null) {
          _icbOfficersQueueDao = new IcbOfficersQueueDao_Impl(this);
        }
        return _icbOfficersQueueDao;
      }
    }
  }

  /**
   * Creates one IcbApplianceAssociationDao_Impl lazily and caches it.
   */
  @Override
  public IcbApplianceAssociationDao icbApplianceAssociationDao() {
    if (_icbApplianceAssociationDao != null) {
      return _icbApplianceAssociationDao;
    } else {
      synchronized(this) {
        if(_icbApplianceAssociationDao == null) {
          _icbApplianceAssociationDao = new IcbApplianceAssociationDao_Impl(this);
        }
        return _icbApplianceAssociationDao;
      }
    }
  }

  /**
   * icbStepsDao() fills _iCBStepsDao once with an ICBStepsDao_Impl.
   */
  @Override
  public ICBStepsDao icbStepsDao() {
    if (_iCBStepsDao != null) {
      return _iCBStepsDao;
    } else {
      synchronized(this) {
        if(_iCBStepsDao == null) {
          _iCBStepsDao = new ICBStepsDao_Impl(this);
        }
        return _iCBStepsDao;
      }
    }
  }

  /**
   * The accessor is spelled OverViewDao; it fills _overviewDao once with an OverviewDao_Impl.
   */
  @Override
  public OverviewDao OverViewDao() {
    if (_overviewDao != null) {
      return _overviewDao;
    } else {
      synchronized(this) {
        if(_overviewDao == null) {
          _overviewDao = new OverviewDao_Impl(this);
        }
        return _overviewDao;
      }
    }
  }

  /**
   * IcbQueueDao() fills _iCBQueueDao once with an ICBQueueDao_Impl; it is the last of the lazily
   * created DAOs.
   */
  @Override
  public ICBQueueDao IcbQueueDao() {
    if (_iCBQueueDao != null) {
      return _iCBQueueDao;
    } else {
      synchronized(this) {
        if(_iCBQueueDao == null) {
          _iCBQueueDao = new ICBQueueDao_Impl(this);
        }
        return _iCBQueueDao;
      }
    }
  }
}
