/*
 * Yields the product id string held by a KnotModule, and each get() asks the module again rather
 * than storing the value.
 */
package com.dormeria.feature.ride.creation.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KnotModule_ProvideProductIdFactory implements Factory<String> {
  private final KnotModule module;

  public KnotModule_ProvideProductIdFactory(KnotModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideProductId(module);
  }

  public static KnotModule_ProvideProductIdFactory create(KnotModule module) {
    return new KnotModule_ProvideProductIdFactory(module);
  }

  /**
   * A null id fails here with NullPointerException, so callers can treat the returned string as
   * non-null.
   */
  public static String provideProductId(KnotModule instance) {
    return Preconditions
      .checkNotNullFromProvides(instance.provideProductId());
  }
}
