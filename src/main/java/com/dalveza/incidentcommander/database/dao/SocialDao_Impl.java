/*
 * Saves one SocialResponse into Tbl_Social inside its own transaction, which rolls back if the
 * insert throws. Only the _id column is written.
 */
package com.dalveza.incidentcommander.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SocialResponse;

@SuppressWarnings("unchecked")
public final class SocialDao_Impl implements SocialDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSocialResponse;

  public SocialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocialResponse = new EntityInsertionAdapter<SocialResponse>(__db) {
      @Override
      public String createQuery() {
        // An _id of 0 is stored as NULL through nullif. Any other _id replaces an existing row
        // with the same key.
        return "INSERT OR REPLACE INTO `Tbl_Social`(`_id`) VALUES (nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialResponse value) {
        stmt.bindLong(1, value.get_id());
      }
    };
  }

  @Override
  public void insertSocialRecord(SocialResponse socialResponse) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialResponse.insert(socialResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
