/*
 * Two-value status that the loading observers use to show the loading dialog (LOADING_STATUS) or
 * dismiss it (COMPLETED_STATUS).
 */
package org.dalribex.mobileotp.network;

public enum LoadingStatus {
    LOADING_STATUS,
    COMPLETED_STATUS
}
