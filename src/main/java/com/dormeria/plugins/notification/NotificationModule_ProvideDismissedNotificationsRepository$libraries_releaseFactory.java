/*
 * Wraps NotificationModule's dismissed-notifications method as a Dagger Factory, feeding it
 * Android SharedPreferences. Control goes from get() to the static provide method to the module,
 * and the result passes a null check before it is returned; create and the constructor only store
 * the module and provider.
 */
package com.dormeria.plugins.notification;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideDismissedNotificationsRepository$libraries_releaseFactory implements Factory<DismissedNotificationsRepository> {
  private final NotificationModule module;

  /**
   * Queried once per get() call; the factory keeps no SharedPreferences of its own.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NotificationModule_ProvideDismissedNotificationsRepository$libraries_releaseFactory(
      NotificationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DismissedNotificationsRepository get() {
    return provideDismissedNotificationsRepository$libraries_release(module, sharedPreferencesProvider.get());
  }

  public static NotificationModule_ProvideDismissedNotificationsRepository$libraries_releaseFactory create(
      NotificationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NotificationModule_ProvideDismissedNotificationsRepository$libraries_releaseFactory(module, sharedPreferencesProvider);
  }

  public static DismissedNotificationsRepository provideDismissedNotificationsRepository$libraries_release(
      NotificationModule instance, SharedPreferences sharedPreferences) {
    // Throws NullPointerException when the module returns null for the repository.
    return Preconditions.checkNotNullFromProvides(instance.provideDismissedNotificationsRepository$libraries_release(sharedPreferences));
  }
}
