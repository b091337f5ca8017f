/*
 * Supplies the UPDATE statement that UserDaoImpl.update runs, rewriting every column of the row
 * whose id equals the User's id. The ninth placeholder is the WHERE id, bound from the same getter
 * as the first. The id column is therefore set to its current value and does not change.
 */
package org.dalribex.mobileotp.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.dalribex.mobileotp.model.User;

class UserUpdateAdapter extends EntityDeletionOrUpdateAdapter<User> {
    final UserDaoImpl userDao;

    UserUpdateAdapter(UserDaoImpl userDao, RoomDatabase database) {
        super(database);
        this.userDao = userDao;
    }

    @Override
    public String createQuery() {
        // OR ABORT undoes this statement on a constraint error, such as a null string in a NOT
        // NULL column. The error then reaches UserDaoImpl.update, which never marks its
        // transaction successful.
        return "UPDATE OR ABORT `registered_users` SET `id` = ?,`UserHash` = ?,`CID` = ?,`Serial` = ?,`Seed` = ?,`Delta` = ?,`wrongPassCount` = ?,`banUntil` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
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
        stmt.bindLong(6, value.getDelta());
        stmt.bindLong(7, value.getWrongPassCount());
        stmt.bindLong(8, value.getBanUntil());
        // A User whose id has no row updates nothing and raises no error.
        stmt.bindLong(9, value.getId());
    }
}
