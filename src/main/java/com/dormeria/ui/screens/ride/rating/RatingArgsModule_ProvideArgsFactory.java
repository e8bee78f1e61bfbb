/*
 * Exposes the RatingArgs supplied by RatingArgsModule, either through a Factory instance that
 * holds the module or through the static provideArgs used by DaggerRatingViewModelComponent.
 */
package com.dormeria.ui.screens.ride.rating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RatingArgsModule_ProvideArgsFactory implements Factory<RatingArgs> {
  private final RatingArgsModule module;

  public RatingArgsModule_ProvideArgsFactory(RatingArgsModule module) {
    this.module = module;
  }

  @Override
  public RatingArgs get() {
    return provideArgs(module);
  }

  public static RatingArgsModule_ProvideArgsFactory create(RatingArgsModule module) {
    return new RatingArgsModule_ProvideArgsFactory(module);
  }

  public static RatingArgs provideArgs(RatingArgsModule module) {
    // A null from the module throws NullPointerException here instead of reaching the view model.
    return Preconditions.checkNotNullFromProvides(module.provideArgs());
  }
}
