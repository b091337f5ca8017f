/*
 * Gson type token capturing List<? extends String>, constructible only within this package.
 */
package org.dalribex.mobileotp.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListToken extends TypeToken<List<? extends String>> {

	StringListToken() {

		// Package-private.
	}
}
