/*
 * Supplies the device Locale by handing a Context to LanguageModule. get resolves the Context
 * provider first, then the static helper calls the module and rejects a null Locale.
 */
package com.dormeria.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class LanguageModule_ProvideDeviceLocaleFactory implements Factory<Locale> {
  private final LanguageModule module;

  /**
   * Resolved on every get call, so the Context used is whatever its binding returns at that
   * moment.
   */
  private final Provider<Context> contextProvider;

  public LanguageModule_ProvideDeviceLocaleFactory(
      LanguageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Locale get() {
    // The Context is fetched before the module runs, so a failing Context binding stops the call
    // before any locale is computed.
    return provideDeviceLocale(module, contextProvider.get());
  }

  public static LanguageModule_ProvideDeviceLocaleFactory create(
      LanguageModule module, Provider<Context> contextProvider) {
    return new LanguageModule_ProvideDeviceLocaleFactory(module, contextProvider);
  }

  public static Locale provideDeviceLocale(LanguageModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceLocale(context));
  }
}
