package com.dalveza.incidentcommander.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICB;

/**
 * Room DAO for Tbl_ICB that offers a single insert.
 */
@SuppressWarnings("unchecked")
public final class ICBDao_Impl implements ICBDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfICB;

  public ICBDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfICB = new EntityInsertionAdapter<ICB>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Tbl_ICB`(`Id`,`Location`,`Station`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ICB value) {
        // Id is bound as given, with no nullif, so 0 is stored as a real key. OR IGNORE
        // leaves any row that clashes on a key untouched. Location and Station may be null.
        stmt.bindLong(1, value.getId());
        if (value.getLocation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocation());
        }
        if (value.getStation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStation());
        }
      }
    };
  }

  @Override
  public void insertOneIcbRecord(ICB value) {
    // A failed insert leaves the table untouched, because the commit is only marked after insert
    // returns.
    __db.beginTransaction();
    try {
      __insertionAdapterOfICB.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
