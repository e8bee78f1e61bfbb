/*
 * Creates ButtonsViewModel instances from five delegates: menu icon, my-location button,
 * back-button visibility, back-button clicks and ride-state tracking. get resolves each stored
 * provider once per call, in constructor order, and passes the results to newInstance, the only
 * call of the ButtonsViewModel constructor in this file. create is a static alias for the public
 * constructor, and neither checks its arguments, so a null provider fails only when get
 * dereferences it.
 */
package com.dormeria.feature.ride.creation.viewmodel;

import com.dormeria.feature.ride.creation.viewmodel.delegates.BackButtonClickDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.BackButtonVisibilityDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.MenuIconDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.MyLocationButtonDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.RideStateTrackingDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ButtonsViewModel_Factory implements Factory<ButtonsViewModel> {
  private final Provider<MenuIconDelegate> menuIconDelegateProvider;

  private final Provider<MyLocationButtonDelegate> myLocationButtonDelegateProvider;

  private final Provider<BackButtonVisibilityDelegate> backButtonVisibilityDelegateProvider;

  /**
   * MainViewModel_Factory also takes a provider of this delegate type; the two view models share
   * one delegate only if the binding behind both providers returns the same object.
   */
  private final Provider<BackButtonClickDelegate> backButtonClickDelegateProvider;

  private final Provider<RideStateTrackingDelegate> rideStateTrackingDelegateProvider;

  /**
   * Only stores the providers; no delegate is created until get runs.
   */
  public ButtonsViewModel_Factory(Provider<MenuIconDelegate> menuIconDelegateProvider,
      Provider<MyLocationButtonDelegate> myLocationButtonDelegateProvider,
      Provider<BackButtonVisibilityDelegate> backButtonVisibilityDelegateProvider,
      Provider<BackButtonClickDelegate> backButtonClickDelegateProvider,
      Provider<RideStateTrackingDelegate> rideStateTrackingDelegateProvider) {
    this.menuIconDelegateProvider = menuIconDelegateProvider;
    this.myLocationButtonDelegateProvider = myLocationButtonDelegateProvider;
    this.backButtonVisibilityDelegateProvider = backButtonVisibilityDelegateProvider;
    this.backButtonClickDelegateProvider = backButtonClickDelegateProvider;
    this.rideStateTrackingDelegateProvider = rideStateTrackingDelegateProvider;
  }

  @Override
  public ButtonsViewModel get() {
    // Nothing is cached, so each call yields a new ButtonsViewModel; a provider that throws stops
    // the later get calls.
    return newInstance(menuIconDelegateProvider.get(), myLocationButtonDelegateProvider.get(), backButtonVisibilityDelegateProvider.get(), backButtonClickDelegateProvider.get(), rideStateTrackingDelegateProvider.get());
  }

  public static ButtonsViewModel_Factory create(
      Provider<MenuIconDelegate> menuIconDelegateProvider,
      Provider<MyLocationButtonDelegate> myLocationButtonDelegateProvider,
      Provider<BackButtonVisibilityDelegate> backButtonVisibilityDelegateProvider,
      Provider<BackButtonClickDelegate> backButtonClickDelegateProvider,
      Provider<RideStateTrackingDelegate> rideStateTrackingDelegateProvider) {
    return new ButtonsViewModel_Factory(menuIconDelegateProvider, myLocationButtonDelegateProvider, backButtonVisibilityDelegateProvider, backButtonClickDelegateProvider, rideStateTrackingDelegateProvider);
  }

  /**
   * Builds directly from delegates the caller already holds, bypassing all five providers.
   */
  public static ButtonsViewModel newInstance(MenuIconDelegate menuIconDelegate,
      MyLocationButtonDelegate myLocationButtonDelegate,
      BackButtonVisibilityDelegate backButtonVisibilityDelegate,
      BackButtonClickDelegate backButtonClickDelegate,
      RideStateTrackingDelegate rideStateTrackingDelegate) {
    return new ButtonsViewModel(menuIconDelegate, myLocationButtonDelegate, backButtonVisibilityDelegate, backButtonClickDelegate, rideStateTrackingDelegate);
  }
}
