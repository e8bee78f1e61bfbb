/*
 * Builds DefaultGetUserLocationAction for Dagger from a PermissionRepository and a
 * MyLocationProvider, each reached through a javax.inject Provider. The constructor and create
 * only store the two providers, and get resolves them and passes the results to newInstance.
 */
package com.dormeria.feature.ride.creation.actions;

import com.dormeria.plugins.mylocation.MyLocationProvider;
import com.dormeria.plugins.permission.PermissionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetUserLocationAction_Factory implements Factory<DefaultGetUserLocationAction> {
    private final Provider<PermissionRepository> permissionRepositoryProvider;

    /**
     * This field is a Provider wrapping MyLocationProvider, not the location provider itself;
     * calling get on it yields the MyLocationProvider.
     */
    private final Provider<MyLocationProvider> myLocationProvider;

    public DefaultGetUserLocationAction_Factory(
            Provider<PermissionRepository> permissionRepositoryProvider,
            Provider<MyLocationProvider> myLocationProvider) {
        this.permissionRepositoryProvider = permissionRepositoryProvider;
        this.myLocationProvider = myLocationProvider;
    }

    @Override
    public DefaultGetUserLocationAction get() {
        // The permission repository is resolved before the location provider because Java
        // evaluates arguments left to right.
        return newInstance(permissionRepositoryProvider.get(), myLocationProvider.get());
    }

    public static DefaultGetUserLocationAction_Factory create(
            Provider<PermissionRepository> permissionRepositoryProvider,
            Provider<MyLocationProvider> myLocationProvider) {
        return new DefaultGetUserLocationAction_Factory(permissionRepositoryProvider, myLocationProvider);
    }

    public static DefaultGetUserLocationAction newInstance(PermissionRepository permissionRepository,
            MyLocationProvider myLocationProvider) {
        return new DefaultGetUserLocationAction(permissionRepository, myLocationProvider);
    }
}
