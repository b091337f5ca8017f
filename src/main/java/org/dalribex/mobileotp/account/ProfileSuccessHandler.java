/*
 * Rx consumer that publishes each User it receives to the owner's userLiveData, unchanged.
 */
package org.dalribex.mobileotp.account;

import io.reactivex.functions.Consumer;

import org.dalribex.mobileotp.model.User;

final class ProfileSuccessHandler implements Consumer<User> {
  final UserViewModel owner;

  ProfileSuccessHandler(UserViewModel owner) {
    this.owner = owner;
  }

  @Override
  public final void accept(User user) {
    owner.getUserLiveData().setValue(user);
  }
}
