/*
 * Exposes the PublishSubject of Signal made by CommonsModule.signaler as a Dagger Factory, with
 * get delegating to the static signaler method.
 */
package com.dormeria.feature.user.privacy.dagger;

import com.dormeria.feature.user.privacy.model.Signal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class CommonsModule_SignalerFactory implements Factory<PublishSubject<Signal>> {
  private final CommonsModule module;

  public CommonsModule_SignalerFactory(CommonsModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<Signal> get() {
    return signaler(module);
  }

  public static CommonsModule_SignalerFactory create(CommonsModule module) {
    return new CommonsModule_SignalerFactory(module);
  }

  public static PublishSubject<Signal> signaler(CommonsModule instance) {
    // The module's result is null-checked, so a module returning null fails here with an exception
    // instead of passing null on to its users.
    return Preconditions.checkNotNullFromProvides(instance.signaler());
  }
}
