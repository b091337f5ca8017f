/*
 * Gson TypeToken that captures SendPhoneNumberResponse as a full type, for deserializing that
 * response.
 */
package org.dalribex.mobileotp.account;

import com.google.gson.reflect.TypeToken;

import org.dalribex.mobileotp.network.response.SendPhoneNumberResponse;

public final class PhoneNumberResponseType extends TypeToken<SendPhoneNumberResponse> {
    PhoneNumberResponseType() {}
}
