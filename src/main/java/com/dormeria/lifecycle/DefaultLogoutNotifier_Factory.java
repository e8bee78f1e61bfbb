/*
 * Yields DefaultLogoutNotifier objects by reading the LogoutListener set from its Provider at
 * get() time and passing it to the constructor through newInstance(). create() merely wraps the
 * provider for later use.
 */
package com.dormeria.lifecycle;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class DefaultLogoutNotifier_Factory implements Factory<DefaultLogoutNotifier> {
  private final Provider<Set<LogoutListener>> listenersProvider;

  public DefaultLogoutNotifier_Factory(Provider<Set<LogoutListener>> listenersProvider) {
    this.listenersProvider = listenersProvider;
  }

  @Override
  public DefaultLogoutNotifier get() {
    // Each call resolves the set again; this factory keeps no notifier or set of its own.
    return newInstance(listenersProvider.get());
  }

  public static DefaultLogoutNotifier_Factory create(
      Provider<Set<LogoutListener>> listenersProvider) {
    return new DefaultLogoutNotifier_Factory(listenersProvider);
  }

  public static DefaultLogoutNotifier newInstance(Set<LogoutListener> listeners) {
    return new DefaultLogoutNotifier(listeners);
  }
}
