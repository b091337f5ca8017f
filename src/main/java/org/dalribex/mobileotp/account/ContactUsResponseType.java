/*
 * TypeToken subclass that captures SyncResponse as a type Gson can read.
 */
package org.dalribex.mobileotp.account;

import com.google.gson.reflect.TypeToken;

import org.dalribex.mobileotp.network.response.SyncResponse;

public final class ContactUsResponseType extends TypeToken<SyncResponse> {
  ContactUsResponseType() {}
}
