/*
 * Builds DefaultStationsDelegate objects around a GetStationsAction taken from a provider.
 */
package com.dormeria.feature.ride.creation.search.delegates;

import com.dormeria.feature.ride.creation.search.actions.GetStationsAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultStationsDelegate_Factory implements Factory<DefaultStationsDelegate> {
  /**
   * Typed to GetStationsAction rather than DefaultGetStationsAction, so the provider decides which
   * implementation the delegate uses.
   */
  private final Provider<GetStationsAction> getStationsActionProvider;

  public DefaultStationsDelegate_Factory(Provider<GetStationsAction> getStationsActionProvider) {
    this.getStationsActionProvider = getStationsActionProvider;
  }

  /**
   * A fresh delegate is made on each call, and the action is looked up again.
   */
  @Override
  public DefaultStationsDelegate get() {
    return newInstance(getStationsActionProvider.get());
  }

  public static DefaultStationsDelegate_Factory create(
      Provider<GetStationsAction> getStationsActionProvider) {
    return new DefaultStationsDelegate_Factory(getStationsActionProvider);
  }

  /**
   * Constructs the delegate directly from an action already in hand.
   */
  public static DefaultStationsDelegate newInstance(GetStationsAction getStationsAction) {
    return new DefaultStationsDelegate(getStationsAction);
  }
}
