/*
 * Supplies LoadTicketAction values by delegating to TicketingModule's provider method with a
 * TickeosManager. get fetches a manager from its Provider on each call and routes it through the
 * static helper. That helper can be used without a factory instance, and it rejects a null result
 * from the module, so a value returned here is never null.
 */
package com.dormeria.lib.ticketing;

import com.dormeria.lib.ticketing.action.LoadTicketAction;
import com.dormeria.lib.ticketing.tickeos.TickeosManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketingModule_ProvidesLoadTicketAction$lib_ticketing_releaseFactory implements Factory<LoadTicketAction> {
  private final TicketingModule module;

  private final Provider<TickeosManager> tickeosManagerProvider;

  public TicketingModule_ProvidesLoadTicketAction$lib_ticketing_releaseFactory(
      TicketingModule module, Provider<TickeosManager> tickeosManagerProvider) {
    this.module = module;
    this.tickeosManagerProvider = tickeosManagerProvider;
  }

  @Override
  public LoadTicketAction get() {
    // The factory keeps no cached action, so whether successive calls share one instance depends
    // on the module method and on the manager provider.
    return providesLoadTicketAction$lib_ticketing_release(module, tickeosManagerProvider.get());
  }

  public static TicketingModule_ProvidesLoadTicketAction$lib_ticketing_releaseFactory create(
      TicketingModule module, Provider<TickeosManager> tickeosManagerProvider) {
    return new TicketingModule_ProvidesLoadTicketAction$lib_ticketing_releaseFactory(module, tickeosManagerProvider);
  }

  public static LoadTicketAction providesLoadTicketAction$lib_ticketing_release(
      TicketingModule instance, TickeosManager tickeosManager) {
    // checkNotNullFromProvides throws when the module method returns null, so the failure appears
    // at this binding rather than later where the action is used.
    return Preconditions.checkNotNullFromProvides(instance.providesLoadTicketAction$lib_ticketing_release(tickeosManager));
  }
}
