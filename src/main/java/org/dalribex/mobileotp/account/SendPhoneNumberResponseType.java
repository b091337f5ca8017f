/*
 * Gson TypeToken for SendPhoneNumberResponse. It captures the same type as
 * PhoneNumberResponseType.
 */
package org.dalribex.mobileotp.account;

import com.google.gson.reflect.TypeToken;

import org.dalribex.mobileotp.network.response.SendPhoneNumberResponse;

public final class SendPhoneNumberResponseType extends TypeToken<SendPhoneNumberResponse> {
    SendPhoneNumberResponseType() {}
}
