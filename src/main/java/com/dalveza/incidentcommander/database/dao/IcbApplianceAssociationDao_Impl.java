/*
 * Stores and reads rows of two SQLite tables through Room: icb_appliance_association, which holds
 * numeric station, appliance and supervisor IDs, and icb_appliance_association_name, which has the
 * same shape but holds names in those places. The constructor builds two insertion adapters and
 * eight reusable update or delete statements, all over the one shared RoomDatabase. Each write
 * method acquires its statement, binds arguments, runs it inside a transaction and releases it
 * afterwards. Each read method binds a RoomSQLiteQuery, maps cursor rows onto the pojo after
 * looking up column indices once, and closes the cursor in a finally block. Several queries treat
 * an actionTag of 0 as a match alongside a requested tag.
 */
package com.dalveza.incidentcommander.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociation;
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociationName;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter and statement fields are declared with raw types, so calls such as insert on them
 * are unchecked; the annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class IcbApplianceAssociationDao_Impl implements IcbApplianceAssociationDao {
  /**
   * Every adapter, statement and query below runs against this one database, and the transactions
   * opened by the write methods are transactions on this object.
   */
  private final RoomDatabase __db;

  /**
   * Writes IcbApplianceAssociation rows with INSERT OR REPLACE; it is used only by
   * insertIcbApplianceAssociation.
   */
  private final EntityInsertionAdapter __insertionAdapterOfIcbApplianceAssociation;

  /**
   * Writes IcbApplianceAssociationName rows with INSERT OR REPLACE; it is used only by
   * insertIcbApplianceAssociationName.
   */
  private final EntityInsertionAdapter __insertionAdapterOfIcbApplianceAssociationName;

  /**
   * Reusable compiled DELETE on the name table keyed by colId; it is acquired and released by
   * deleteAssociationName.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAssociationName;

  /**
   * Reusable statement that sets actionTag on one icb_appliance_association row matched by colId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIcbApplianceAssociation;

  /**
   * Same actionTag update as the field above, but aimed at the name table.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIcbApplianceAssociationName;

  /**
   * Reusable statement that moves one association row, matched by colId, to a different icbId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIcbId;

  /**
   * Reusable statement that sets resourceId on a row and on rows whose refId points at it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateResourceIdAssociation;

  /**
   * Counterpart of the icbId update, aimed at the name table.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIcbIdInName;

  /**
   * Counterpart of the resourceId-by-colId-or-refId update, aimed at the name table.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateResourceIdAssociationNameUpdate;

  /**
   * Reusable statement that sets resourceId by appliance and incident pair rather than by colId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateApplianceResourceId;

  /**
   * The constructor only builds objects and runs no SQL. Each SharedSQLiteStatement compiles its
   * query lazily, the first time it is acquired.
   */
  public IcbApplianceAssociationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding positions in bind must follow the column order listed in createQuery, 1 through 12.
    // Moving a column in one without moving it in the other writes values into the wrong columns.
    this.__insertionAdapterOfIcbApplianceAssociation = new EntityInsertionAdapter<IcbApplianceAssociation>(__db) {
      @Override
      public String createQuery() {
        // The nullif wrapper binds a colId of 0 as NULL rather than 0, so an unsaved object whose
        // colId is 0 does not write a literal 0 key. OR REPLACE means a row that clashes on a
        // unique key is replaced instead of causing a failure.
        return "INSERT OR REPLACE INTO `icb_appliance_association`(`colId`,`refId`,`actionTag`,`location`,`icbId`,`stationID`,`applianceID`,`riders`,`supervisorID`,`time`,`resourceId`,`guid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IcbApplianceAssociation value) {
        // Primitive getters are bound directly with bindLong. Reference-typed fields below are
        // null-checked first, because bindString does not accept null.
        stmt.bindLong(1, value.getColId());
        stmt.bindLong(2, value.getRefId());
        stmt.bindLong(3, value.getActionTag());
        // A null location is stored as SQL NULL. When read back, getString returns null for it, so
        // a null round-trips as null.
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
        // icbId, stationID and applianceID are bound as integers, and these are the three columns
        // that getIcbApplianceAssociation later filters on.
        stmt.bindLong(5, value.getIcbId());
        stmt.bindLong(6, value.getStationID());
        stmt.bindLong(7, value.getApplianceID());
        if (value.getRiders() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRiders());
        }
        stmt.bindLong(9, value.getSupervisorID());
        if (value.getTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTime());
        }
        // resourceId is bound without a null check, so its getter returns a primitive here.
        stmt.bindLong(11, value.getResourceId());
        // guid is nullable like the other text columns and is written as NULL when absent.
        if (value.getGuid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGuid());
        }
      }
    };
    // The same twelve positions as the adapter above, but stationName, applianceName and
    // supervisorName take slots 6, 7 and 9 as text instead of numeric IDs.
    this.__insertionAdapterOfIcbApplianceAssociationName = new EntityInsertionAdapter<IcbApplianceAssociationName>(__db) {
      @Override
      public String createQuery() {
        // Unlike the other adapter, colId is bound as-is with no nullif, so a colId of 0 is
        // written as the value 0.
        return "INSERT OR REPLACE INTO `icb_appliance_association_name`(`colId`,`refId`,`actionTag`,`location`,`icbId`,`stationName`,`applianceName`,`riders`,`supervisorName`,`time`,`resourceId`,`guid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IcbApplianceAssociationName value) {
        // Positions 1 to 3 and 11 bind numbers; the rest are text columns that each fall back to
        // bindNull.
        stmt.bindLong(1, value.getColId());
        stmt.bindLong(2, value.getRefId());
        stmt.bindLong(3, value.getActionTag());
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
        stmt.bindLong(5, value.getIcbId());
        // The three name columns may each be null independently, and each null is stored as SQL
        // NULL.
        if (value.getStationName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStationName());
        }
        if (value.getApplianceName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getApplianceName());
        }
        if (value.getRiders() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRiders());
        }
        if (value.getSupervisorName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSupervisorName());
        }
        if (value.getTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTime());
        }
        stmt.bindLong(11, value.getResourceId());
        if (value.getGuid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGuid());
        }
      }
    };
    // The single placeholder is bound to the colId argument in deleteAssociationName.
    this.__preparedStmtOfDeleteAssociationName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM icb_appliance_association_name WHERE colId= ?";
        return _query;
      }
    };
    // Bind order is actionTag first, then colId, which is the reverse of the calling method's
    // parameter order.
    this.__preparedStmtOfUpdateIcbApplianceAssociation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE icb_appliance_association set actionTag = ? where colId = ? ";
        return _query;
      }
    };
    // Bind order is actionTag first and colId second, as in the table's other actionTag update.
    this.__preparedStmtOfUpdateIcbApplianceAssociationName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE icb_appliance_association_name set actionTag = ? where colId = ? ";
        return _query;
      }
    };
    // Placeholder 1 is the new icbId and placeholder 2 is the colId of the row to move.
    this.__preparedStmtOfUpdateIcbId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE icb_appliance_association set icbId=? where colId=?";
        return _query;
      }
    };
    // The second and third placeholders both receive the same colId. With colId 7 and resourceId
    // 40, the row with colId 7 and every row with refId 7 get resourceId 40.
    this.__preparedStmtOfUpdateResourceIdAssociation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE icb_appliance_association set resourceId = ? where colId = ? or refId=?";
        return _query;
      }
    };
    // Placeholder 1 takes the new icbId and placeholder 2 takes the colId of the name row.
    this.__preparedStmtOfUpdateIcbIdInName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE icb_appliance_association_name set icbId=? where colId=?";
        return _query;
      }
    };
    // Same colId-or-refId match as the association table's resourceId update, applied to the name
    // table.
    this.__preparedStmtOfUpdateResourceIdAssociationNameUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE icb_appliance_association_name set resourceId = ? where colId = ? or refId=?";
        return _query;
      }
    };
    // SQLite column names are case-insensitive, so applianceId here matches the applianceID
    // column. Every row for that appliance inside the given icbId is updated, not just one.
    this.__preparedStmtOfUpdateApplianceResourceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE icb_appliance_association set resourceId=? where applianceId=? and icbId=?";
        return _query;
      }
    };
  }

  /**
   * Returns the row id reported by the insert. Because colId 0 is bound as NULL, a caller can read
   * this value back as the key the row was stored under.
   */
  @Override
  public long insertIcbApplianceAssociation(IcbApplianceAssociation icbApplianceAssociationList) {
    // The insert runs in its own transaction; if the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      // The parameter name says List, but it holds a single entity, and exactly one row is
      // written.
      long _result =__insertionAdapterOfIcbApplianceAssociation.insertAndReturnId(icbApplianceAssociationList);
      // Marking success must come after the insert and before endTransaction; otherwise
      // endTransaction discards the insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // This runs on both success and failure, so the transaction is never left open on the
      // database.
      __db.endTransaction();
    }
  }

  /**
   * Nothing is returned, so callers that need the stored colId must already know it, since the
   * name adapter writes colId unchanged.
   */
  @Override
  public void insertIcbApplianceAssociationName(IcbApplianceAssociationName icbApplianceAssociationNameList) {
    __db.beginTransaction();
    try {
      // The parameter is a single entity despite its name; OR REPLACE overwrites any clashing row.
      __insertionAdapterOfIcbApplianceAssociationName.insert(icbApplianceAssociationNameList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the name row with this colId. A colId that matches no row deletes nothing and raises
   * no error.
   */
  @Override
  public void deleteAssociationName(int colId) {
    // The shared statement is taken before the transaction begins and given back only after the
    // transaction ends, in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssociationName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, colId);
      // executeUpdateDelete returns the number of rows affected, but that count is dropped here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement can be reused by a later call even
      // when this one threw.
      __preparedStmtOfDeleteAssociationName.release(_stmt);
    }
  }

  /**
   * The parameters arrive as colId then actionTag, but they are bound in the reverse order to
   * match the SQL. Swapping the two bind calls would write the colId into actionTag.
   */
  @Override
  public void updateIcbApplianceAssociation(int colId, int actionTag) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIcbApplianceAssociation.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Position 1 is the actionTag SET value; position 2 is the colId WHERE value.
      _stmt.bindLong(_argIndex, actionTag);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, colId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIcbApplianceAssociation.release(_stmt);
    }
  }

  /**
   * Name-table version of the actionTag update, with the same reversed parameter-to-placeholder
   * mapping.
   */
  @Override
  public void updateIcbApplianceAssociationName(int colId, int actionTag) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIcbApplianceAssociationName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, actionTag);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, colId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIcbApplianceAssociationName.release(_stmt);
    }
  }

  /**
   * Moves the association row with this colId to a new icbId. It does not touch the matching
   * name-table row; updateIcbIdInName does that.
   */
  @Override
  public void updateIcbId(int icbId, int colId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIcbId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, icbId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, colId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIcbId.release(_stmt);
    }
  }

  /**
   * Sets resourceId on the row with this colId and on every row whose refId equals this colId, all
   * in one statement and one transaction.
   */
  @Override
  public void updateResourceIdAssociation(int colId, int resourceId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResourceIdAssociation.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // resourceId is bound first because it fills the SET clause.
      _stmt.bindLong(_argIndex, resourceId);
      _argIndex = 2;
      // Position 2 is the colId equality test.
      _stmt.bindLong(_argIndex, colId);
      _argIndex = 3;
      // Position 3 reuses the same colId for the refId test, so the OR covers both the row itself
      // and the rows that point at it.
      _stmt.bindLong(_argIndex, colId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateResourceIdAssociation.release(_stmt);
    }
  }

  /**
   * Name-table version of updateIcbId; callers that keep both tables aligned must call both
   * methods.
   */
  @Override
  public void updateIcbIdInName(int icbId, int colId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIcbIdInName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, icbId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, colId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIcbIdInName.release(_stmt);
    }
  }

  /**
   * Name-table version of updateResourceIdAssociation, with the same colId-or-refId match and the
   * same bind order.
   */
  @Override
  public void updateResourceIdAssociationNameUpdate(int colId, int resourceId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResourceIdAssociationNameUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, resourceId);
      _argIndex = 2;
      // As in the association-table version, the colId fills both placeholder 2 and placeholder 3.
      _stmt.bindLong(_argIndex, colId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, colId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateResourceIdAssociationNameUpdate.release(_stmt);
    }
  }

  /**
   * The parameter order differs from the bind order: assignId becomes the new resourceId at
   * position 1, id is matched against applianceId, and icb is matched against icbId. With id 12,
   * assignId 40 and icb 3, every row with applianceId 12 and icbId 3 gets resourceId 40.
   */
  @Override
  public void updateApplianceResourceId(int id, int assignId, int icb) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateApplianceResourceId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // assignId is bound first because it is the SET value.
      _stmt.bindLong(_argIndex, assignId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, icb);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateApplianceResourceId.release(_stmt);
    }
  }

  /**
   * Returns the latest row for a station, appliance and incident triple, where latest means the
   * highest colId, or null when no row matches.
   */
  @Override
  public IcbApplianceAssociation getIcbApplianceAssociation(int stationId, int unitId, long icbId) {
    // ORDER BY colId DESC LIMIT 1 picks the newest of several rows sharing the triple. Without it,
    // which row comes back would be unspecified.
    final String _sql = "SELECT * FROM icb_appliance_association WHERE stationID=? AND applianceID=? AND icbId=? ORDER BY colId DESC LIMIT 1";
    // The count 3 must equal the number of placeholders in the SQL; the acquired query comes from
    // a shared pool and is returned by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, unitId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, icbId);
    // The query runs on the calling thread and returns a cursor that must be closed; the try block
    // that follows makes sure it is.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are resolved once by name. getColumnIndexOrThrow throws if the table lacks
      // a column, which turns a schema mismatch into an immediate failure rather than a silent
      // misread.
      final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
      final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
      final int _cursorIndexOfActionTag = _cursor.getColumnIndexOrThrow("actionTag");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfStationID = _cursor.getColumnIndexOrThrow("stationID");
      final int _cursorIndexOfApplianceID = _cursor.getColumnIndexOrThrow("applianceID");
      final int _cursorIndexOfRiders = _cursor.getColumnIndexOrThrow("riders");
      final int _cursorIndexOfSupervisorID = _cursor.getColumnIndexOrThrow("supervisorID");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final IcbApplianceAssociation _result;
      // At most one row exists because of LIMIT 1, so moveToFirst decides between a mapped object
      // and null.
      if(_cursor.moveToFirst()) {
        final IcbApplianceAssociation _item;
        _item = new IcbApplianceAssociation();
        final int _tmpColId;
        // Each column is read with the getter matching its Java type and copied into the new
        // object through its setter.
        _tmpColId = _cursor.getInt(_cursorIndexOfColId);
        _item.setColId(_tmpColId);
        final int _tmpRefId;
        _tmpRefId = _cursor.getInt(_cursorIndexOfRefId);
        _item.setRefId(_tmpRefId);
        final int _tmpActionTag;
        _tmpActionTag = _cursor.getInt(_cursorIndexOfActionTag);
        _item.setActionTag(_tmpActionTag);
        final String _tmpLocation;
        // getString returns null for a NULL column, so a location stored as NULL comes back as
        // null.
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final long _tmpIcbId;
        // icbId is read as a long, matching the long icbId parameter used to filter it.
        _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        _item.setIcbId(_tmpIcbId);
        final int _tmpStationID;
        _tmpStationID = _cursor.getInt(_cursorIndexOfStationID);
        _item.setStationID(_tmpStationID);
        final int _tmpApplianceID;
        _tmpApplianceID = _cursor.getInt(_cursorIndexOfApplianceID);
        _item.setApplianceID(_tmpApplianceID);
        final String _tmpRiders;
        _tmpRiders = _cursor.getString(_cursorIndexOfRiders);
        _item.setRiders(_tmpRiders);
        final int _tmpSupervisorID;
        _tmpSupervisorID = _cursor.getInt(_cursorIndexOfSupervisorID);
        _item.setSupervisorID(_tmpSupervisorID);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpResourceId;
        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _item.setGuid(_tmpGuid);
        _result = _item;
      } else {
        // An empty result yields null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query both run whether mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the newest row for the station, appliance and incident triple whose actionTag is
   * either the given tag or 0.
   */
  @Override
  public IcbApplianceAssociation getIcbApplianceAssociationByTag(int stationId, int unitId,
      long icbId, int actionTag) {
    // SQL AND binds tighter than OR, so the WHERE reads as (triple AND actionTag=?) OR (triple AND
    // actionTag=0). ORDER BY and LIMIT then apply to the union: with actionTag 3 and rows colId 5
    // (tag 0) and colId 8 (tag 3), colId 8 is returned; if only colId 5 exists, it is returned.
    final String _sql = "SELECT * FROM icb_appliance_association WHERE stationID=? AND applianceID=? AND icbId=? AND actionTag=? OR stationID=? AND applianceID=? AND icbId=? AND actionTag=0 ORDER BY colId DESC LIMIT 1";
    // Seven placeholders, because the triple is repeated for the second branch and the 0 is a
    // literal there.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, unitId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, icbId);
    _argIndex = 4;
    // Position 4 is the only place the requested tag is bound; positions 5 to 7 repeat the triple
    // for the actionTag=0 branch.
    _statement.bindLong(_argIndex, actionTag);
    _argIndex = 5;
    _statement.bindLong(_argIndex, stationId);
    _argIndex = 6;
    _statement.bindLong(_argIndex, unitId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, icbId);
    // From here on the mapping is the same as in getIcbApplianceAssociation; only the WHERE clause
    // differs.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
      final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
      final int _cursorIndexOfActionTag = _cursor.getColumnIndexOrThrow("actionTag");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfStationID = _cursor.getColumnIndexOrThrow("stationID");
      final int _cursorIndexOfApplianceID = _cursor.getColumnIndexOrThrow("applianceID");
      final int _cursorIndexOfRiders = _cursor.getColumnIndexOrThrow("riders");
      final int _cursorIndexOfSupervisorID = _cursor.getColumnIndexOrThrow("supervisorID");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final IcbApplianceAssociation _result;
      // Because of LIMIT 1 only the first row matters, and no match yields null.
      if(_cursor.moveToFirst()) {
        final IcbApplianceAssociation _item;
        _item = new IcbApplianceAssociation();
        final int _tmpColId;
        _tmpColId = _cursor.getInt(_cursorIndexOfColId);
        _item.setColId(_tmpColId);
        final int _tmpRefId;
        _tmpRefId = _cursor.getInt(_cursorIndexOfRefId);
        _item.setRefId(_tmpRefId);
        final int _tmpActionTag;
        _tmpActionTag = _cursor.getInt(_cursorIndexOfActionTag);
        _item.setActionTag(_tmpActionTag);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final long _tmpIcbId;
        _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        _item.setIcbId(_tmpIcbId);
        final int _tmpStationID;
        _tmpStationID = _cursor.getInt(_cursorIndexOfStationID);
        _item.setStationID(_tmpStationID);
        final int _tmpApplianceID;
        _tmpApplianceID = _cursor.getInt(_cursorIndexOfApplianceID);
        _item.setApplianceID(_tmpApplianceID);
        final String _tmpRiders;
        _tmpRiders = _cursor.getString(_cursorIndexOfRiders);
        _item.setRiders(_tmpRiders);
        final int _tmpSupervisorID;
        _tmpSupervisorID = _cursor.getInt(_cursorIndexOfSupervisorID);
        _item.setSupervisorID(_tmpSupervisorID);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpResourceId;
        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _item.setGuid(_tmpGuid);
        _result = _item;
      } else {
        // Null signals that no row with that triple carries the requested tag or tag 0.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every name-table row for the incident whose actionTag is 0 or the given tag; an
   * incident with no such rows gives an empty list, never null.
   */
  @Override
  public List<IcbApplianceAssociationName> getApplianceAssociation(long icbId, int actionTag) {
    // With AND binding tighter than OR, this is (icbId=? AND actionTag=0) OR (icbId=? AND
    // actionTag=?). There is no ORDER BY, so the order of the returned rows is not fixed.
    final String _sql = "SELECT * FROM icb_appliance_association_name WHERE icbId=? AND actionTag=0 OR icbId=? AND actionTag=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, icbId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, icbId);
    _argIndex = 3;
    // icbId fills positions 1 and 2; the requested tag goes only in position 3.
    _statement.bindLong(_argIndex, actionTag);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
      final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
      final int _cursorIndexOfActionTag = _cursor.getColumnIndexOrThrow("actionTag");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfStationName = _cursor.getColumnIndexOrThrow("stationName");
      final int _cursorIndexOfApplianceName = _cursor.getColumnIndexOrThrow("applianceName");
      final int _cursorIndexOfRiders = _cursor.getColumnIndexOrThrow("riders");
      final int _cursorIndexOfSupervisorName = _cursor.getColumnIndexOrThrow("supervisorName");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      // getCount is used only to size the list up front; the loop below decides what is actually
      // added.
      final List<IcbApplianceAssociationName> _result = new ArrayList<IcbApplianceAssociationName>(_cursor.getCount());
      // moveToNext starts before the first row, so every row is visited, including when there is
      // only one.
      while(_cursor.moveToNext()) {
        final IcbApplianceAssociationName _item;
        _item = new IcbApplianceAssociationName();
        final int _tmpColId;
        _tmpColId = _cursor.getInt(_cursorIndexOfColId);
        _item.setColId(_tmpColId);
        final int _tmpRefId;
        _tmpRefId = _cursor.getInt(_cursorIndexOfRefId);
        _item.setRefId(_tmpRefId);
        final int _tmpActionTag;
        _tmpActionTag = _cursor.getInt(_cursorIndexOfActionTag);
        _item.setActionTag(_tmpActionTag);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final long _tmpIcbId;
        _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        _item.setIcbId(_tmpIcbId);
        final String _tmpStationName;
        _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        _item.setStationName(_tmpStationName);
        final String _tmpApplianceName;
        _tmpApplianceName = _cursor.getString(_cursorIndexOfApplianceName);
        _item.setApplianceName(_tmpApplianceName);
        final String _tmpRiders;
        _tmpRiders = _cursor.getString(_cursorIndexOfRiders);
        _item.setRiders(_tmpRiders);
        final String _tmpSupervisorName;
        _tmpSupervisorName = _cursor.getString(_cursorIndexOfSupervisorName);
        _item.setSupervisorName(_tmpSupervisorName);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpResourceId;
        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _item.setGuid(_tmpGuid);
        _result.add(_item);
      }
      // The returned list is filled in full and no longer tied to the cursor, which is closed
      // right after.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the riders text of every association row in the incident whose actionTag is not in
   * actionIds. A null actionIds throws at size() before any query runs.
   */
  @Override
  public List<String> getSelectedRidersOfIncident(long icbId, List<Integer> actionIds) {
    // The SQL is built at run time because the NOT IN list needs one placeholder per element of
    // actionIds.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT riders FROM icb_appliance_association WHERE icbId=");
    _stringBuilder.append("?");
    // For actionIds [2, 5] the finished text is ...WHERE icbId=? and actionTag not in(?,?), with
    // three arguments in total.
    _stringBuilder.append(" and actionTag not in(");
    // An empty list yields not in(), which SQLite accepts and which excludes nothing, so every row
    // of the incident is returned.
    final int _inputSize = actionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument for icbId plus one per list element; this count must match the placeholders
    // appended above.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, icbId);
    _argIndex = 2;
    // Elements are bound in list order starting at position 2, right after icbId.
    for (Integer _item : actionIds) {
      // A null element is bound as SQL NULL. Under SQL rules, NOT IN over a list containing NULL
      // is never true, so no rows come back in that case.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the riders column is selected, so it sits at cursor index 0.
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        // A NULL riders value becomes a null entry in the list instead of being skipped.
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one association row by colId and returns it, or null when no row has that colId.
   */
  @Override
  public IcbApplianceAssociation getApplianceAssociationFromId(int colId) {
    // No ORDER BY or LIMIT is used; if several rows matched, moveToFirst would take whichever the
    // database returned first.
    final String _sql = "SELECT * FROM icb_appliance_association WHERE colId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, colId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
      final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
      final int _cursorIndexOfActionTag = _cursor.getColumnIndexOrThrow("actionTag");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfStationID = _cursor.getColumnIndexOrThrow("stationID");
      final int _cursorIndexOfApplianceID = _cursor.getColumnIndexOrThrow("applianceID");
      final int _cursorIndexOfRiders = _cursor.getColumnIndexOrThrow("riders");
      final int _cursorIndexOfSupervisorID = _cursor.getColumnIndexOrThrow("supervisorID");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final IcbApplianceAssociation _result;
      if(_cursor.moveToFirst()) {
        final IcbApplianceAssociation _item;
        _item = new IcbApplianceAssociation();
        final int _tmpColId;
        _tmpColId = _cursor.getInt(_cursorIndexOfColId);
        _item.setColId(_tmpColId);
        final int _tmpRefId;
        _tmpRefId = _cursor.getInt(_cursorIndexOfRefId);
        _item.setRefId(_tmpRefId);
        final int _tmpActionTag;
        _tmpActionTag = _cursor.getInt(_cursorIndexOfActionTag);
        _item.setActionTag(_tmpActionTag);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final long _tmpIcbId;
        _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        _item.setIcbId(_tmpIcbId);
        final int _tmpStationID;
        _tmpStationID = _cursor.getInt(_cursorIndexOfStationID);
        _item.setStationID(_tmpStationID);
        final int _tmpApplianceID;
        _tmpApplianceID = _cursor.getInt(_cursorIndexOfApplianceID);
        _item.setApplianceID(_tmpApplianceID);
        final String _tmpRiders;
        _tmpRiders = _cursor.getString(_cursorIndexOfRiders);
        _item.setRiders(_tmpRiders);
        final int _tmpSupervisorID;
        _tmpSupervisorID = _cursor.getInt(_cursorIndexOfSupervisorID);
        _item.setSupervisorID(_tmpSupervisorID);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpResourceId;
        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _item.setGuid(_tmpGuid);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Name-table lookup by colId, returning null when absent; it is the read-side counterpart of
   * deleteAssociationName and the name-table updates.
   */
  @Override
  public IcbApplianceAssociationName getApplianceAssociationNameFromId(int colId) {
    // The query takes one placeholder, bound from colId.
    final String _sql = "SELECT * FROM icb_appliance_association_name WHERE colId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, colId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
      final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
      final int _cursorIndexOfActionTag = _cursor.getColumnIndexOrThrow("actionTag");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfStationName = _cursor.getColumnIndexOrThrow("stationName");
      final int _cursorIndexOfApplianceName = _cursor.getColumnIndexOrThrow("applianceName");
      final int _cursorIndexOfRiders = _cursor.getColumnIndexOrThrow("riders");
      final int _cursorIndexOfSupervisorName = _cursor.getColumnIndexOrThrow("supervisorName");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final IcbApplianceAssociationName _result;
      // Only the first row is mapped, and an empty cursor gives null.
      if(_cursor.moveToFirst()) {
        final IcbApplianceAssociationName _item;
        _item = new IcbApplianceAssociationName();
        final int _tmpColId;
        _tmpColId = _cursor.getInt(_cursorIndexOfColId);
        _item.setColId(_tmpColId);
        final int _tmpRefId;
        _tmpRefId = _cursor.getInt(_cursorIndexOfRefId);
        _item.setRefId(_tmpRefId);
        final int _tmpActionTag;
        _tmpActionTag = _cursor.getInt(_cursorIndexOfActionTag);
        _item.setActionTag(_tmpActionTag);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final long _tmpIcbId;
        _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        _item.setIcbId(_tmpIcbId);
        final String _tmpStationName;
        _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        _item.setStationName(_tmpStationName);
        final String _tmpApplianceName;
        _tmpApplianceName = _cursor.getString(_cursorIndexOfApplianceName);
        _item.setApplianceName(_tmpApplianceName);
        final String _tmpRiders;
        _tmpRiders = _cursor.getString(_cursorIndexOfRiders);
        _item.setRiders(_tmpRiders);
        final String _tmpSupervisorName;
        _tmpSupervisorName = _cursor.getString(_cursorIndexOfSupervisorName);
        _item.setSupervisorName(_tmpSupervisorName);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpResourceId;
        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _item.setGuid(_tmpGuid);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same query as getApplianceAssociationFromId and maps it the same way, so the two
   * return equal results for the same colId.
   */
  @Override
  public IcbApplianceAssociation getApplianceAssoDataFromColId(int colId) {
    // Keyword case differs from the other lookup, but SQL keywords are case-insensitive, so the
    // query behaves the same.
    final String _sql = "SELECT * from icb_appliance_association where colId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, colId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
      final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
      final int _cursorIndexOfActionTag = _cursor.getColumnIndexOrThrow("actionTag");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfStationID = _cursor.getColumnIndexOrThrow("stationID");
      final int _cursorIndexOfApplianceID = _cursor.getColumnIndexOrThrow("applianceID");
      final int _cursorIndexOfRiders = _cursor.getColumnIndexOrThrow("riders");
      final int _cursorIndexOfSupervisorID = _cursor.getColumnIndexOrThrow("supervisorID");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      final IcbApplianceAssociation _result;
      if(_cursor.moveToFirst()) {
        final IcbApplianceAssociation _item;
        _item = new IcbApplianceAssociation();
        final int _tmpColId;
        _tmpColId = _cursor.getInt(_cursorIndexOfColId);
        _item.setColId(_tmpColId);
        final int _tmpRefId;
        _tmpRefId = _cursor.getInt(_cursorIndexOfRefId);
        _item.setRefId(_tmpRefId);
        final int _tmpActionTag;
        _tmpActionTag = _cursor.getInt(_cursorIndexOfActionTag);
        _item.setActionTag(_tmpActionTag);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final long _tmpIcbId;
        _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        _item.setIcbId(_tmpIcbId);
        final int _tmpStationID;
        _tmpStationID = _cursor.getInt(_cursorIndexOfStationID);
        _item.setStationID(_tmpStationID);
        final int _tmpApplianceID;
        _tmpApplianceID = _cursor.getInt(_cursorIndexOfApplianceID);
        _item.setApplianceID(_tmpApplianceID);
        final String _tmpRiders;
        _tmpRiders = _cursor.getString(_cursorIndexOfRiders);
        _item.setRiders(_tmpRiders);
        final int _tmpSupervisorID;
        _tmpSupervisorID = _cursor.getInt(_cursorIndexOfSupervisorID);
        _item.setSupervisorID(_tmpSupervisorID);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpResourceId;
        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _item.setGuid(_tmpGuid);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every association row at a station within an incident whose actionTag is 0; rows
   * carrying any other tag are left out.
   */
  @Override
  public List<IcbApplianceAssociation> getApplianceStationData(int stationId, long icbId) {
    // StationId resolves to the stationID column because SQLite compares column names without
    // regard to case. The 0 is a literal, so only two arguments are bound.
    final String _sql = "select * from icb_appliance_association where StationId=? and icbId=? and actionTag=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, icbId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfColId = _cursor.getColumnIndexOrThrow("colId");
      final int _cursorIndexOfRefId = _cursor.getColumnIndexOrThrow("refId");
      final int _cursorIndexOfActionTag = _cursor.getColumnIndexOrThrow("actionTag");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfIcbId = _cursor.getColumnIndexOrThrow("icbId");
      final int _cursorIndexOfStationID = _cursor.getColumnIndexOrThrow("stationID");
      final int _cursorIndexOfApplianceID = _cursor.getColumnIndexOrThrow("applianceID");
      final int _cursorIndexOfRiders = _cursor.getColumnIndexOrThrow("riders");
      final int _cursorIndexOfSupervisorID = _cursor.getColumnIndexOrThrow("supervisorID");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
      final int _cursorIndexOfGuid = _cursor.getColumnIndexOrThrow("guid");
      // The list is sized from the row count, and an empty cursor gives an empty list rather than
      // null.
      final List<IcbApplianceAssociation> _result = new ArrayList<IcbApplianceAssociation>(_cursor.getCount());
      // Each row becomes a new IcbApplianceAssociation built from the column indices resolved once
      // above.
      while(_cursor.moveToNext()) {
        final IcbApplianceAssociation _item;
        _item = new IcbApplianceAssociation();
        final int _tmpColId;
        _tmpColId = _cursor.getInt(_cursorIndexOfColId);
        _item.setColId(_tmpColId);
        final int _tmpRefId;
        _tmpRefId = _cursor.getInt(_cursorIndexOfRefId);
        _item.setRefId(_tmpRefId);
        final int _tmpActionTag;
        _tmpActionTag = _cursor.getInt(_cursorIndexOfActionTag);
        _item.setActionTag(_tmpActionTag);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final long _tmpIcbId;
        _tmpIcbId = _cursor.getLong(_cursorIndexOfIcbId);
        _item.setIcbId(_tmpIcbId);
        final int _tmpStationID;
        _tmpStationID = _cursor.getInt(_cursorIndexOfStationID);
        _item.setStationID(_tmpStationID);
        final int _tmpApplianceID;
        _tmpApplianceID = _cursor.getInt(_cursorIndexOfApplianceID);
        _item.setApplianceID(_tmpApplianceID);
        final String _tmpRiders;
        _tmpRiders = _cursor.getString(_cursorIndexOfRiders);
        _item.setRiders(_tmpRiders);
        final int _tmpSupervisorID;
        _tmpSupervisorID = _cursor.getInt(_cursorIndexOfSupervisorID);
        _item.setSupervisorID(_tmpSupervisorID);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpResourceId;
        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        _item.setGuid(_tmpGuid);
        _result.add(_item);
      }
      // Rows come back in whatever order the database returns, since the query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
