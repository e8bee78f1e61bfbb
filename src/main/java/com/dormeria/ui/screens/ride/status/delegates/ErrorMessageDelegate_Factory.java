/*
 * Builds ErrorMessageDelegate objects around a PublishSubject of Signal values, read from a
 * provider on each get call. Each delegate is handed whatever subject the graph supplies at that
 * moment.
 */
package com.dormeria.ui.screens.ride.status.delegates;

import com.dormeria.ui.screens.ride.status.model.Signal;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class ErrorMessageDelegate_Factory implements Factory<ErrorMessageDelegate> {
  private final Provider<PublishSubject<Signal>> signalerProvider;

  public ErrorMessageDelegate_Factory(Provider<PublishSubject<Signal>> signalerProvider) {
    this.signalerProvider = signalerProvider;
  }

  @Override
  public ErrorMessageDelegate get() {
    // If the provider is scoped, every delegate built here shares one subject; otherwise each call
    // may wire in a different subject.
    return newInstance(signalerProvider.get());
  }

  public static ErrorMessageDelegate_Factory create(
      Provider<PublishSubject<Signal>> signalerProvider) {
    return new ErrorMessageDelegate_Factory(signalerProvider);
  }

  public static ErrorMessageDelegate newInstance(PublishSubject<Signal> signaler) {
    return new ErrorMessageDelegate(signaler);
  }
}
