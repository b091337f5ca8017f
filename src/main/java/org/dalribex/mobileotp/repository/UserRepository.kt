/*
 * Gives the view models one class for both server calls and local user storage. Each network
 * method forwards an already encoded request string to OTPService and returns its Single<String>
 * reply. Each user method forwards to UserDao, with lookups keyed by the user's hash.
 */
package org.dalribex.mobileotp.repository

import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

import org.dalribex.mobileotp.db.UserDao
import org.dalribex.mobileotp.model.User
import org.dalribex.mobileotp.network.OTPService

class UserRepository @Inject internal constructor(private val services: OTPService,
                                                  private val userDao: UserDao) {

    fun fetchPublicKey(): Single<String> = services.getPublicKey()

    fun deleteAccount(query: String): Single<String> = services.deleteAccount(query)

    /**
     * insertUser, removeUser and updateUser return once the DAO call returns and use no scheduler
     * of their own, so callers choose the thread.
     */
    fun insertUser(user: User) {
        return userDao.insert(user)
    }

    fun observeUser(userHash: String): Flowable<User> = userDao.observeUserByHash(userHash)

    fun removeUser(user: User) {
        return userDao.delete(user)
    }

    /**
     * A direct lookup that may return null, unlike observeUser, which returns a Flowable.
     */
    fun findUser(userHash: String): User? = userDao.findUserByHash(userHash)

    fun updateUser(user: User) {
        return userDao.update(user)
    }

    /**
     * Takes the same user hash as observeUser, not a name, and delegates to
     * observeUserExistsByHash.
     */
    fun countUsersByName(userHash: String): Flowable<Int> = userDao.observeUserExistsByHash(userHash)

    fun saveSecretKey(query: String): Single<String> = services.saveSecretKey(query);

    fun sendActivationInfo(query: String): Single<String> = services.sendActivationInfo(query);

    fun sendAdvice(query: String): Single<String> = services.sendAdvice(query);

    fun sendConfirmActivation(query: String): Single<String> = services.sendConfirmActivation(query);

    fun sendForeignPersonalData(query: String): Single<String> = services.sendForeignPersonalData(query);

    fun sendIranianPersonalData(query: String): Single<String> = services.sendIranianPersonalData(query);

    fun sendPhoneNumber(query: String): Single<String> = services.sendPhoneNumber(query);

    fun synchronizeOTP(query: String): Single<String> = services.synchronizeOTP(query);
}
