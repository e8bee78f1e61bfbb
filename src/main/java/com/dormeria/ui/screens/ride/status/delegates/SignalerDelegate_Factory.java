/*
 * Builds SignalerDelegate objects around a PublishSubject of Signal values, read from a provider
 * on each get call. create stores the provider, and newInstance performs the construction.
 */
package com.dormeria.ui.screens.ride.status.delegates;

import com.dormeria.ui.screens.ride.status.model.Signal;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class SignalerDelegate_Factory implements Factory<SignalerDelegate> {
  private final Provider<PublishSubject<Signal>> signalerProvider;

  public SignalerDelegate_Factory(Provider<PublishSubject<Signal>> signalerProvider) {
    this.signalerProvider = signalerProvider;
  }

  @Override
  public SignalerDelegate get() {
    // Whether delegates built here share one subject depends on the provider's scope; this factory
    // keeps no subject of its own.
    return newInstance(signalerProvider.get());
  }

  public static SignalerDelegate_Factory create(
      Provider<PublishSubject<Signal>> signalerProvider) {
    return new SignalerDelegate_Factory(signalerProvider);
  }

  /**
   * Takes the subject directly, for callers that already hold one.
   */
  public static SignalerDelegate newInstance(PublishSubject<Signal> signaler) {
    return new SignalerDelegate(signaler);
  }
}
