package org.dalribex.mobileotp.activity.activityActivation;

import org.dalribex.mobileotp.di.ViewModelFactory;

/**
 * Injects the view model factory into the personal-data activity's field.
 */
public final class PersonalDataActivityInjector implements c.b_2<EnterPersonalDataActivity> {
    public static void injectComponent(EnterPersonalDataActivity component, ViewModelFactory viewModelFactory) {
        component.viewModelFactory = viewModelFactory;
    }
}
