/*
 * Builds the UserAuthPersistence from the user-auth SharedPreferences and a
 * UserAuthSharedPreferencesMigration, through
 * AuthorizationModule.provideUserAuthPersistence$libraries_release. Java evaluates arguments left
 * to right, so each get resolves the preferences first and the migration second. The migration's
 * own factory reads both the common and the user-auth preferences providers.
 */
package com.dormeria.plugins.authorization;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationModule_ProvideUserAuthPersistence$libraries_releaseFactory implements Factory<UserAuthPersistence> {
  private final AuthorizationModule module;

  /**
   * Only the user-auth preferences are passed directly, and this class reaches the common
   * preferences only through the migration.
   */
  private final Provider<SharedPreferences> userAuthPreferencesProvider;

  private final Provider<UserAuthSharedPreferencesMigration> sharedPreferencesMigrationProvider;

  public AuthorizationModule_ProvideUserAuthPersistence$libraries_releaseFactory(
      AuthorizationModule module, Provider<SharedPreferences> userAuthPreferencesProvider,
      Provider<UserAuthSharedPreferencesMigration> sharedPreferencesMigrationProvider) {
    this.module = module;
    this.userAuthPreferencesProvider = userAuthPreferencesProvider;
    this.sharedPreferencesMigrationProvider = sharedPreferencesMigrationProvider;
  }

  @Override
  public UserAuthPersistence get() {
    // Both providers are queried on every call, so a new migration object is requested each time
    // unless its provider caches one.
    return provideUserAuthPersistence$libraries_release(module, userAuthPreferencesProvider.get(), sharedPreferencesMigrationProvider.get());
  }

  public static AuthorizationModule_ProvideUserAuthPersistence$libraries_releaseFactory create(
      AuthorizationModule module, Provider<SharedPreferences> userAuthPreferencesProvider,
      Provider<UserAuthSharedPreferencesMigration> sharedPreferencesMigrationProvider) {
    return new AuthorizationModule_ProvideUserAuthPersistence$libraries_releaseFactory(module, userAuthPreferencesProvider, sharedPreferencesMigrationProvider);
  }

  public static UserAuthPersistence provideUserAuthPersistence$libraries_release(
      AuthorizationModule instance, SharedPreferences userAuthPreferences,
      UserAuthSharedPreferencesMigration sharedPreferencesMigration) {
    // Throws NullPointerException on a null module result, so a null never reaches code that takes
    // UserAuthPersistence.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAuthPersistence$libraries_release(userAuthPreferences, sharedPreferencesMigration));
  }
}
