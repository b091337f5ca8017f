/*
 * Tells RoomOpenHelper how to create, drop, open and check the single registered_users table for
 * OTPDB_Impl, which builds it with schema version 2. On a fresh file, createAllTables makes the
 * table and Room's master table and records the identity hash. dropAllTables runs on a destructive
 * migration. Each lifecycle hook except the migrate ones forwards to the callbacks from the
 * database builder, read through OTPDB_Impl.callbacks(). onOpen attaches the opened database to
 * OTPDB_Impl before those callbacks run.
 */
package org.dalribex.mobileotp.db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

class OTPDatabaseOpenHelperDelegate extends RoomOpenHelper.Delegate {
    final OTPDB_Impl database;

    OTPDatabaseOpenHelperDelegate(OTPDB_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Every column is NOT NULL with no default. id is AUTOINCREMENT, so a NULL id makes SQLite
        // assign the next key; UserInsertionAdapter relies on this through nullif(?, 0).
        db.execSQL("CREATE TABLE IF NOT EXISTS `registered_users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserHash` TEXT NOT NULL, `CID` TEXT NOT NULL, `Serial` TEXT NOT NULL, `Seed` TEXT NOT NULL, `Delta` INTEGER NOT NULL, `wrongPassCount` INTEGER NOT NULL, `banUntil` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, which must equal the one given in
        // OTPDB_Impl.createOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6bb08be59512438fe0ad7f9f888fa054')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `registered_users`");
        // The builder's callback list may be null, so each forwarding hook checks before it loops.
        if (database.callbacks() != null) {
            for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
                database.callbacks().get(_i).onDestructiveMigration(db);
            }
        }
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
        if (database.callbacks() != null) {
            for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
                database.callbacks().get(_i).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The database is attached first so that the callbacks below see a database that is ready
        // to use.
        database.attachOpenedDatabase(db);
        if (database.callbacks() != null) {
            for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
                database.callbacks().get(_i).onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration and clears Room's full-text-search sync triggers.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Describes the expected table; the fourth Column argument is the primary-key position,
        // which is 1 only for id and 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsRegisteredUsers = new HashMap<String, TableInfo.Column>(8);
        _columnsRegisteredUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRegisteredUsers.put("UserHash", new TableInfo.Column("UserHash", "TEXT", true, 0, null, 1));
        _columnsRegisteredUsers.put("CID", new TableInfo.Column("CID", "TEXT", true, 0, null, 1));
        _columnsRegisteredUsers.put("Serial", new TableInfo.Column("Serial", "TEXT", true, 0, null, 1));
        _columnsRegisteredUsers.put("Seed", new TableInfo.Column("Seed", "TEXT", true, 0, null, 1));
        _columnsRegisteredUsers.put("Delta", new TableInfo.Column("Delta", "INTEGER", true, 0, null, 1));
        _columnsRegisteredUsers.put("wrongPassCount", new TableInfo.Column("wrongPassCount", "INTEGER", true, 0, null, 1));
        _columnsRegisteredUsers.put("banUntil", new TableInfo.Column("banUntil", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegisteredUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegisteredUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegisteredUsers = new TableInfo("registered_users", _columnsRegisteredUsers, _foreignKeysRegisteredUsers, _indicesRegisteredUsers);
        // Reads the real table from the file and compares its columns, foreign keys and indices.
        // Any difference fails, for example Delta stored as TEXT, and the message then shows both
        // the expected and the found schema.
        final TableInfo _existingRegisteredUsers = TableInfo.read(db, "registered_users");
        if (!_infoRegisteredUsers.equals(_existingRegisteredUsers)) {
            return new RoomOpenHelper.ValidationResult(false, "registered_users(org.dalribex.mobileotp.model.User).\n"
                    + " Expected:\n" + _infoRegisteredUsers + "\n"
                    + " Found:\n" + _existingRegisteredUsers);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
