/*
 * Request outcome categories, covering success, empty data, several failure kinds and an
 * in-progress LOADING value.
 */
package org.dalribex.mobileotp.network;

public enum ResponseStatus {
    SUCCESSFUL,
    NO_DATA,
    UN_SUCCESSFUL,
    FAILED,
    SERVER_ERROR,
    TIMEOUT_ERROR,
    CONNECTION_ERROR,
    LOADING
}
