/*
 * Creates DefaultFormatBookingTimeAction objects for Dagger, each built around a TimeFormatter
 * taken from the injected provider.
 */
package com.dormeria.feature.ride.creation.actions;

import com.dormeria.ui.formatters.time.TimeFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultFormatBookingTimeAction_Factory implements Factory<DefaultFormatBookingTimeAction> {
    private final Provider<TimeFormatter> timeFormatterProvider;

    public DefaultFormatBookingTimeAction_Factory(Provider<TimeFormatter> timeFormatterProvider) {
        this.timeFormatterProvider = timeFormatterProvider;
    }

    @Override
    public DefaultFormatBookingTimeAction get() {
        // The formatter provider is consulted on every get, so whether formatters are shared
        // across actions depends on that provider's binding, while the action itself is always
        // new.
        return newInstance(timeFormatterProvider.get());
    }

    public static DefaultFormatBookingTimeAction_Factory create(
            Provider<TimeFormatter> timeFormatterProvider) {
        return new DefaultFormatBookingTimeAction_Factory(timeFormatterProvider);
    }

    public static DefaultFormatBookingTimeAction newInstance(TimeFormatter timeFormatter) {
        return new DefaultFormatBookingTimeAction(timeFormatter);
    }
}
