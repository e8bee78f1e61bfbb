/*
 * Creates DefaultLoadTicketAction instances, each wrapping a TickeosManager taken from a Provider.
 * get asks the provider for a manager on every call and passes it to newInstance, so each call
 * builds a new action. newInstance also lets a caller supply a manager directly.
 */
package com.dormeria.lib.ticketing.action;

import com.dormeria.lib.ticketing.tickeos.TickeosManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultLoadTicketAction_Factory implements Factory<DefaultLoadTicketAction> {
  private final Provider<TickeosManager> tickeosManagerProvider;

  public DefaultLoadTicketAction_Factory(Provider<TickeosManager> tickeosManagerProvider) {
    this.tickeosManagerProvider = tickeosManagerProvider;
  }

  @Override
  public DefaultLoadTicketAction get() {
    // No instance is cached here, so two calls produce two distinct actions.
    return newInstance(tickeosManagerProvider.get());
  }

  public static DefaultLoadTicketAction_Factory create(
      Provider<TickeosManager> tickeosManagerProvider) {
    return new DefaultLoadTicketAction_Factory(tickeosManagerProvider);
  }

  public static DefaultLoadTicketAction newInstance(TickeosManager tickeosManager) {
    return new DefaultLoadTicketAction(tickeosManager);
  }
}
