/*
 * Dagger factory that builds a ViewModelFactory from a provided map linking each ViewModel class
 * to a provider of instances.
 */
package org.dalribex.mobileotp.di;

import dagger.internal.Factory;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
    /**
     * Read only inside get, so the map is fetched again for every factory created.
     */
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

    public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders) {
        this.viewModelProviders = viewModelProviders;
    }

    public static ViewModelFactoryProvider create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders) {
        return new ViewModelFactoryProvider(viewModelProviders);
    }


    /**
     * Returns a new ViewModelFactory on every call, each built over the map as it stands at that
     * moment.
     */
    @Override
    public ViewModelFactory get() {
        return new ViewModelFactory(this.viewModelProviders.get());
    }
}
