/*
 * Reads and deletes per-user rows in a local SQLite database whose file name comes from decrypting
 * StringConstants.encodedKey with AesCrypto's built-in key. Lookups match the UserHash column.
 * queryColumn fetches one column of the first matching row, and the public getters decrypt it:
 * Seed with the caller's password, CID and Serial with the built-in key. Each helper opens the
 * database, runs one statement and closes it again, so no handle is kept between calls.
 */
package org.dalribex.mobileotp.db.crypto;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.dalribex.mobileotp.utils.StringConstants;

public class UserHashDatabase {

    /**
     * A missing row is not an error: queryColumn yields its empty default and that is passed on to
     * decrypt, whose failures propagate to the caller.
     */
    public static String decryptSeed(Context context, String userHash, String password) throws NoSuchPaddingException, InvalidKeyException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException, ClassNotFoundException {
        String encSeed = queryColumn(context, "UserHash", userHash, "Seed");
        return AesCrypto.decrypt(encSeed, password);
    }

    /**
     * Returns the named column of the first row whose keyColumn equals keyValue, or the initial
     * empty value when no row matches or any step throws. The key value is bound as a parameter,
     * while the column names are concatenated into the SQL text.
     */
    private static String queryColumn(Context context, String keyColumn, String keyValue, String columnName) {
        String value = "";
        SQLiteDatabase database  = null;
        Cursor userCursor  = null;
        try {
            String db = AesCrypto.decrypt(StringConstants.encodedKey);
            database = context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null);
            String query = "SELECT " + columnName + " FROM DalribexOtpTbl WHERE " + keyColumn + "=?";
            userCursor = database.rawQuery(query, new String[] { keyValue });
            // Only the first matching row is read; any further rows with the same key are ignored.
            if(userCursor.moveToFirst()) {
                value = userCursor.getString(userCursor.getColumnIndex(columnName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed before the database, and both null checks cover a failure that
            // happens before either was opened.
            if (userCursor != null && !userCursor.isClosed()) {
                userCursor.close();
            }
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
        return value;
    }

    public static boolean deleteUser(Context context, String userHash) {
        return deleteRows(context, "UserHash", userHash);
    }

    /**
     * Like getSerial, this returns the stored text itself when decryption fails, because the
     * one-argument AesCrypto.decrypt falls back to its input.
     */
    public static String getCid(Context context, String userHash) {
        String encryptedCid = queryColumn(context, "UserHash", userHash, "CID");
        return AesCrypto.decrypt(encryptedCid);
    }

    /**
     * Reports empty both when the query finds no row and when opening or querying fails, since
     * hasRows returns false in either case.
     */
    public static boolean isTableEmpty(Context context, String dbName, String name) {
        return !hasRows(context, dbName, "SELECT * FROM " + name );
    }

    public static String getSerial(Context context, String userHash) {
        String encryptedSerial = queryColumn(context, "UserHash", userHash, "Serial");
        return AesCrypto.decrypt(encryptedSerial);
    }

    /**
     * The table name here comes from decrypting StringConstants.encodedIv. A true result means
     * only that no exception occurred, not that any row was removed, because the count from delete
     * is ignored.
     */
    private static boolean deleteRows(Context context, String keyColumn, String value) {
        SQLiteDatabase database  = null;
        try {
            String db = AesCrypto.decrypt(StringConstants.encodedKey);
            database = context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null);
            String table = AesCrypto.decrypt(StringConstants.encodedIv);
            database.delete(table, keyColumn + " = ?", new String[] { value });
            return true;
        } catch (Exception exception) {
            return false;
        } finally {
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
    }

    /**
     * Opens the caller-named database rather than the decrypted name used by the other helpers,
     * and reports whether the query returns at least one row; errors are printed and count as no
     * rows.
     */
    private static boolean hasRows(Context context, String dbName, String query) {
        boolean found = false;
        SQLiteDatabase database  = null;
        try {
            database =  context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            Cursor userCursor = database.rawQuery(query, null);
            if(userCursor.getCount() != 0) {
                found = true;
            }
            userCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(database != null) {
                database.close();
            }
        }
        return found;
    }
}
