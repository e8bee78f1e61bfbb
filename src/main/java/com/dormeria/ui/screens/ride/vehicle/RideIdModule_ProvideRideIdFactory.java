/*
 * Exposes RideIdModule.provideRideId as a Dagger String factory. Both get and the static
 * provideRideId delegate to the module and reject a null result.
 */
package com.dormeria.ui.screens.ride.vehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RideIdModule_ProvideRideIdFactory implements Factory<String> {
    private final RideIdModule module;

    public RideIdModule_ProvideRideIdFactory(RideIdModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideRideId(module);
    }

    public static RideIdModule_ProvideRideIdFactory create(RideIdModule module) {
        return new RideIdModule_ProvideRideIdFactory(module);
    }

    public static String provideRideId(RideIdModule instance) {
        // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
        // null ride id.
        return Preconditions.checkNotNullFromProvides(instance.provideRideId());
    }
}
