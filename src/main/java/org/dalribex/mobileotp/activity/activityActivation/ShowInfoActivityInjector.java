package org.dalribex.mobileotp.activity.activityActivation;

import org.dalribex.mobileotp.di.ViewModelFactory;

/**
 * Injects the view model factory into the show-info activity's field.
 */
public final class ShowInfoActivityInjector implements c.b_2<ShowInfoActivity> {
    public static void injectComponent(ShowInfoActivity component, ViewModelFactory viewModelFactory) {
        component.viewModelFactory = viewModelFactory;
    }
}
