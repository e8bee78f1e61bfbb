/*
 * Builds DefaultConfigureTimePickerAction objects for Dagger by pulling a TimeProvider from the
 * stored provider and passing it to the constructor.
 */
package com.dormeria.feature.ride.creation.actions;

import com.dormeria.utils.datetime.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultConfigureTimePickerAction_Factory implements Factory<DefaultConfigureTimePickerAction> {
    private final Provider<TimeProvider> timeProvider;

    public DefaultConfigureTimePickerAction_Factory(Provider<TimeProvider> timeProvider) {
        this.timeProvider = timeProvider;
    }

    @Override
    public DefaultConfigureTimePickerAction get() {
        // Each get resolves the provider afresh and constructs a new action, so this factory
        // caches nothing.
        return newInstance(timeProvider.get());
    }

    public static DefaultConfigureTimePickerAction_Factory create(Provider<TimeProvider> timeProvider) {
        return new DefaultConfigureTimePickerAction_Factory(timeProvider);
    }

    /**
     * Lets a caller that already holds a TimeProvider build the action without going through the
     * provider.
     */
    public static DefaultConfigureTimePickerAction newInstance(TimeProvider timeProvider) {
        return new DefaultConfigureTimePickerAction(timeProvider);
    }
}
