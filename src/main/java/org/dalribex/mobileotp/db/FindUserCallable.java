/*
 * Runs the single-row user lookup that UserDaoImpl.observeUserByHash binds, and maps the first row
 * to a User, or returns null when no row matches. RxRoom.createFlowable calls call() again each
 * time registered_users changes, so the same bound statement is run many times. For that reason it
 * is released only in finalize, when the callable is collected, and not after each query. Column
 * indexes are looked up by name on every run, so the order of the selected columns does not
 * matter.
 */
package org.dalribex.mobileotp.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import org.dalribex.mobileotp.model.User;

class FindUserCallable implements Callable<User> {
    final UserDaoImpl userDao;
    final RoomSQLiteQuery statement;

    FindUserCallable(UserDaoImpl userDao, RoomSQLiteQuery statement) {
        this.userDao = userDao;
        this.statement = statement;
    }

    @Override
    protected void finalize() {
        statement.release();
    }

    @Override
    public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(userDao.database, statement, false, null);
        try {
            // getColumnIndexOrThrow throws when a named column is missing, so a schema that drifts
            // from User fails here instead of reading the wrong column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserHash = CursorUtil.getColumnIndexOrThrow(_cursor, "UserHash");
            final int _cursorIndexOfCID = CursorUtil.getColumnIndexOrThrow(_cursor, "CID");
            final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "Serial");
            final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "Seed");
            final int _cursorIndexOfDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "Delta");
            final int _cursorIndexOfWrongPassCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wrongPassCount");
            final int _cursorIndexOfBanUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "banUntil");
            final User _result;
            // Only the first row is read; the query's LIMIT 1 allows at most one, and an empty
            // result gives null.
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
                // Delta and banUntil are read as long, while id and wrongPassCount are read as
                // int.
                _tmpDelta = _cursor.getLong(_cursorIndexOfDelta);
                final int _tmpWrongPassCount;
                _tmpWrongPassCount = _cursor.getInt(_cursorIndexOfWrongPassCount);
                final long _tmpBanUntil;
                _tmpBanUntil = _cursor.getLong(_cursorIndexOfBanUntil);
                // The arguments follow the User constructor's order, which need not match the
                // table's column order.
                _result = new User(_tmpId,_tmpUserHash,_tmpCID,_tmpSerial,_tmpSeed,_tmpDelta,_tmpWrongPassCount,_tmpBanUntil);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed even when a column lookup throws, but the statement stays held
            // for the next run.
            _cursor.close();
        }
    }
}
