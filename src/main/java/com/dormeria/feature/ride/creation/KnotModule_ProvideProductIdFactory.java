/*
 * Supplies the product id String from KnotModule's provideProductId on each get. Unlike the other
 * KnotModule factories here, the result is not null-checked, so a null id reaches the consumer
 * unchanged.
 */
package com.dormeria.feature.ride.creation;

import dagger.internal.Factory;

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

  public static String provideProductId(KnotModule instance) {
    return instance.provideProductId();
  }
}
