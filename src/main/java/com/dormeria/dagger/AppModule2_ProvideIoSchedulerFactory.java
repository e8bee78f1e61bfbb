/*
 * Supplies the IO Scheduler configured in AppModule2; get delegates to a static helper that calls
 * the module and rejects null.
 */
package com.dormeria.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AppModule2_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  private final AppModule2 module;

  public AppModule2_ProvideIoSchedulerFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideIoScheduler(module);
  }

  public static AppModule2_ProvideIoSchedulerFactory create(AppModule2 module) {
    return new AppModule2_ProvideIoSchedulerFactory(module);
  }

  public static Scheduler provideIoScheduler(AppModule2 instance) {
    // Only the null check is added; choosing the scheduler is left to the module.
    return Preconditions.checkNotNullFromProvides(instance.provideIoScheduler());
  }
}
