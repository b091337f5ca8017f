/*
 * Runs the EXISTS query bound by UserDaoImpl.observeUserExistsByHash and returns its single
 * integer column: 1 when a matching user exists and 0 when none does. RxRoom calls call() again on
 * each change to registered_users, so the bound statement is kept until finalize releases it.
 */
package org.dalribex.mobileotp.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class UserExistsCallable implements Callable<Integer> {
    final UserDaoImpl userDao;
    final RoomSQLiteQuery statement;

    UserExistsCallable(UserDaoImpl userDao, RoomSQLiteQuery statement) {
        this.userDao = userDao;
        this.statement = statement;
    }

    @Override
    protected void finalize() {
        statement.release();
    }

    @Override
    public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(userDao.database, statement, false, null);
        try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                // The column is read by position because the query selects one unnamed column.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
