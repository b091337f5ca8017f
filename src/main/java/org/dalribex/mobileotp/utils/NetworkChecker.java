package org.dalribex.mobileotp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks (needs ACCESS_NETWORK_STATE).
 */
public final class NetworkChecker {

	private NetworkChecker() {

		// Static helpers only.
	}


	/**
	 * True when the active network is connected, so a request can go out.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isNetworkAvailable(Context context) {

		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as unavailable; being connected does not
		// prove a server is reachable.
		return info != null && info.isConnected();
	}
}
