/*
 * Reacts to the stored user by decoding its serial and CID with cliper.decodeLocal and starting
 * disableAccount. Clearing userDisposables afterwards keeps later user emissions from sending
 * another request.
 */
package org.dalribex.mobileotp.account

import io.reactivex.functions.Consumer

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.model.User

internal class DisableAccountUserConsumer(
    private val viewModel: DisableAccountViewModel
) : Consumer<User> {

    override fun accept(user: User) {
        viewModel.disableAccount(
                viewModel.cliper.decodeLocal(user.serial, OTPApplication.getAppContext())!!,
                viewModel.cliper.decodeLocal(user.CID, OTPApplication.getAppContext())!!
        )
        viewModel.userDisposables.clear()
    }
}
