/*
 * Creates SettingsClientWrapperImpl objects for Dagger by pairing a Google Play services
 * LocationRequest with a SettingsClient, each taken from its own provider. get resolves both on
 * every call and passes them to newInstance, which calls the constructor directly.
 */
package com.dormeria.ui.screens.permissions;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.SettingsClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsClientWrapperImpl_Factory implements Factory<SettingsClientWrapperImpl> {
  private final Provider<LocationRequest> locationRequestProvider;

  private final Provider<SettingsClient> settingsClientProvider;

  public SettingsClientWrapperImpl_Factory(Provider<LocationRequest> locationRequestProvider,
      Provider<SettingsClient> settingsClientProvider) {
    this.locationRequestProvider = locationRequestProvider;
    this.settingsClientProvider = settingsClientProvider;
  }

  @Override
  public SettingsClientWrapperImpl get() {
    // Provider results are not null-checked here, unlike the permission rationale component, which
    // checks both values before it builds the wrapper.
    return newInstance(locationRequestProvider.get(), settingsClientProvider.get());
  }

  public static SettingsClientWrapperImpl_Factory create(
      Provider<LocationRequest> locationRequestProvider,
      Provider<SettingsClient> settingsClientProvider) {
    return new SettingsClientWrapperImpl_Factory(locationRequestProvider, settingsClientProvider);
  }

  public static SettingsClientWrapperImpl newInstance(LocationRequest locationRequest,
      SettingsClient settingsClient) {
    return new SettingsClientWrapperImpl(locationRequest, settingsClient);
  }
}
