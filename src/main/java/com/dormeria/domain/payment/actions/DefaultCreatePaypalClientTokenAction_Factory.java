/*
 * Supplies DefaultCreatePaypalClientTokenAction objects to Dagger by taking an IokiService from
 * the stored provider and passing it to the constructor. Unlike the no-argument factories,
 * create() builds a new factory on each call, because each factory must hold the provider it was
 * given.
 */
package com.dormeria.domain.payment.actions;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultCreatePaypalClientTokenAction_Factory implements Factory<DefaultCreatePaypalClientTokenAction> {
  private final Provider<IokiService> iokiServiceProvider;

  public DefaultCreatePaypalClientTokenAction_Factory(Provider<IokiService> iokiServiceProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public DefaultCreatePaypalClientTokenAction get() {
    // The provider is asked on every call, so each action receives whatever IokiService the graph
    // supplies at that moment.
    return newInstance(iokiServiceProvider.get());
  }

  public static DefaultCreatePaypalClientTokenAction_Factory create(
      Provider<IokiService> iokiServiceProvider) {
    return new DefaultCreatePaypalClientTokenAction_Factory(iokiServiceProvider);
  }

  public static DefaultCreatePaypalClientTokenAction newInstance(IokiService iokiService) {
    return new DefaultCreatePaypalClientTokenAction(iokiService);
  }
}
