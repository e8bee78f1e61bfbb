/*
 * Supplies DefaultDismissedNotificationsRepository to Dagger, building it from a provider of a
 * persisted set of strings.
 */
package com.dormeria.plugins.notification;

import com.dormeria.lib.local.storage.PersistedValue;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class DefaultDismissedNotificationsRepository_Factory implements Factory<DefaultDismissedNotificationsRepository> {
  /**
   * Resolved lazily: nothing is read from this provider until get() runs, and each get() asks it
   * again.
   */
  private final Provider<PersistedValue<Set<String>>> persistedValueProvider;

  public DefaultDismissedNotificationsRepository_Factory(
      Provider<PersistedValue<Set<String>>> persistedValueProvider) {
    this.persistedValueProvider = persistedValueProvider;
  }

  @Override
  public DefaultDismissedNotificationsRepository get() {
    // Each call builds a new repository through newInstance, so instance sharing is not handled in
    // this class.
    return newInstance(persistedValueProvider.get());
  }

  public static DefaultDismissedNotificationsRepository_Factory create(
      Provider<PersistedValue<Set<String>>> persistedValueProvider) {
    return new DefaultDismissedNotificationsRepository_Factory(persistedValueProvider);
  }

  public static DefaultDismissedNotificationsRepository newInstance(
      PersistedValue<Set<String>> persistedValue) {
    return new DefaultDismissedNotificationsRepository(persistedValue);
  }
}
