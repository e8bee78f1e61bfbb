/*
 * Dagger component that creates the vehicle details view model from a RideIdModule and a
 * BaseComponent supplied through its Builder. build refuses to proceed until both have been set.
 * viewModel then creates a new view model on each call, using the ride id from the module, the
 * ride observer from the base component, and a newly created phone call action built around the
 * base component's service. Nothing is cached between calls.
 */
package com.dormeria.ui.screens.ride.vehicle;

import com.dormeria.BaseComponent;

import dagger.internal.Preconditions;

public final class DaggerVehicleDetailsViewModelComponent implements VehicleDetailsViewModelComponent {
    private final DaggerVehicleDetailsViewModelComponent vehicleDetailsViewModelComponent = this;

    private final BaseComponent baseComponent;

    private final RideIdModule rideIdModule;

    private DaggerVehicleDetailsViewModelComponent(RideIdModule rideIdModuleParam,
                                                   BaseComponent baseComponentParam) {
        this.baseComponent = baseComponentParam;
        this.rideIdModule = rideIdModuleParam;
    }

    private DefaultRequestPhoneCallAction defaultRequestPhoneCallAction() {
        // checkNotNullFromComponent throws if the base component returns null for the service, so
        // a missing binding fails here rather than inside the action.
        return new DefaultRequestPhoneCallAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public DefaultVehicleDetailsViewModel viewModel() {
        // The ride id is read through the module's provider method on each call, which also
        // rejects a null id.
        return new DefaultVehicleDetailsViewModel(RideIdModule_ProvideRideIdFactory.provideRideId(rideIdModule), Preconditions.checkNotNullFromComponent(baseComponent.rideObserver()), defaultRequestPhoneCallAction());
    }

    public static final class Builder {
        private BaseComponent baseComponent;

        private RideIdModule rideIdModule;

        private Builder() {
        }

        public Builder rideIdModule(RideIdModule rideIdModuleParam) {
            // Setters reject null immediately, so an unset field in build always means the setter
            // was never called.
            this.rideIdModule = Preconditions.checkNotNull(rideIdModuleParam);
            return this;
        }

        public Builder baseComponent(BaseComponent baseComponentParam) {
            this.baseComponent = Preconditions.checkNotNull(baseComponentParam);
            return this;
        }

        public VehicleDetailsViewModelComponent build() {
            // Each check throws, naming the missing class, if its setter was skipped; the order
            // here decides which missing dependency is reported first.
            Preconditions.checkBuilderRequirement(rideIdModule, RideIdModule.class);
            Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
            return new DaggerVehicleDetailsViewModelComponent(rideIdModule, baseComponent);
        }
    }
}
