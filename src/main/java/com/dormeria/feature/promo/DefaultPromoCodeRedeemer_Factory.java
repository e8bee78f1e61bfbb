/*
 * Makes DefaultPromoCodeRedeemer objects from an IokiService provider. get pulls the service on
 * every call and builds a new redeemer around it. newInstance does the same construction for a
 * caller that already holds the service, and skips the provider.
 */
package com.dormeria.feature.promo;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPromoCodeRedeemer_Factory implements Factory<DefaultPromoCodeRedeemer> {
  private final Provider<IokiService> iokiServiceProvider;

  public DefaultPromoCodeRedeemer_Factory(Provider<IokiService> iokiServiceProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public DefaultPromoCodeRedeemer get() {
    return newInstance(iokiServiceProvider.get());
  }

  public static DefaultPromoCodeRedeemer_Factory create(
      Provider<IokiService> iokiServiceProvider) {
    return new DefaultPromoCodeRedeemer_Factory(iokiServiceProvider);
  }

  public static DefaultPromoCodeRedeemer newInstance(IokiService iokiService) {
    return new DefaultPromoCodeRedeemer(iokiService);
  }
}
