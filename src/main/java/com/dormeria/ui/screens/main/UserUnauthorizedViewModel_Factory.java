/*
 * Supplies UserUnauthorizedViewModel to Dagger. create stores a LoginScreenTrigger provider, and
 * each get() asks it for a trigger and passes that to a new view model via newInstance.
 */
package com.dormeria.ui.screens.main;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserUnauthorizedViewModel_Factory implements Factory<UserUnauthorizedViewModel> {
  /**
   * LoginScreenTrigger is used without an import, so it must be a type in this same package.
   */
  private final Provider<LoginScreenTrigger> loginScreenTriggerProvider;

  public UserUnauthorizedViewModel_Factory(
      Provider<LoginScreenTrigger> loginScreenTriggerProvider) {
    this.loginScreenTriggerProvider = loginScreenTriggerProvider;
  }

  @Override
  public UserUnauthorizedViewModel get() {
    return newInstance(loginScreenTriggerProvider.get());
  }

  public static UserUnauthorizedViewModel_Factory create(
      Provider<LoginScreenTrigger> loginScreenTriggerProvider) {
    return new UserUnauthorizedViewModel_Factory(loginScreenTriggerProvider);
  }

  public static UserUnauthorizedViewModel newInstance(
      LoginScreenTrigger loginScreenTrigger) {
    return new UserUnauthorizedViewModel(loginScreenTrigger);
  }
}
