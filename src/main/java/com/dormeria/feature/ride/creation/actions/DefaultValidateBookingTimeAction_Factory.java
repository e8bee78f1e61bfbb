/*
 * Creates DefaultValidateBookingTimeAction objects for Dagger, each given a TimeProvider from the
 * stored provider.
 */
package com.dormeria.feature.ride.creation.actions;

import com.dormeria.utils.datetime.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultValidateBookingTimeAction_Factory implements Factory<DefaultValidateBookingTimeAction> {
    /**
     * Despite its name, this holds a javax.inject Provider of TimeProvider; calling get on it
     * returns the TimeProvider itself.
     */
    private final Provider<TimeProvider> timeProvider;

    public DefaultValidateBookingTimeAction_Factory(Provider<TimeProvider> timeProvider) {
        this.timeProvider = timeProvider;
    }

    @Override
    public DefaultValidateBookingTimeAction get() {
        // Resolves the time source per call and constructs a new action.
        return newInstance(timeProvider.get());
    }

    public static DefaultValidateBookingTimeAction_Factory create(
            Provider<TimeProvider> timeProvider) {
        return new DefaultValidateBookingTimeAction_Factory(timeProvider);
    }

    public static DefaultValidateBookingTimeAction newInstance(TimeProvider timeProvider) {
        return new DefaultValidateBookingTimeAction(timeProvider);
    }
}
