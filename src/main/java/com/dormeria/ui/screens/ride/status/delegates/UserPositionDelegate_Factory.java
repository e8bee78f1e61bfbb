/*
 * Builds UserPositionDelegate objects by reading a MyLocationProvider from a Dagger provider on
 * each get call and passing it to the delegate's constructor. create stores the provider, and
 * newInstance does the construction.
 */
package com.dormeria.ui.screens.ride.status.delegates;

import com.dormeria.plugins.mylocation.MyLocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPositionDelegate_Factory implements Factory<UserPositionDelegate> {
  private final Provider<MyLocationProvider> userLocationProvider;

  public UserPositionDelegate_Factory(Provider<MyLocationProvider> userLocationProvider) {
    this.userLocationProvider = userLocationProvider;
  }

  @Override
  public UserPositionDelegate get() {
    // The location source is read at each call rather than once when the factory is created, so
    // its lifetime follows the provider's binding.
    return newInstance(userLocationProvider.get());
  }

  public static UserPositionDelegate_Factory create(
      Provider<MyLocationProvider> userLocationProvider) {
    return new UserPositionDelegate_Factory(userLocationProvider);
  }

  /**
   * Builds the delegate from a location source the caller already holds.
   */
  public static UserPositionDelegate newInstance(MyLocationProvider userLocationProvider) {
    return new UserPositionDelegate(userLocationProvider);
  }
}
