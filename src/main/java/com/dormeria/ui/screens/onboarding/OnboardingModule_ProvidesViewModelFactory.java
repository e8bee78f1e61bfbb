/*
 * Supplies a ViewModel by passing a PersistedValue<Boolean> from its provider to
 * OnboardingModule.providesViewModel on the held module instance. The result is typed only as
 * ViewModel. checkNotNullFromProvides throws a NullPointerException if the module returns null.
 */
package com.dormeria.ui.screens.onboarding;

import androidx.lifecycle.ViewModel;

import com.dormeria.lib.local.storage.PersistedValue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingModule_ProvidesViewModelFactory implements Factory<ViewModel> {
  private final OnboardingModule module;

  private final Provider<PersistedValue<Boolean>> onboardingPersistedValueProvider;

  public OnboardingModule_ProvidesViewModelFactory(OnboardingModule module,
      Provider<PersistedValue<Boolean>> onboardingPersistedValueProvider) {
    this.module = module;
    this.onboardingPersistedValueProvider = onboardingPersistedValueProvider;
  }

  /**
   * The persisted value is resolved on each call before the module method runs, so a provider that
   * throws stops any ViewModel from being built.
   */
  @Override
  public ViewModel get() {
    return providesViewModel(module, onboardingPersistedValueProvider.get());
  }

  public static OnboardingModule_ProvidesViewModelFactory create(OnboardingModule module,
      Provider<PersistedValue<Boolean>> onboardingPersistedValueProvider) {
    return new OnboardingModule_ProvidesViewModelFactory(module, onboardingPersistedValueProvider);
  }

  public static ViewModel providesViewModel(OnboardingModule module,
      PersistedValue<Boolean> onboardingPersistedValue) {
    return Preconditions.checkNotNullFromProvides(module.providesViewModel(onboardingPersistedValue));
  }
}
