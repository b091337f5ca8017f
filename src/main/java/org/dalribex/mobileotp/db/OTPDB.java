/*
 * Declares the Room database type through which the app reaches its UserDao.
 */
package org.dalribex.mobileotp.db;

import androidx.room.RoomDatabase;

public abstract class OTPDB extends RoomDatabase {
    public abstract UserDao userDao();
}
