/*
 * Produces DefaultLoginNotifier objects. get() asks the Provider for the LoginListener set and
 * passes it to newInstance(), which calls the constructor. create() just stores the provider, so
 * nothing is resolved until get() runs.
 */
package com.dormeria.lifecycle;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class DefaultLoginNotifier_Factory implements Factory<DefaultLoginNotifier> {
  private final Provider<Set<LoginListener>> listenersProvider;

  public DefaultLoginNotifier_Factory(Provider<Set<LoginListener>> listenersProvider) {
    this.listenersProvider = listenersProvider;
  }

  @Override
  public DefaultLoginNotifier get() {
    // The listener set is requested anew for every notifier built here, never cached in this
    // factory.
    return newInstance(listenersProvider.get());
  }

  public static DefaultLoginNotifier_Factory create(
      Provider<Set<LoginListener>> listenersProvider) {
    return new DefaultLoginNotifier_Factory(listenersProvider);
  }

  public static DefaultLoginNotifier newInstance(Set<LoginListener> listeners) {
    return new DefaultLoginNotifier(listeners);
  }
}
