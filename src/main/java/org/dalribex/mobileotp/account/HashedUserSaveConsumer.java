/*
 * Receives a count and stores hashedUserRaw under the "hashed_user_raw" preference only when the
 * count is above zero. The count always goes to attemptCount, and loadUserName runs with the same
 * string.
 */
package org.dalribex.mobileotp.account;

import io.reactivex.functions.Consumer;

import org.dalribex.mobileotp.OTPApplication;
import org.dalribex.mobileotp.utils.PreferenceHelper;

final class HashedUserSaveConsumer implements Consumer<Integer> {
  final PasswordViewModel owner;
  final String hashedUserRaw;

  HashedUserSaveConsumer(PasswordViewModel owner, String hashedUserRaw) {
    this.owner = owner;
    this.hashedUserRaw = hashedUserRaw;
  }

  @Override
  public final void accept(Integer count) {
    // Unboxing means a null count throws here before anything is saved or published.
    if (count > 0) PreferenceHelper.putString(OTPApplication.Companion.getContext(), "hashed_user_raw", this.hashedUserRaw);
    owner.getAttemptCount().setValue(count);
    PasswordViewModel.loadUserName(owner, hashedUserRaw);
  }
}
