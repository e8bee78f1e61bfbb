/*
 * Supplies the computation Scheduler configured in AppModule2; get and the static helper both read
 * it from the module and reject a null result.
 */
package com.dormeria.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AppModule2_ProvideComputationSchedulerFactory implements Factory<Scheduler> {
  private final AppModule2 module;

  public AppModule2_ProvideComputationSchedulerFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideComputationScheduler(module);
  }

  public static AppModule2_ProvideComputationSchedulerFactory create(AppModule2 module) {
    return new AppModule2_ProvideComputationSchedulerFactory(module);
  }

  public static Scheduler provideComputationScheduler(AppModule2 instance) {
    // The scheduler is whatever the module returns on each call; this factory adds only the null
    // check.
    return Preconditions.checkNotNullFromProvides(instance.provideComputationScheduler());
  }
}
