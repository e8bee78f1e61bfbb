/*
 * Builds a DefaultGetSupportEmailAddressAction from a single IokiService provider, resolved again
 * on every get() call, so each call yields a new action.
 */
package com.dormeria.lib.user.pincode.actions;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetSupportEmailAddressAction_Factory implements Factory<DefaultGetSupportEmailAddressAction> {
  private final Provider<IokiService> iokiServiceProvider;

  public DefaultGetSupportEmailAddressAction_Factory(Provider<IokiService> iokiServiceProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public DefaultGetSupportEmailAddressAction get() {
    return newInstance(iokiServiceProvider.get());
  }

  public static DefaultGetSupportEmailAddressAction_Factory create(
      Provider<IokiService> iokiServiceProvider) {
    return new DefaultGetSupportEmailAddressAction_Factory(iokiServiceProvider);
  }

  /**
   * No null check is made here. The component instead checks the service it takes from
   * BaseComponent before constructing the action itself.
   */
  public static DefaultGetSupportEmailAddressAction newInstance(IokiService iokiService) {
    return new DefaultGetSupportEmailAddressAction(iokiService);
  }
}
