/*
 * Supplies a PersistedValue<Boolean> by delegating to
 * OnboardingModule.providesOnboardingPersistedValue, with SharedPreferences and a
 * UserAuthRepository taken from providers. The module instance is held directly rather than
 * through a provider, so every call goes to the same module object. Before the value is returned,
 * Dagger's Preconditions.checkNotNullFromProvides turns a null result into a NullPointerException,
 * so consumers of this binding never receive null.
 */
package com.dormeria.ui.screens.onboarding;

import android.content.SharedPreferences;

import com.dormeria.lib.local.storage.PersistedValue;
import com.dormeria.plugins.authorization.UserAuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_ProvidesOnboardingPersistedValueFactory implements Factory<PersistedValue<Boolean>> {
  private final OnboardingModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  public OnboardingModule_ProvidesOnboardingPersistedValueFactory(OnboardingModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserAuthRepository> userAuthRepositoryProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
  }

  @Override
  public PersistedValue<Boolean> get() {
    return providesOnboardingPersistedValue(module, sharedPreferencesProvider.get(), userAuthRepositoryProvider.get());
  }

  public static OnboardingModule_ProvidesOnboardingPersistedValueFactory create(
      OnboardingModule module, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserAuthRepository> userAuthRepositoryProvider) {
    return new OnboardingModule_ProvidesOnboardingPersistedValueFactory(module, sharedPreferencesProvider, userAuthRepositoryProvider);
  }

  /**
   * Static path that needs no factory instance. A null module fails with a NullPointerException on
   * the method call, before the null check is reached.
   */
  public static PersistedValue<Boolean> providesOnboardingPersistedValue(OnboardingModule module,
      SharedPreferences sharedPreferences, UserAuthRepository userAuthRepository) {
    return Preconditions.checkNotNullFromProvides(module.providesOnboardingPersistedValue(sharedPreferences, userAuthRepository));
  }
}
