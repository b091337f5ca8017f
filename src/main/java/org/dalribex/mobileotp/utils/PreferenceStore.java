package org.dalribex.mobileotp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Owner of the app's single SharedPreferences file. PreferenceHelper and its nested
 * PreferenceStore read and write the same file through {@link #prefs(Context)}.
 */
public final class PreferenceStore {

	/**
	 * Name of the one preferences file behind every front door.
	 */
	static final String FILE_NAME = "otp_preferences";


	private PreferenceStore() {

		// Static helpers only.
	}


	static SharedPreferences prefs(Context context) {

		// MODE_PRIVATE keeps the file to this app; every caller gets the same file by its name.
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}


	public static void store(Context context, String key, String value) {

		// apply() writes asynchronously; the value is readable at once from memory.
		prefs(context).edit().putString(key, value).apply();
	}


	/**
	 * Stores the list as JSON text, read back by {@link #getList(Context, String)}.
	 */
	public static void store(Context context, String key, List<String> values) {

		store(context, key, new Gson().toJson(values));
	}


	public static String getString(Context context, String key) {

		// Null when the key was never stored.
		return prefs(context).getString(key, null);
	}


	/**
	 * Returns an empty list when nothing is stored under the key; throws when the stored text is
	 * not a JSON list.
	 */
	public static List<String> getList(Context context, String key) {

		String json = getString(context, key);
		List<String> values = new ArrayList<>();
		if (json != null) {
			// Gson needs the full List<String> type from the token, since erasure removes it at
			// run time.
			List<? extends String> stored = new Gson().fromJson(json, new StringListToken().getType());
			values.addAll(stored);
		}
		return values;
	}
}
