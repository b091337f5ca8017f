/*
 * Supplies the DELETE statement that UserDaoImpl.delete runs for each user. Rows are matched by id
 * only, so the other fields of the passed User are ignored and a User carrying the right id is
 * enough.
 */
package org.dalribex.mobileotp.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.dalribex.mobileotp.model.User;

class UserDeletionAdapter extends EntityDeletionOrUpdateAdapter<User> {
    final UserDaoImpl userDao;

    UserDeletionAdapter(UserDaoImpl userDao, RoomDatabase database) {
        super(database);
        this.userDao = userDao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `registered_users` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
    }
}
