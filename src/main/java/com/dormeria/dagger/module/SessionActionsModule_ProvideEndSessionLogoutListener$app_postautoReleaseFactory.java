/*
 * Supplies a LogoutListener from SessionActionsModule with no dependencies, calling the module's
 * provideEndSessionLogoutListener$app_postautoRelease() on every get(). It is a second
 * LogoutListener source in this package besides RequireLoginModule_LogoutListenerFactory.
 */
package com.dormeria.dagger.module;

import com.dormeria.lifecycle.LogoutListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionActionsModule_ProvideEndSessionLogoutListener$app_postautoReleaseFactory implements Factory<LogoutListener> {
  private final SessionActionsModule module;

  public SessionActionsModule_ProvideEndSessionLogoutListener$app_postautoReleaseFactory(
      SessionActionsModule module) {
    this.module = module;
  }

  @Override
  public LogoutListener get() {
    return provideEndSessionLogoutListener$app_postautoRelease(module);
  }

  public static SessionActionsModule_ProvideEndSessionLogoutListener$app_postautoReleaseFactory create(
      SessionActionsModule module) {
    return new SessionActionsModule_ProvideEndSessionLogoutListener$app_postautoReleaseFactory(module);
  }

  /**
   * Rejects a null listener from the module with an exception.
   */
  public static LogoutListener provideEndSessionLogoutListener$app_postautoRelease(
      SessionActionsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEndSessionLogoutListener$app_postautoRelease());
  }
}
