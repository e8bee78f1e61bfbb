/*
 * Creates DefaultTrackingPrimerViewModel from a provider of TrackingPrimerActions, returning a new
 * view model on each get().
 */
package com.dormeria.lib.tracking.primer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultTrackingPrimerViewModel_Factory implements Factory<DefaultTrackingPrimerViewModel> {
  /**
   * This provider is typed to the TrackingPrimerActions interface, so any implementation bound in
   * the graph can be supplied, not only the default one.
   */
  private final Provider<TrackingPrimerActions> actionsProvider;

  public DefaultTrackingPrimerViewModel_Factory(Provider<TrackingPrimerActions> actionsProvider) {
    this.actionsProvider = actionsProvider;
  }

  @Override
  public DefaultTrackingPrimerViewModel get() {
    return newInstance(actionsProvider.get());
  }

  public static DefaultTrackingPrimerViewModel_Factory create(
      Provider<TrackingPrimerActions> actionsProvider) {
    return new DefaultTrackingPrimerViewModel_Factory(actionsProvider);
  }

  public static DefaultTrackingPrimerViewModel newInstance(TrackingPrimerActions actions) {
    return new DefaultTrackingPrimerViewModel(actions);
  }
}
