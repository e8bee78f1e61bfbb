/*
 * Produces AndroidNotificationEnabledAction objects for Dagger from a provider of the
 * IokiNotificationManager interface, so the action is tied to that interface and not to a
 * particular manager class.
 */
package com.dormeria.feature.user.privacy.actions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidNotificationEnabledAction_Factory implements Factory<AndroidNotificationEnabledAction> {
  private final Provider<IokiNotificationManager> iokiNotificationManagerProvider;

  public AndroidNotificationEnabledAction_Factory(
      Provider<IokiNotificationManager> iokiNotificationManagerProvider) {
    this.iokiNotificationManagerProvider = iokiNotificationManagerProvider;
  }

  @Override
  public AndroidNotificationEnabledAction get() {
    // Each call builds a new action around whatever manager the provider returns at that moment;
    // the factory keeps nothing between calls.
    return newInstance(iokiNotificationManagerProvider.get());
  }

  public static AndroidNotificationEnabledAction_Factory create(
      Provider<IokiNotificationManager> iokiNotificationManagerProvider) {
    return new AndroidNotificationEnabledAction_Factory(iokiNotificationManagerProvider);
  }

  public static AndroidNotificationEnabledAction newInstance(
      IokiNotificationManager iokiNotificationManager) {
    return new AndroidNotificationEnabledAction(iokiNotificationManager);
  }
}
