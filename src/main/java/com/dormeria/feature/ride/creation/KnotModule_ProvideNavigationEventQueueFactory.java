/*
 * Supplies the EventQueue of Destination values from KnotModule's provideNavigationEventQueue.
 * Both get and the static method route through the module instance and reject a null result with
 * NullPointerException. They hold no queue themselves, so each get returns whatever the module
 * gives at that moment.
 */
package com.dormeria.feature.ride.creation;

import com.dormeria.lib.event.EventQueue;
import com.dormeria.lib.navigator.destination.Destination;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KnotModule_ProvideNavigationEventQueueFactory implements Factory<EventQueue<Destination>> {
  private final KnotModule module;

  public KnotModule_ProvideNavigationEventQueueFactory(KnotModule module) {
    this.module = module;
  }

  @Override
  public EventQueue<Destination> get() {
    return provideNavigationEventQueue(module);
  }

  public static KnotModule_ProvideNavigationEventQueueFactory create(KnotModule module) {
    return new KnotModule_ProvideNavigationEventQueueFactory(module);
  }

  public static EventQueue<Destination> provideNavigationEventQueue(KnotModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationEventQueue());
  }
}
