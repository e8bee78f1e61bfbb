/*
 * Exposes the Context held by AppModule2 for injection, read from the module on every get call and
 * checked for null.
 */
package com.dormeria.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideContextFactory implements Factory<Context> {
  private final AppModule2 module;

  public AppModule2_ProvideContextFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static AppModule2_ProvideContextFactory create(AppModule2 module) {
    return new AppModule2_ProvideContextFactory(module);
  }

  public static Context provideContext(AppModule2 instance) {
    // Other factories, such as the locale ones, take this Context through a Provider, so a null
    // here fails before they run.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
