/*
 * Gson TypeToken subclass that captures ConfirmActivationResponse as a type readable at run time.
 */
package org.dalribex.mobileotp.account;

import com.google.gson.reflect.TypeToken;

import org.dalribex.mobileotp.network.response.ConfirmActivationResponse;

public final class ConfirmActivationType extends TypeToken<ConfirmActivationResponse> {
  ConfirmActivationType() {}
}
