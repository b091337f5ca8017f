package org.dalribex.mobileotp.activity;

import org.dalribex.mobileotp.di.ViewModelFactory;

/**
 * Injects the view model factory into the login activity's field.
 */
public final class LoginActivityInjector implements c.b_2<LoginActivity> {
    public static void injectComponent(LoginActivity component, ViewModelFactory viewModelFactory) {
        component.viewModelFactory = viewModelFactory;
    }
}
