// Stand-in for com.crashlytics.android.Crashlytics (Fabric crash reporting): keeps the user id for crash reports in memory.
package com.crashlytics.android;

/**
 * Plain crash-reporting front: the app names its user, nothing is sent anywhere.
 */
public final class Crashlytics {

	private static volatile String userIdentifier;


	private Crashlytics() {

		// Static calls only.
	}


	/**
	 * Remembers the id of the signed-in user that crash reports are filed under (null clears it).
	 */
	public static void setUserIdentifier(String identifier) {

		userIdentifier = identifier;
	}
}
