/*
 * Supplies an AreaContainsPointAction to Dagger by delegating to the module's provide method. The
 * instance get, the static create and the static provide all end in that one module call.
 */
package com.dormeria.feature.ride.creation.actions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AreaContainsPointActionModule_ProvideFactory implements Factory<AreaContainsPointAction> {
    private final AreaContainsPointActionModule module;

    public AreaContainsPointActionModule_ProvideFactory(AreaContainsPointActionModule module) {
        this.module = module;
    }

    @Override
    public AreaContainsPointAction get() {
        return provide(module);
    }

    public static AreaContainsPointActionModule_ProvideFactory create(AreaContainsPointActionModule module) {
        return new AreaContainsPointActionModule_ProvideFactory(module);
    }

    public static AreaContainsPointAction provide(AreaContainsPointActionModule instance) {
        // Dagger's check throws a NullPointerException if the module returns null, so callers
        // never receive null from this factory.
        return Preconditions.checkNotNullFromProvides(instance.provide());
    }
}
