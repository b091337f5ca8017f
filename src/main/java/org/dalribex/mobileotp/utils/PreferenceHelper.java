/*
 * Gives static access to the app's one preferences file. Every string and boolean read or write
 * here ends in the top-level PreferenceStore, through its store, getString or prefs(Context). The
 * aliases saveString, put and get only forward to putString and getBoolean, and the nested
 * PreferenceStore forwards back to this class, so every name reaches the same keys.
 */
package org.dalribex.mobileotp.utils;

import android.content.Context;

/**
 * Static front door to the app preferences. Every method reads and writes the one file of
 * {@link org.dalribex.mobileotp.utils.PreferenceStore}.
 */
public final class PreferenceHelper {

	private PreferenceHelper() {

		// Static helpers only.
	}


	public static void putString(Context context, String key, String value) {

		// The full name is needed because inside this class the simple name PreferenceStore means
		// the nested class below, which has no store method.
		org.dalribex.mobileotp.utils.PreferenceStore.store(context, key, value);
	}


	public static void saveString(Context context, String key, String value) {

		putString(context, key, value);
	}


	public static void put(Context context, String key, String value) {

		putString(context, key, value);
	}


	public static String getString(Context context, String key) {

		// Returns null when the key holds no value.
		return org.dalribex.mobileotp.utils.PreferenceStore.getString(context, key);
	}


	public static boolean getBoolean(Context context, String key, boolean defaultValue) {

		return org.dalribex.mobileotp.utils.PreferenceStore.prefs(context).getBoolean(key, defaultValue);
	}


	public static boolean get(Context context, String key, boolean defaultValue) {

		return getBoolean(context, key, defaultValue);
	}


	public static void saveBoolean(Context context, String key, boolean value) {

		// apply() writes to disk in the background, yet a read right after already sees the new
		// value.
		org.dalribex.mobileotp.utils.PreferenceStore.prefs(context).edit().putBoolean(key, value).apply();
	}


	/**
	 * The same preferences file, reached as PreferenceHelper.PreferenceStore.
	 */
	public static final class PreferenceStore {

		private PreferenceStore() {

			// Static helpers only.
		}


		public static String getString(Context context, String key) {

			return PreferenceHelper.getString(context, key);
		}


		public static String get(Context context, String key) {

			return PreferenceHelper.getString(context, key);
		}


		public static boolean getBoolean(Context context, String key, boolean defaultValue) {

			return PreferenceHelper.getBoolean(context, key, defaultValue);
		}


		public static void putBoolean(Context context, String key, boolean value) {

			PreferenceHelper.saveBoolean(context, key, value);
		}
	}
}
