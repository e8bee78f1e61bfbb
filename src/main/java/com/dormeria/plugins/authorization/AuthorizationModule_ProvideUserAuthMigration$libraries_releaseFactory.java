/*
 * Produces the UserAuthSharedPreferencesMigration from two SharedPreferences handles, which it
 * passes to AuthorizationModule.provideUserAuthMigration$libraries_release. Its output is an input
 * to the UserAuthPersistence factory in this package, so within that factory's get the migration
 * is built before the persistence.
 */
package com.dormeria.plugins.authorization;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationModule_ProvideUserAuthMigration$libraries_releaseFactory implements Factory<UserAuthSharedPreferencesMigration> {
  private final AuthorizationModule module;

  /**
   * Both providers have the type SharedPreferences and only their position tells them apart, so
   * swapping the constructor arguments would still compile yet pass the common preferences where
   * the user-auth ones belong.
   */
  private final Provider<SharedPreferences> commonPreferencesProvider;

  private final Provider<SharedPreferences> userAuthPreferencesProvider;

  public AuthorizationModule_ProvideUserAuthMigration$libraries_releaseFactory(
      AuthorizationModule module, Provider<SharedPreferences> commonPreferencesProvider,
      Provider<SharedPreferences> userAuthPreferencesProvider) {
    this.module = module;
    this.commonPreferencesProvider = commonPreferencesProvider;
    this.userAuthPreferencesProvider = userAuthPreferencesProvider;
  }

  @Override
  public UserAuthSharedPreferencesMigration get() {
    // The argument order, common then user-auth, matches the module method's parameter order.
    return provideUserAuthMigration$libraries_release(module, commonPreferencesProvider.get(), userAuthPreferencesProvider.get());
  }

  public static AuthorizationModule_ProvideUserAuthMigration$libraries_releaseFactory create(
      AuthorizationModule module, Provider<SharedPreferences> commonPreferencesProvider,
      Provider<SharedPreferences> userAuthPreferencesProvider) {
    return new AuthorizationModule_ProvideUserAuthMigration$libraries_releaseFactory(module, commonPreferencesProvider, userAuthPreferencesProvider);
  }

  public static UserAuthSharedPreferencesMigration provideUserAuthMigration$libraries_release(
      AuthorizationModule instance, SharedPreferences commonPreferences,
      SharedPreferences userAuthPreferences) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAuthMigration$libraries_release(commonPreferences, userAuthPreferences));
  }
}
