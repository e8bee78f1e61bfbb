/*
 * Supplies DefaultGetInitialRegistrationDataAction by reading an ApiClientInfo and an ApiProvider
 * from their providers and handing both to the constructor. get() resolves both providers on each
 * call and delegates to newInstance(), which callers that already hold the two values can use
 * directly.
 */
package com.dormeria.feature.user.registration.actions;

import com.dormeria.api.models.ApiClientInfo;
import com.dormeria.api.models.ApiProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetInitialRegistrationDataAction_Factory implements Factory<DefaultGetInitialRegistrationDataAction> {
  private final Provider<ApiClientInfo> clientInfoProvider;

  private final Provider<ApiProvider> providerProvider;

  public DefaultGetInitialRegistrationDataAction_Factory(
      Provider<ApiClientInfo> clientInfoProvider, Provider<ApiProvider> providerProvider) {
    this.clientInfoProvider = clientInfoProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public DefaultGetInitialRegistrationDataAction get(
) {
    // Client info is requested before the provider, and an exception from either provider stops
    // construction before any action exists.
    return newInstance(clientInfoProvider.get(), providerProvider.get());
  }

  public static DefaultGetInitialRegistrationDataAction_Factory create(
      Provider<ApiClientInfo> clientInfoProvider, Provider<ApiProvider> providerProvider) {
    return new DefaultGetInitialRegistrationDataAction_Factory(clientInfoProvider, providerProvider);
  }

  public static DefaultGetInitialRegistrationDataAction newInstance(ApiClientInfo clientInfo,
      ApiProvider provider) {
    return new DefaultGetInitialRegistrationDataAction(clientInfo, provider);
  }
}
