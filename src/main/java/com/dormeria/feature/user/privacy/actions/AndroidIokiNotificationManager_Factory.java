/*
 * Supplies AndroidIokiNotificationManager objects to Dagger by reading an Android Context from its
 * provider and handing it to the constructor.
 */
package com.dormeria.feature.user.privacy.actions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidIokiNotificationManager_Factory implements Factory<AndroidIokiNotificationManager> {
  private final Provider<Context> contextProvider;

  public AndroidIokiNotificationManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidIokiNotificationManager get() {
    // A fresh manager is made on every call, and the Context is fetched from the provider each
    // time rather than held by this factory.
    return newInstance(contextProvider.get());
  }

  public static AndroidIokiNotificationManager_Factory create(
      Provider<Context> contextProvider) {
    return new AndroidIokiNotificationManager_Factory(contextProvider);
  }

  public static AndroidIokiNotificationManager newInstance(Context context) {
    return new AndroidIokiNotificationManager(context);
  }
}
