/*
 * Supplies the INSERT statement that UserDaoImpl.insert runs, with the binding of all eight User
 * fields. Because the statement uses INSERT OR REPLACE, inserting a User whose id already exists
 * replaces that row instead of failing.
 */
package org.dalribex.mobileotp.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.dalribex.mobileotp.model.User;

class UserInsertionAdapter extends EntityInsertionAdapter<User> {
    final UserDaoImpl userDao;

    UserInsertionAdapter(UserDaoImpl userDao, RoomDatabase database) {
        super(database);
        this.userDao = userDao;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh AUTOINCREMENT key.
        // For example, a new User with id 0 gets the next key, while a User with id 5 writes or
        // replaces row 5.
        return "INSERT OR REPLACE INTO `registered_users` (`id`,`UserHash`,`CID`,`Serial`,`Seed`,`Delta`,`wrongPassCount`,`banUntil`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        // A null string binds NULL. Because these columns are NOT NULL with no default, the insert
        // then aborts with a constraint error.
        if (value.getUserHash() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getUserHash());
        }
        if (value.getCID() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getCID());
        }
        if (value.getSerial() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getSerial());
        }
        if (value.getSeed() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getSeed());
        }
        // Positions 6 to 8 follow the column list in the statement: Delta, wrongPassCount, then
        // banUntil.
        stmt.bindLong(6, value.getDelta());
        stmt.bindLong(7, value.getWrongPassCount());
        stmt.bindLong(8, value.getBanUntil());
    }
}
