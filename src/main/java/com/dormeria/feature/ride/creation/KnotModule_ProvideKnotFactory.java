/*
 * Supplies the CompositeKnot<State> built by KnotModule's provideKnot, calling the module each
 * time get runs. Any sharing of one knot between consumers has to come from the module or from the
 * component's scoping. A null return is rejected with NullPointerException.
 */
package com.dormeria.feature.ride.creation;

import com.dormeria.feature.ride.creation.domain.State;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.halfbit.knot.CompositeKnot;

public final class KnotModule_ProvideKnotFactory implements Factory<CompositeKnot<State>> {
  private final KnotModule module;

  public KnotModule_ProvideKnotFactory(KnotModule module) {
    this.module = module;
  }

  @Override
  public CompositeKnot<State> get() {
    return provideKnot(module);
  }

  public static KnotModule_ProvideKnotFactory create(KnotModule module) {
    return new KnotModule_ProvideKnotFactory(module);
  }

  public static CompositeKnot<State> provideKnot(KnotModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideKnot());
  }
}
