/*
 * Builds SendSignalDelegate objects for Dagger, handing each one the PublishSubject of Signal
 * values taken from the stored provider.
 */
package com.dormeria.feature.user.privacy.delegates;

import com.dormeria.feature.user.privacy.model.Signal;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class SendSignalDelegate_Factory implements Factory<SendSignalDelegate> {
  private final Provider<PublishSubject<Signal>> signalerProvider;

  public SendSignalDelegate_Factory(Provider<PublishSubject<Signal>> signalerProvider) {
    this.signalerProvider = signalerProvider;
  }

  @Override
  public SendSignalDelegate get() {
    // If the provider returns the same subject every time, every delegate built here pushes onto
    // one shared Signal stream; if not, each delegate gets its own.
    return newInstance(signalerProvider.get());
  }

  public static SendSignalDelegate_Factory create(
      Provider<PublishSubject<Signal>> signalerProvider) {
    return new SendSignalDelegate_Factory(signalerProvider);
  }

  public static SendSignalDelegate newInstance(PublishSubject<Signal> signaler) {
    return new SendSignalDelegate(signaler);
  }
}
