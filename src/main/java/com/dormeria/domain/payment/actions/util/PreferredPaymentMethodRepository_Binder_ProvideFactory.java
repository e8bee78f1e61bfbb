/*
 * Turns PreferredPaymentMethodRepository.Binder.provide into a Dagger Factory. get resolves
 * SharedPreferences from the stored provider and hands it, with the module instance, to the static
 * provide. Because get keeps no result, each call runs the module method again and may return a
 * different repository object.
 */
package com.dormeria.domain.payment.actions.util;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferredPaymentMethodRepository_Binder_ProvideFactory implements Factory<PreferredPaymentMethodRepository> {
  private final PreferredPaymentMethodRepository.Binder module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferredPaymentMethodRepository_Binder_ProvideFactory(
      PreferredPaymentMethodRepository.Binder module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferredPaymentMethodRepository get() {
    return provide(module, sharedPreferencesProvider.get());
  }

  public static PreferredPaymentMethodRepository_Binder_ProvideFactory create(
      PreferredPaymentMethodRepository.Binder module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferredPaymentMethodRepository_Binder_ProvideFactory(module, sharedPreferencesProvider);
  }

  public static PreferredPaymentMethodRepository provide(
      PreferredPaymentMethodRepository.Binder instance, SharedPreferences sharedPreferences) {
    // Throws NullPointerException if the module hands back null, so get either returns a
    // repository or fails.
    return Preconditions.checkNotNullFromProvides(instance.provide(sharedPreferences));
  }
}
