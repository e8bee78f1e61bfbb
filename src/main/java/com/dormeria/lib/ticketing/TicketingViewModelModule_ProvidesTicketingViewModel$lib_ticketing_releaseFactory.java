/*
 * Supplies TicketingViewModel values by giving a LoadTicketAction to TicketingViewModelModule's
 * provider method. get reads an action from its Provider on each call and hands it to the static
 * helper. DaggerTicketingViewModelComponent calls that helper directly with the parent component's
 * action, so both paths share the helper's null check on the module's result.
 */
package com.dormeria.lib.ticketing;

import com.dormeria.lib.ticketing.action.LoadTicketAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketingViewModelModule_ProvidesTicketingViewModel$lib_ticketing_releaseFactory implements Factory<TicketingViewModel> {
  private final TicketingViewModelModule module;

  private final Provider<LoadTicketAction> loadTicketActionProvider;

  public TicketingViewModelModule_ProvidesTicketingViewModel$lib_ticketing_releaseFactory(
      TicketingViewModelModule module, Provider<LoadTicketAction> loadTicketActionProvider) {
    this.module = module;
    this.loadTicketActionProvider = loadTicketActionProvider;
  }

  @Override
  public TicketingViewModel get() {
    // The action is fetched per call, so the view model receives whatever the action provider
    // yields at that moment.
    return providesTicketingViewModel$lib_ticketing_release(module, loadTicketActionProvider.get());
  }

  public static TicketingViewModelModule_ProvidesTicketingViewModel$lib_ticketing_releaseFactory create(
      TicketingViewModelModule module, Provider<LoadTicketAction> loadTicketActionProvider) {
    return new TicketingViewModelModule_ProvidesTicketingViewModel$lib_ticketing_releaseFactory(module, loadTicketActionProvider);
  }

  public static TicketingViewModel providesTicketingViewModel$lib_ticketing_release(
      TicketingViewModelModule instance, LoadTicketAction loadTicketAction) {
    // Throws when the module's provider method returns null, which makes the view model binding
    // non-null for every caller.
    return Preconditions.checkNotNullFromProvides(instance.providesTicketingViewModel$lib_ticketing_release(loadTicketAction));
  }
}
