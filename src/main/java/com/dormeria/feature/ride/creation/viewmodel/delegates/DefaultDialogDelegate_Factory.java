/*
 * Builds DefaultDialogDelegate objects. The factory keeps a Provider of an EventQueue of
 * DialogData<DialogEvent>, resolves it on each get(), and passes the queue through newInstance to
 * the delegate constructor.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.DialogData;
import com.dormeria.feature.ride.creation.DialogEvent;
import com.dormeria.lib.event.EventQueue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultDialogDelegate_Factory implements Factory<DefaultDialogDelegate> {
  private final Provider<EventQueue<DialogData<DialogEvent>>> dialogEventQueueProvider;

  public DefaultDialogDelegate_Factory(
      Provider<EventQueue<DialogData<DialogEvent>>> dialogEventQueueProvider) {
    this.dialogEventQueueProvider = dialogEventQueueProvider;
  }

  @Override
  public DefaultDialogDelegate get() {
    // Each call creates a new delegate. Whether delegates share one dialog queue depends on the
    // queue provider.
    return newInstance(dialogEventQueueProvider.get());
  }

  public static DefaultDialogDelegate_Factory create(
      Provider<EventQueue<DialogData<DialogEvent>>> dialogEventQueueProvider) {
    return new DefaultDialogDelegate_Factory(dialogEventQueueProvider);
  }

  public static DefaultDialogDelegate newInstance(
      EventQueue<DialogData<DialogEvent>> dialogEventQueue) {
    return new DefaultDialogDelegate(dialogEventQueue);
  }
}
