/*
 * Builds DefaultGetPhoneNumberAction instances for Dagger from a provider of
 * UserProfileRepository. get() resolves the repository and hands it to newInstance, which is the
 * one place here that calls the constructor.
 */
package com.dormeria.feature.user.edit.phonenumber.actions;

import com.dormeria.plugins.userprofile.UserProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetPhoneNumberAction_Factory implements Factory<DefaultGetPhoneNumberAction> {
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public DefaultGetPhoneNumberAction_Factory(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  @Override
  public DefaultGetPhoneNumberAction get() {
    // The provider is asked again on every call, so each get() yields a new action; the action
    // shares its repository with others only if that provider returns the same one.
    return newInstance(userProfileRepositoryProvider.get());
  }

  public static DefaultGetPhoneNumberAction_Factory create(
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new DefaultGetPhoneNumberAction_Factory(userProfileRepositoryProvider);
  }

  public static DefaultGetPhoneNumberAction newInstance(
      UserProfileRepository userProfileRepository) {
    return new DefaultGetPhoneNumberAction(userProfileRepository);
  }
}
