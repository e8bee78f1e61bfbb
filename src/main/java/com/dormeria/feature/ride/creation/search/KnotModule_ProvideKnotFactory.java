/*
 * Hands out the CompositeKnot over Searching state that a KnotModule builds. Both get() and the
 * static provideKnot ask the module's provideKnot on every call.
 */
package com.dormeria.feature.ride.creation.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.halfbit.knot.CompositeKnot;

public final class KnotModule_ProvideKnotFactory implements Factory<CompositeKnot<Searching>> {
  private final KnotModule module;

  public KnotModule_ProvideKnotFactory(KnotModule module) {
    this.module = module;
  }

  @Override
  public CompositeKnot<Searching> get() {
    return provideKnot(module);
  }

  public static KnotModule_ProvideKnotFactory create(KnotModule module) {
    return new KnotModule_ProvideKnotFactory(module);
  }

  /**
   * A null knot from the module fails here with NullPointerException instead of reaching the code
   * that consumes it.
   */
  public static CompositeKnot<Searching> provideKnot(KnotModule instance) {
    return Preconditions
      .checkNotNullFromProvides(instance.provideKnot());
  }
}
