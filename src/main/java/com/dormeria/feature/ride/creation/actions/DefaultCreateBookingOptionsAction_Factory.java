/*
 * Assembles DefaultCreateBookingOptionsAction for Dagger from two dependencies, a
 * PassengerRepository and a UserProfileRepository, each held behind its own provider. The
 * constructor and create only store the providers; get resolves both and forwards them to
 * newInstance, which calls the action's constructor.
 */
package com.dormeria.feature.ride.creation.actions;

import com.dormeria.feature.ride.creation.actions.util.PassengerRepository;
import com.dormeria.plugins.userprofile.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultCreateBookingOptionsAction_Factory implements Factory<DefaultCreateBookingOptionsAction> {
    private final Provider<PassengerRepository> passengerRepositoryProvider;

    private final Provider<UserProfileRepository> userProfileRepositoryProvider;

    public DefaultCreateBookingOptionsAction_Factory(
            Provider<PassengerRepository> passengerRepositoryProvider,
            Provider<UserProfileRepository> userProfileRepositoryProvider) {
        this.passengerRepositoryProvider = passengerRepositoryProvider;
        this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    }

    @Override
    public DefaultCreateBookingOptionsAction get() {
        // Java evaluates arguments left to right, so the passenger repository provider is resolved
        // before the user profile one, and a new action results on every call.
        return newInstance(passengerRepositoryProvider.get(), userProfileRepositoryProvider.get());
    }

    public static DefaultCreateBookingOptionsAction_Factory create(
            Provider<PassengerRepository> passengerRepositoryProvider,
            Provider<UserProfileRepository> userProfileRepositoryProvider) {
        return new DefaultCreateBookingOptionsAction_Factory(passengerRepositoryProvider, userProfileRepositoryProvider);
    }

    /**
     * Argument order must match the constructor: passenger repository first, then user profile
     * repository.
     */
    public static DefaultCreateBookingOptionsAction newInstance(PassengerRepository passengerRepository,
            UserProfileRepository userProfileRepository) {
        return new DefaultCreateBookingOptionsAction(passengerRepository, userProfileRepository);
    }
}
