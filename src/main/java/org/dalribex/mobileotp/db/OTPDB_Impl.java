package org.dalribex.mobileotp.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OTPDB_Impl extends OTPDB {
  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version number 2 and the identity hash must stay in step with
    // OTPDatabaseOpenHelperDelegate. A mismatch triggers a migration or a validation failure.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new OTPDatabaseOpenHelperDelegate(this, 2), "6bb08be59512438fe0ad7f9f888fa054", "ca4a4b03db25da36695b4834a13e3a14");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only registered_users is tracked, so the observed queries are invalidated by writes to that
    // table alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "registered_users");
  }

  @Override
  public UserDao userDao() {
    // Double-checked locking on the volatile field creates exactly one UserDaoImpl per database
    // instance.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `registered_users`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The callbacks given to the database builder, for OTPDatabaseOpenHelperDelegate (RoomDatabase
   * keeps them protected).
   */
  List<Callback> callbacks() {
    return mCallbacks;
  }

  /**
   * Hands the opened database to RoomDatabase and starts its invalidation tracker, as the
   * generated open-helper delegate does in onOpen.
   */
  void attachOpenedDatabase(SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }
}
