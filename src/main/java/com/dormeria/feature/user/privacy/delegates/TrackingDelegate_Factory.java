/*
 * Builds TrackingDelegate objects for Dagger from one SetUserTrackingAction provider. get reads
 * the provider and passes its action to newInstance, which callers already holding an action can
 * also call directly.
 */
package com.dormeria.feature.user.privacy.delegates;

import com.dormeria.feature.user.privacy.actions.SetUserTrackingAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingDelegate_Factory implements Factory<TrackingDelegate> {
  private final Provider<SetUserTrackingAction> setUserTrackingActionProvider;

  public TrackingDelegate_Factory(
      Provider<SetUserTrackingAction> setUserTrackingActionProvider) {
    this.setUserTrackingActionProvider = setUserTrackingActionProvider;
  }

  @Override
  public TrackingDelegate get() {
    // Each call builds a new delegate; the provider's scoping alone decides whether delegates
    // share their action.
    return newInstance(setUserTrackingActionProvider.get());
  }

  public static TrackingDelegate_Factory create(
      Provider<SetUserTrackingAction> setUserTrackingActionProvider) {
    return new TrackingDelegate_Factory(setUserTrackingActionProvider);
  }

  public static TrackingDelegate newInstance(SetUserTrackingAction setUserTrackingAction) {
    return new TrackingDelegate(setUserTrackingAction);
  }
}
