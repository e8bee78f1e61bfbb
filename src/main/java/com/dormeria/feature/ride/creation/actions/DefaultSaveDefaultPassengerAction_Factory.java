/*
 * Builds DefaultSaveDefaultPassengerAction for Dagger from a PassengerRepository obtained through
 * the stored provider.
 */
package com.dormeria.feature.ride.creation.actions;

import com.dormeria.feature.ride.creation.actions.util.PassengerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSaveDefaultPassengerAction_Factory implements Factory<DefaultSaveDefaultPassengerAction> {
    /**
     * The booking options factory also requests the PassengerRepository type; whether both receive
     * one shared object is decided by the binding, not here.
     */
    private final Provider<PassengerRepository> passengerRepositoryProvider;

    public DefaultSaveDefaultPassengerAction_Factory(
            Provider<PassengerRepository> passengerRepositoryProvider) {
        this.passengerRepositoryProvider = passengerRepositoryProvider;
    }

    @Override
    public DefaultSaveDefaultPassengerAction get() {
        // Resolves the repository at call time and wraps it in a new action.
        return newInstance(passengerRepositoryProvider.get());
    }

    public static DefaultSaveDefaultPassengerAction_Factory create(
            Provider<PassengerRepository> passengerRepositoryProvider) {
        return new DefaultSaveDefaultPassengerAction_Factory(passengerRepositoryProvider);
    }

    public static DefaultSaveDefaultPassengerAction newInstance(
            PassengerRepository passengerRepository) {
        return new DefaultSaveDefaultPassengerAction(passengerRepository);
    }
}
