/*
 * Gson TypeToken that captures SyncResponse as a full type for JSON deserialization.
 */
package org.dalribex.mobileotp.account;

import com.google.gson.reflect.TypeToken;

import org.dalribex.mobileotp.network.response.SyncResponse;

public final class SynchronizeOtpResponseType extends TypeToken<SyncResponse> {
    SynchronizeOtpResponseType() {}
}
