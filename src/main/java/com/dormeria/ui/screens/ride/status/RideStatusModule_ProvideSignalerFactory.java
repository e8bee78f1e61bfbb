/*
 * Supplies the PublishSubject<Signal> binding by calling the module's provideSignaler on each get.
 * checkNotNullFromProvides turns a null return into a NullPointerException at this point. Whether
 * repeated calls hand out one subject or separate subjects is decided by the module and any scope
 * around this binding.
 */
package com.dormeria.ui.screens.ride.status;

import com.dormeria.ui.screens.ride.status.model.Signal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class RideStatusModule_ProvideSignalerFactory implements Factory<PublishSubject<Signal>> {
  private final RideStatusModule module;

  public RideStatusModule_ProvideSignalerFactory(RideStatusModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<Signal> get() {
    return provideSignaler(module);
  }

  public static RideStatusModule_ProvideSignalerFactory create(RideStatusModule module) {
    return new RideStatusModule_ProvideSignalerFactory(module);
  }

  public static PublishSubject<Signal> provideSignaler(RideStatusModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignaler());
  }
}
