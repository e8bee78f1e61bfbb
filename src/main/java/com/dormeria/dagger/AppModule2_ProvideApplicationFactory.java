/*
 * Exposes the Application held by AppModule2 for injection; get delegates to the static
 * provideApplication, which calls the module and rejects null.
 */
package com.dormeria.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule2_ProvideApplicationFactory implements Factory<Application> {
  private final AppModule2 module;

  public AppModule2_ProvideApplicationFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static AppModule2_ProvideApplicationFactory create(AppModule2 module) {
    return new AppModule2_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(AppModule2 instance) {
    // A null Application from the module raises a NullPointerException here instead of reaching
    // injected classes.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
