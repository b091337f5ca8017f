package org.dalribex.mobileotp.activity.activityActivation;

import org.dalribex.mobileotp.di.ViewModelFactory;

/**
 * Injects the view model factory into the receive-code activity before its view models are
 * obtained.
 */
public final class ReceiveCodeActivityInjector implements c.b_2<ReceiveCodeActivity> {
    public static void injectComponent(ReceiveCodeActivity component, ViewModelFactory viewModelFactory) {
        component.viewModelFactory = viewModelFactory;
    }
}
