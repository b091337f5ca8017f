/*
 * Callable that, when run, updates the held User through the PasswordViewModel's repository and
 * returns Kotlin's Unit singleton, since a Callable must yield some value.
 */
package org.dalribex.mobileotp.account;

import java.util.concurrent.Callable;

import kotlin.Unit;

import org.dalribex.mobileotp.model.User;

final class ChangeUserNameCallable implements Callable {
  final PasswordViewModel owner;
  final User user;

  ChangeUserNameCallable(PasswordViewModel owner, User user) {
    this.owner = owner;
    this.user = user;
  }

  @Override
  public Object call() {
    runUpdate();
    return Unit.INSTANCE;
  }

  public final void runUpdate() {
    PasswordViewModel.getRepository(owner).updateUser(user);
  }
}
