/*
 * Supplies the queue of text-reference error events by asking a KnotModule for it, either through
 * a factory object that holds the module or through a static call, and turns a null result into an
 * error.
 */
package com.dormeria.feature.ride.creation.search;

import com.dormeria.lib.event.EventQueue;
import com.dormeria.textref.TextRef;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KnotModule_ProvideErrorEventsFactory implements Factory<EventQueue<TextRef>> {
  private final KnotModule module;

  public KnotModule_ProvideErrorEventsFactory(KnotModule module) {
    this.module = module;
  }

  @Override
  public EventQueue<TextRef> get() {
    return provideErrorEvents(module);
  }

  public static KnotModule_ProvideErrorEventsFactory create(KnotModule module) {
    return new KnotModule_ProvideErrorEventsFactory(module);
  }

  /**
   * If the module's provideErrorEvents returns null, this throws NullPointerException rather than
   * passing null on.
   */
  public static EventQueue<TextRef> provideErrorEvents(KnotModule instance) {
    return Preconditions
      .checkNotNullFromProvides(instance.provideErrorEvents());
  }
}
