/*
 * Supplies the RxJava CompositeDisposable from KnotModule's provideDisposables, calling the module
 * anew on every get. The result is null-checked, so a module returning null causes a
 * NullPointerException here rather than a later failure when disposables are added.
 */
package com.dormeria.feature.ride.creation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class KnotModule_ProvideDisposablesFactory implements Factory<CompositeDisposable> {
  private final KnotModule module;

  public KnotModule_ProvideDisposablesFactory(KnotModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideDisposables(module);
  }

  public static KnotModule_ProvideDisposablesFactory create(KnotModule module) {
    return new KnotModule_ProvideDisposablesFactory(module);
  }

  public static CompositeDisposable provideDisposables(KnotModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDisposables());
  }
}
