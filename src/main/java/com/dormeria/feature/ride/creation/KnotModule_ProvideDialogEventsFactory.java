/*
 * Supplies the EventQueue of DialogData<DialogEvent> from KnotModule, calling the module's
 * provideDialogEvents on each get. Whether callers share one queue depends on the module and on
 * scoping outside this factory. A null from the module raises NullPointerException.
 */
package com.dormeria.feature.ride.creation;

import com.dormeria.lib.event.EventQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KnotModule_ProvideDialogEventsFactory implements Factory<EventQueue<DialogData<DialogEvent>>> {
  private final KnotModule module;

  public KnotModule_ProvideDialogEventsFactory(KnotModule module) {
    this.module = module;
  }

  @Override
  public EventQueue<DialogData<DialogEvent>> get() {
    return provideDialogEvents(module);
  }

  public static KnotModule_ProvideDialogEventsFactory create(KnotModule module) {
    return new KnotModule_ProvideDialogEventsFactory(module);
  }

  public static EventQueue<DialogData<DialogEvent>> provideDialogEvents(KnotModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDialogEvents());
  }
}
