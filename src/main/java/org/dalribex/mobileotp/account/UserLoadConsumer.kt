package org.dalribex.mobileotp.account

import io.reactivex.functions.Consumer

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.model.User

/**
 * Consumer then calling TOTP web api to synchronize.
 */
internal class UserLoadConsumer internal constructor(val syncViewModel: SynchronizeOtpViewModel) : Consumer<User> {
    /**
     * user.serial and user.CID are stored locally encoded and must decode to non-null values, or
     * the !! throws before the sync starts.
     */
    override fun accept(user: User) {
        //set user
        syncViewModel.tempUser = user
        //extract serial and CID  and call totp api for synchronize.
        val serial = syncViewModel.cliper.decodeLocal(user.serial, OTPApplication.instance)!!
        val cid = syncViewModel.cliper.decodeLocal(user.CID, OTPApplication.instance)!!
        syncViewModel.synchronizeOtp(serial, cid)
        // Clearing userDisposables after the first user is delivered stops further loads from
        // starting another sync.
        syncViewModel.userDisposables.clear()
    }
}
