/*
 * Gson TypeToken that captures SendActivationInfoResponse as a full type, for deserializing that
 * response from JSON.
 */
package org.dalribex.mobileotp.account;

import com.google.gson.reflect.TypeToken;

import org.dalribex.mobileotp.network.response.SendActivationInfoResponse;

public final class SendActivationInfoResponseType extends TypeToken<SendActivationInfoResponse> {
    SendActivationInfoResponseType() {}
}
