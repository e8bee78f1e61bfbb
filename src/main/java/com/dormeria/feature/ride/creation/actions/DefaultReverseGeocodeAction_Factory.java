/*
 * Supplies DefaultReverseGeocodeAction to Dagger by combining an Android Geocoder, an
 * AddressFormatter and an RxJava Scheduler, each obtained from its own Provider. get resolves all
 * three on every call and forwards them through newInstance to the action's constructor.
 */
package com.dormeria.feature.ride.creation.actions;

import android.location.Geocoder;

import com.dormeria.ui.formatters.address.AddressFormatter;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DefaultReverseGeocodeAction_Factory implements Factory<DefaultReverseGeocodeAction> {
    private final Provider<Geocoder> geoCoderProvider;

    private final Provider<AddressFormatter> addressFormatterProvider;

    /**
     * Typed only as Scheduler, so which scheduler arrives is fixed by the binding that supplies
     * this provider, not by this class.
     */
    private final Provider<Scheduler> ioSchedulerProvider;

    public DefaultReverseGeocodeAction_Factory(Provider<Geocoder> geoCoderProvider,
            Provider<AddressFormatter> addressFormatterProvider,
            Provider<Scheduler> ioSchedulerProvider) {
        this.geoCoderProvider = geoCoderProvider;
        this.addressFormatterProvider = addressFormatterProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
    }

    @Override
    public DefaultReverseGeocodeAction get() {
        // Providers are resolved in argument order, geocoder first and scheduler last, and a new
        // action is built each time.
        return newInstance(geoCoderProvider.get(), addressFormatterProvider.get(), ioSchedulerProvider.get());
    }

    public static DefaultReverseGeocodeAction_Factory create(
            Provider<Geocoder> geoCoderProvider,
            Provider<AddressFormatter> addressFormatterProvider,
            Provider<Scheduler> ioSchedulerProvider) {
        return new DefaultReverseGeocodeAction_Factory(geoCoderProvider, addressFormatterProvider, ioSchedulerProvider);
    }

    public static DefaultReverseGeocodeAction newInstance(Geocoder geoCoder,
            AddressFormatter addressFormatter, Scheduler ioScheduler) {
        return new DefaultReverseGeocodeAction(geoCoder, addressFormatter, ioScheduler);
    }
}
