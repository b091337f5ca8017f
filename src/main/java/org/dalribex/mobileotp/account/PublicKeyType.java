/*
 * TypeToken subclass that captures PublicKeyResponse as a type Gson can read.
 */
package org.dalribex.mobileotp.account;

import com.google.gson.reflect.TypeToken;

import org.dalribex.mobileotp.network.response.PublicKeyResponse;

public final class PublicKeyType extends TypeToken<PublicKeyResponse> {
  PublicKeyType() {}
}
