/*
 * Supplies the Locale used for places by handing a Context to LanguageModule's
 * providePlacesLocale, checked for null on each get call.
 */
package com.dormeria.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class LanguageModule_ProvidePlacesLocaleFactory implements Factory<Locale> {
  private final LanguageModule module;

  private final Provider<Context> contextProvider;

  public LanguageModule_ProvidePlacesLocaleFactory(
      LanguageModule module, Provider<Context> contextProvider) {
    this.module = module;
    // Same Context provider shape as the device locale factory; the two differ only in which
    // module method they call.
    this.contextProvider = contextProvider;
  }

  @Override
  public Locale get() {
    return providePlacesLocale(module, contextProvider.get());
  }

  public static LanguageModule_ProvidePlacesLocaleFactory create(
      LanguageModule module, Provider<Context> contextProvider) {
    return new LanguageModule_ProvidePlacesLocaleFactory(module, contextProvider);
  }

  public static Locale providePlacesLocale(LanguageModule instance, Context context) {
    // Which Locale comes back is decided by the module; a null result throws here.
    return Preconditions.checkNotNullFromProvides(instance.providePlacesLocale(context));
  }
}
