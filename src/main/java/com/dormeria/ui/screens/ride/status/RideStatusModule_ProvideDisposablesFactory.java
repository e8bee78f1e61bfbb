/*
 * Supplies the CompositeDisposable binding by calling the module's provideDisposables on every
 * get. A null result is rejected through checkNotNullFromProvides, which throws a
 * NullPointerException. The factory holds only the module reference, so the module alone decides
 * whether calls share one container.
 */
package com.dormeria.ui.screens.ride.status;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class RideStatusModule_ProvideDisposablesFactory implements Factory<CompositeDisposable> {
  private final RideStatusModule module;

  public RideStatusModule_ProvideDisposablesFactory(RideStatusModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideDisposables(module);
  }

  public static RideStatusModule_ProvideDisposablesFactory create(RideStatusModule module) {
    return new RideStatusModule_ProvideDisposablesFactory(module);
  }

  public static CompositeDisposable provideDisposables(RideStatusModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDisposables());
  }
}
