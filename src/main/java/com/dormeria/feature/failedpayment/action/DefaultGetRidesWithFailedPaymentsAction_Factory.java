/*
 * Creates DefaultGetRidesWithFailedPaymentsAction for Dagger. get resolves an IokiService from the
 * stored provider and passes it through newInstance to the constructor.
 */
package com.dormeria.feature.failedpayment.action;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetRidesWithFailedPaymentsAction_Factory implements Factory<DefaultGetRidesWithFailedPaymentsAction> {
  private final Provider<IokiService> iokiServiceProvider;

  public DefaultGetRidesWithFailedPaymentsAction_Factory(Provider<IokiService> iokiServiceProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public DefaultGetRidesWithFailedPaymentsAction get() {
    // A new action is built on every call, and any sharing comes only from how the IokiService
    // provider is bound.
    return newInstance(iokiServiceProvider.get());
  }

  public static DefaultGetRidesWithFailedPaymentsAction_Factory create(
      Provider<IokiService> iokiServiceProvider) {
    return new DefaultGetRidesWithFailedPaymentsAction_Factory(iokiServiceProvider);
  }

  public static DefaultGetRidesWithFailedPaymentsAction newInstance(IokiService iokiService) {
    return new DefaultGetRidesWithFailedPaymentsAction(iokiService);
  }
}
