/*
 * TypeToken subclass that captures DeleteAccount as a type Gson can read.
 */
package org.dalribex.mobileotp.account;

import com.google.gson.reflect.TypeToken;

import org.dalribex.mobileotp.network.response.DeleteAccount;

public final class DeleteAccountType extends TypeToken<DeleteAccount> {
  DeleteAccountType() {}
}
