/*
 * Creates DefaultTicketingViewModel instances from a Ticket and a LoadTicketAction. get pulls one
 * value from each Provider per call and hands both to newInstance, so every call constructs a new
 * view model. create builds the factory from two providers, and newInstance lets a caller
 * construct the view model directly from plain values.
 */
package com.dormeria.lib.ticketing;

import com.dormeria.lib.ticketing.action.LoadTicketAction;
import com.dormeria.lib.ticketing.model.Ticket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultTicketingViewModel_Factory implements Factory<DefaultTicketingViewModel> {
  private final Provider<Ticket> ticketProvider;

  private final Provider<LoadTicketAction> loadTicketActionProvider;

  public DefaultTicketingViewModel_Factory(Provider<Ticket> ticketProvider,
      Provider<LoadTicketAction> loadTicketActionProvider) {
    this.ticketProvider = ticketProvider;
    this.loadTicketActionProvider = loadTicketActionProvider;
  }

  @Override
  public DefaultTicketingViewModel get() {
    // The ticket provider is read before the load-action provider, matching the constructor's
    // argument order.
    return newInstance(ticketProvider.get(), loadTicketActionProvider.get());
  }

  public static DefaultTicketingViewModel_Factory create(Provider<Ticket> ticketProvider,
      Provider<LoadTicketAction> loadTicketActionProvider) {
    return new DefaultTicketingViewModel_Factory(ticketProvider, loadTicketActionProvider);
  }

  public static DefaultTicketingViewModel newInstance(Ticket ticket, LoadTicketAction loadTicketAction) {
    return new DefaultTicketingViewModel(ticket, loadTicketAction);
  }
}
