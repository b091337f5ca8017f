/*
 * Turns a stored User into a one-time password. It decodes the seed with the owner's getCliper
 * cipher and the application context, passes it with the user's delta to TotpGenerator, and
 * publishes the result as the message.
 */
package org.dalribex.mobileotp.account;

import io.reactivex.functions.Consumer;

import org.dalribex.mobileotp.OTPApplication;
import org.dalribex.mobileotp.model.User;
import org.dalribex.mobileotp.utils.TotpGenerator;

final class UserDecodeConsumer implements Consumer<User> {
  final PasswordViewModel owner;

  UserDecodeConsumer(PasswordViewModel owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(User user) throws Exception {
    String seed = PasswordViewModel.getCliper(owner).decodeLocal(user.getSeed(), OTPApplication.Companion.getContext());
    long delta = user.getDelta();
    String otp = TotpGenerator.generateOtp(seed, delta);
    owner.getMessage().setValue(otp);
  }
}
