/*
 * Gson TypeToken that captures SaveKeyResponse as a full type for JSON deserialization.
 */
package org.dalribex.mobileotp.account;

import com.google.gson.reflect.TypeToken;

import org.dalribex.mobileotp.network.response.SaveKeyResponse;

public final class SaveKeyResponseType extends TypeToken<SaveKeyResponse> {
    SaveKeyResponseType() {}
}
