/*
 * Implements UserDao over the registered_users table. Each write (insert, update, delete) refuses
 * to run on the main thread and wraps a single adapter call in a transaction. The three adapters
 * are built once in the constructor and hold the SQL. findUserByHash reads synchronously and
 * releases its statement at once. The two observe methods instead bind a statement and hand it,
 * inside a callable, to RxRoom, which re-runs the query whenever registered_users changes.
 * FindUserCallable and UserExistsCallable query through this object's database field.
 */
package org.dalribex.mobileotp.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Flowable;

import org.dalribex.mobileotp.model.User;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  // This field is package-visible so that the callables can run their queries through it.
  final RoomDatabase database;

  private final EntityInsertionAdapter<User> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<User> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<User> updateAdapter;

  public UserDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new UserInsertionAdapter(this, database);
    this.deletionAdapter = new UserDeletionAdapter(this, database);
    this.updateAdapter = new UserUpdateAdapter(this, database);
  }

  @Override
  public void insert(User user) {
      // This throws before any transaction opens when called on the main thread.
      database.assertNotMainThread();
      database.beginTransaction();
    try {
      insertionAdapter.insert(user);
      // If insert throws, this line is skipped and endTransaction rolls the row back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(User... userInfos) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Each user is deleted by id within one transaction. Users with no matching row change
      // nothing, and an empty argument list deletes nothing.
      deletionAdapter.handleMultiple(userInfos);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(User user) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The row is matched by the user's id; if no row has that id, nothing changes and no error
      // is raised.
      updateAdapter.handle(user);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flowable<User> observeUserByHash(String userHash) {
    final String _sql = "SELECT * FROM registered_users WHERE UserHash= ? LIMIT 1";
    // The query is taken from Room's pool with one argument slot, so it must be released once it
    // is no longer used.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null hash binds SQL NULL, and UserHash = NULL is never true, so the query matches no row.
    if (userHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userHash);
    }
    // The statement is not released here; the callable owns it for as long as the flowable can
    // re-run it.
    return RxRoom.createFlowable(database, new String[]{"registered_users"}, new FindUserCallable(this, _statement));
  }

  @Override
  public User findUserByHash(String userHash) {
    final String _sql = "SELECT * FROM registered_users WHERE UserHash= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userHash);
    }
      database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserHash = CursorUtil.getColumnIndexOrThrow(_cursor, "UserHash");
      final int _cursorIndexOfCID = CursorUtil.getColumnIndexOrThrow(_cursor, "CID");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "Serial");
      final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "Seed");
      final int _cursorIndexOfDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "Delta");
      final int _cursorIndexOfWrongPassCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wrongPassCount");
      final int _cursorIndexOfBanUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "banUntil");
      final User _result;
      // Only the first row is read, and null is returned when no user has this hash.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserHash;
        _tmpUserHash = _cursor.getString(_cursorIndexOfUserHash);
        final String _tmpCID;
        _tmpCID = _cursor.getString(_cursorIndexOfCID);
        final String _tmpSerial;
        _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
        final String _tmpSeed;
        _tmpSeed = _cursor.getString(_cursorIndexOfSeed);
        final long _tmpDelta;
        _tmpDelta = _cursor.getLong(_cursorIndexOfDelta);
        final int _tmpWrongPassCount;
        _tmpWrongPassCount = _cursor.getInt(_cursorIndexOfWrongPassCount);
        final long _tmpBanUntil;
        _tmpBanUntil = _cursor.getLong(_cursorIndexOfBanUntil);
        _result = new User(_tmpId,_tmpUserHash,_tmpCID,_tmpSerial,_tmpSeed,_tmpDelta,_tmpWrongPassCount,_tmpBanUntil);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool only after the cursor is closed, whether or not
      // reading succeeded.
      _statement.release();
    }
  }

  @Override
  public Flowable<Integer> observeUserExistsByHash(String userHash) {
    // EXISTS always yields exactly one row holding 1 when a matching user exists and 0 otherwise.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM registered_users WHERE UserHash= ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userHash);
    }
    // The stream re-queries on every change to registered_users, and UserExistsCallable keeps the
    // statement until it is collected.
    return RxRoom.createFlowable(database, new String[]{"registered_users"}, new UserExistsCallable(this, _statement));
  }
}
