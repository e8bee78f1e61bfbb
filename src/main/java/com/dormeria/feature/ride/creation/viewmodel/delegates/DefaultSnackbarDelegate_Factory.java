/*
 * Creates DefaultSnackbarDelegate objects around an EventQueue of TextRef values pulled from one
 * provider. get() resolves the queue anew on every call and passes it to newInstance, while create
 * wraps this class's constructor.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.lib.event.EventQueue;
import com.dormeria.textref.TextRef;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSnackbarDelegate_Factory implements Factory<DefaultSnackbarDelegate> {
  private final Provider<EventQueue<TextRef>> snackbarEventQueueProvider;

  public DefaultSnackbarDelegate_Factory(
      Provider<EventQueue<TextRef>> snackbarEventQueueProvider) {
    this.snackbarEventQueueProvider = snackbarEventQueueProvider;
  }

  @Override
  public DefaultSnackbarDelegate get() {
    // Each call builds a new delegate, and whether delegates share one queue is decided by the
    // provider's binding.
    return newInstance(snackbarEventQueueProvider.get());
  }

  public static DefaultSnackbarDelegate_Factory create(
      Provider<EventQueue<TextRef>> snackbarEventQueueProvider) {
    return new DefaultSnackbarDelegate_Factory(snackbarEventQueueProvider);
  }

  public static DefaultSnackbarDelegate newInstance(EventQueue<TextRef> snackbarEventQueue) {
    return new DefaultSnackbarDelegate(snackbarEventQueue);
  }
}
