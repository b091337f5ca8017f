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

    public static String decryptSeed(Context context, String userHash, String dbName) throws NoSuchPaddingException, InvalidKeyException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException, ClassNotFoundException {
        String encSeed = queryColumn(context, "UserHash", userHash, "Seed");
        return AesCrypto.decrypt(encSeed, dbName);
    }

    private static String queryColumn(Context context, String uhash, String uval, String ucolumnName) {
        String columnName = "";
        SQLiteDatabase database  = null;
        Cursor userCursor  = null;
        try {
            String db = AesCrypto.decrypt(StringConstants.encodedKey);
            database = context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null);
            String query = "SELECT " + ucolumnName + " FROM DalribexOtpTbl WHERE " + uhash + "=?";
            userCursor = database.rawQuery(query, new String[] { uval });
            if(userCursor.moveToFirst()) {
                columnName = userCursor.getString(userCursor.getColumnIndex(ucolumnName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (userCursor != null && !userCursor.isClosed()) {
                userCursor.close();
            }
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
        return columnName;
    }

    public static boolean deleteUser(Context context, String userHash) {
        return deleteRows(context, "UserHash", userHash);
    }

    public static String getCid(Context context, String userHash) {
        String encryptedCid = queryColumn(context, "UserHash", userHash, "CID");
        return AesCrypto.decrypt(encryptedCid);
    }

    public static boolean isTableEmpty(Context context, String dbName, String name) {
        return !hasRows(context, dbName, "SELECT * FROM " + name );
    }

    public static String getSerial(Context context, String userHash) {
        String encryptedSerial = queryColumn(context, "UserHash", userHash, "Serial");
        return AesCrypto.decrypt(encryptedSerial);
    }

    private static boolean deleteRows(Context context, String userHash, String value) {
        SQLiteDatabase database  = null;
        try {
            String db = AesCrypto.decrypt(StringConstants.encodedKey);
            database = context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null);
            String table = AesCrypto.decrypt(StringConstants.encodedIv);
            database.delete(table, userHash + " = ?", new String[] { value });
            return true;
        } catch (Exception exception) {
            return false;
        } finally {
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
    }

    private static boolean hasRows(Context context, String dbName, String query) {
        boolean hasNotRows = false;
        SQLiteDatabase database  = null;
        try {
            database =  context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            Cursor userCursor = database.rawQuery(query, null);
            if(userCursor.getCount() != 0) {
                hasNotRows = true;
            }
            userCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(database != null) {
                database.close();
            }
        }
        return hasNotRows;
    }
}
