/*
 * Supplies the EventQueue of TextRef messages from KnotModule's provideSnackbarEventQueue, asking
 * the module again on every get. The queue is not kept here. A null from the module is rejected
 * with NullPointerException before it can reach any consumer.
 */
package com.dormeria.feature.ride.creation;

import com.dormeria.lib.event.EventQueue;
import com.dormeria.textref.TextRef;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KnotModule_ProvideSnackbarEventQueueFactory implements Factory<EventQueue<TextRef>> {
  private final KnotModule module;

  public KnotModule_ProvideSnackbarEventQueueFactory(KnotModule module) {
    this.module = module;
  }

  @Override
  public EventQueue<TextRef> get() {
    return provideSnackbarEventQueue(module);
  }

  public static KnotModule_ProvideSnackbarEventQueueFactory create(KnotModule module) {
    return new KnotModule_ProvideSnackbarEventQueueFactory(module);
  }

  public static EventQueue<TextRef> provideSnackbarEventQueue(KnotModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSnackbarEventQueue());
  }
}
