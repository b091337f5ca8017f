package org.dalribex.mobileotp.db;

import io.reactivex.Flowable;

import org.dalribex.mobileotp.model.User;

public interface UserDao {
    //register user info
    void insert(User user);

    //retrieve user info
    Flowable<Integer> observeUserExistsByHash(String userHash);

    Flowable<User> observeUserByHash(String userHash);

    /**
     * Blocking lookup that returns null when no user matches. Must not run on the main thread.
     */
    User findUserByHash(String userHash);

    //update user info
    void update(User user);

    //delete user info
    void delete(User... userInfos);
}
