/*
 * Supplies an optional environment text string from AppModule2, wrapped in a koptional Optional
 * and checked for null on each get call.
 */
package com.dormeria.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.gustavkarlsson.koptional.Optional;

public final class AppModule2_ProvideIokiEnvironmentTextFactory
    implements Factory<Optional<String>> {
  private final AppModule2 module;

  public AppModule2_ProvideIokiEnvironmentTextFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public Optional<String> get() {
    return provideIokiEnvironmentText(module);
  }

  public static AppModule2_ProvideIokiEnvironmentTextFactory create(AppModule2 module) {
    return new AppModule2_ProvideIokiEnvironmentTextFactory(module);
  }

  public static Optional<String> provideIokiEnvironmentText(AppModule2 instance) {
    // The Optional itself must be non-null: an absent text has to be an empty Optional, because
    // returning null throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideIokiEnvironmentText());
  }
}
