package org.dalribex.mobileotp.activity.activityActivation;

import org.dalribex.mobileotp.di.ViewModelFactory;

/**
 * Injects the view model factory into the activation-init activity's field.
 */
public final class ActivationInitActivityInjector implements c.b_2<ActivationInitActivity> {
    public static void injectComponent(ActivationInitActivity component, ViewModelFactory viewModelFactory) {
        component.viewModelFactory = viewModelFactory;
    }
}
