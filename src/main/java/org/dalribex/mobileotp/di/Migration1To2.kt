/*
 * Moves the registered_users table from schema 1 to 2 by adding two integer columns.
 */
package org.dalribex.mobileotp.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 internal constructor(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite accepts a NOT NULL added column only with a default, so existing rows start at 0.
        database.execSQL("ALTER TABLE registered_users ADD COLUMN wrongPassCount INTEGER DEFAULT 0 NOT NULL;")
        database.execSQL("ALTER TABLE registered_users ADD COLUMN  banUntil INTEGER DEFAULT 0 NOT NULL;")
    }
}
