/*
 * Supplies DefaultReverseGeocodingDelegate objects by pairing a ReverseGeocodeAction with an
 * RxJava Scheduler, each read from its own provider. get() pulls both values on every call and
 * hands them to newInstance, which is where this class calls the delegate constructor. create
 * simply wraps this class's constructor.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.actions.ReverseGeocodeAction;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DefaultReverseGeocodingDelegate_Factory implements Factory<DefaultReverseGeocodingDelegate> {
  private final Provider<ReverseGeocodeAction> reverseGeocodeActionProvider;

  /**
   * This field is typed only as a Scheduler, so which scheduler arrives depends on the binding
   * that supplies this provider.
   */
  private final Provider<Scheduler> waitSchedulerProvider;

  public DefaultReverseGeocodingDelegate_Factory(
      Provider<ReverseGeocodeAction> reverseGeocodeActionProvider,
      Provider<Scheduler> waitSchedulerProvider) {
    this.reverseGeocodeActionProvider = reverseGeocodeActionProvider;
    this.waitSchedulerProvider = waitSchedulerProvider;
  }

  @Override
  public DefaultReverseGeocodingDelegate get() {
    // Nothing is cached, so every call yields a new delegate, with the action resolved before the
    // scheduler.
    return newInstance(reverseGeocodeActionProvider.get(), waitSchedulerProvider.get());
  }

  public static DefaultReverseGeocodingDelegate_Factory create(
      Provider<ReverseGeocodeAction> reverseGeocodeActionProvider,
      Provider<Scheduler> waitSchedulerProvider) {
    return new DefaultReverseGeocodingDelegate_Factory(reverseGeocodeActionProvider, waitSchedulerProvider);
  }

  public static DefaultReverseGeocodingDelegate newInstance(
      ReverseGeocodeAction reverseGeocodeAction, Scheduler waitScheduler) {
    return new DefaultReverseGeocodingDelegate(reverseGeocodeAction, waitScheduler);
  }
}
