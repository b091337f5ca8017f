/*
 * Injector for UserSettingFragment, with a nested builder type acting as the AndroidInjector
 * factory for that fragment.
 */
package org.dalribex.mobileotp.di;

import dagger.android.AndroidInjector;

import org.dalribex.mobileotp.fragment.userSetting.UserSettingFragment;

public interface UserSettingFragmentSubcomponent extends AndroidInjector<UserSettingFragment> {

    public interface UserSettingFragmentSubcomponentBuilder extends AndroidInjector.Factory<UserSettingFragment> {
    }
}
