/*
 * Creates DefaultBaseHelpViewModel instances from a Provider of IokiService. get() takes a service
 * from the Provider on every call and routes it through newInstance, the only place that calls the
 * constructor.
 */
package com.dormeria.feature.help.base;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultBaseHelpViewModel_Factory implements Factory<DefaultBaseHelpViewModel> {
  private final Provider<IokiService> serviceProvider;

  public DefaultBaseHelpViewModel_Factory(Provider<IokiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DefaultBaseHelpViewModel get() {
    return newInstance(serviceProvider.get());
  }

  public static DefaultBaseHelpViewModel_Factory create(Provider<IokiService> serviceProvider) {
    return new DefaultBaseHelpViewModel_Factory(serviceProvider);
  }

  public static DefaultBaseHelpViewModel newInstance(IokiService service) {
    return new DefaultBaseHelpViewModel(service);
  }
}
