/*
 * Supplies a SavedStateHandle by delegating to SavedStateHandleModule.provideSavedStateHandle each
 * time get is called, with nothing cached.
 */
package com.dormeria.lib.paypal;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SavedStateHandleModule_ProvideSavedStateHandleFactory implements Factory<SavedStateHandle> {
  private final SavedStateHandleModule module;

  public SavedStateHandleModule_ProvideSavedStateHandleFactory(SavedStateHandleModule module) {
    this.module = module;
  }

  @Override
  public SavedStateHandle get() {
    return provideSavedStateHandle(module);
  }

  public static SavedStateHandleModule_ProvideSavedStateHandleFactory create(
      SavedStateHandleModule module) {
    return new SavedStateHandleModule_ProvideSavedStateHandleFactory(module);
  }

  public static SavedStateHandle provideSavedStateHandle(SavedStateHandleModule instance) {
    // A null handle from the module throws a NullPointerException here rather than reaching any
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideSavedStateHandle());
  }
}
