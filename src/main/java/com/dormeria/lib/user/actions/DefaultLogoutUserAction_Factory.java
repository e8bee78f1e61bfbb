/*
 * Creates DefaultLogoutUserAction around a LogoutNotifier. It pulls the notifier from its provider
 * on each get() and returns a new action for every call.
 */
package com.dormeria.lib.user.actions;

import com.dormeria.lifecycle.LogoutNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultLogoutUserAction_Factory implements Factory<DefaultLogoutUserAction> {
  private final Provider<LogoutNotifier> logoutNotifierProvider;

  public DefaultLogoutUserAction_Factory(Provider<LogoutNotifier> logoutNotifierProvider) {
    this.logoutNotifierProvider = logoutNotifierProvider;
  }

  @Override
  public DefaultLogoutUserAction get() {
    return newInstance(logoutNotifierProvider.get());
  }

  public static DefaultLogoutUserAction_Factory create(
      Provider<LogoutNotifier> logoutNotifierProvider) {
    return new DefaultLogoutUserAction_Factory(logoutNotifierProvider);
  }

  /**
   * Builds the action directly from a notifier the caller supplies, without going through any
   * provider.
   */
  public static DefaultLogoutUserAction newInstance(LogoutNotifier logoutNotifier) {
    return new DefaultLogoutUserAction(logoutNotifier);
  }
}
