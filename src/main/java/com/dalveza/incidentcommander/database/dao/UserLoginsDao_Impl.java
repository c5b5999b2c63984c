/*
 * A Room DAO with one write: a Login is saved into Tbl_Login by INSERT OR REPLACE, inside its own
 * transaction.
 */
package com.dalveza.incidentcommander.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Login;

/**
 * The user logins of the site (Tbl_Login).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserLoginsDao_Impl implements UserLoginsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLogin;

  public UserLoginsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogin = new EntityInsertionAdapter<Login>(__db) {
      @Override
      public String createQuery() {
        // A login whose Id already exists replaces that row, so saving the same Id twice leaves
        // one row with the later Name.
        return "INSERT OR REPLACE INTO `Tbl_Login`(`Id`,`Name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Login value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  @Override
  public void insertUserLoginRecord(Login login) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogin.insert(login);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
