/*
 * Builds DefaultAppStartNotifier objects. get() takes the current listener set from the injected
 * Provider and hands it to the constructor. create() only wraps a provider, and newInstance()
 * builds directly from a set the caller already holds.
 */
package com.dormeria.lifecycle;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class DefaultAppStartNotifier_Factory implements Factory<DefaultAppStartNotifier> {
  private final Provider<Set<AppStartListener>> listenersProvider;

  public DefaultAppStartNotifier_Factory(Provider<Set<AppStartListener>> listenersProvider) {
    this.listenersProvider = listenersProvider;
  }

  @Override
  public DefaultAppStartNotifier get() {
    // The set is fetched on each get() call rather than captured once in the constructor.
    return newInstance(listenersProvider.get());
  }

  public static DefaultAppStartNotifier_Factory create(
      Provider<Set<AppStartListener>> listenersProvider) {
    return new DefaultAppStartNotifier_Factory(listenersProvider);
  }

  public static DefaultAppStartNotifier newInstance(Set<AppStartListener> listeners) {
    return new DefaultAppStartNotifier(listeners);
  }
}
