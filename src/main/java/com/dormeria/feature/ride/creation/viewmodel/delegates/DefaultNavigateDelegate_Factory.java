/*
 * Builds DefaultNavigateDelegate objects. The factory keeps a Provider of an EventQueue of
 * Destination values, resolves it on each get(), and passes the queue through newInstance to the
 * constructor.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.lib.event.EventQueue;
import com.dormeria.lib.navigator.destination.Destination;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultNavigateDelegate_Factory implements Factory<DefaultNavigateDelegate> {
  private final Provider<EventQueue<Destination>> navigationEventsProvider;

  public DefaultNavigateDelegate_Factory(
      Provider<EventQueue<Destination>> navigationEventsProvider) {
    this.navigationEventsProvider = navigationEventsProvider;
  }

  @Override
  public DefaultNavigateDelegate get() {
    // Each call builds a new delegate. Whether they share one navigation queue depends on the
    // provider.
    return newInstance(navigationEventsProvider.get());
  }

  public static DefaultNavigateDelegate_Factory create(
      Provider<EventQueue<Destination>> navigationEventsProvider) {
    return new DefaultNavigateDelegate_Factory(navigationEventsProvider);
  }

  public static DefaultNavigateDelegate newInstance(
      EventQueue<Destination> navigationEvents) {
    return new DefaultNavigateDelegate(navigationEvents);
  }
}
