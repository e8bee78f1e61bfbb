/*
 * Assembles MainViewModel from ten delegates, each fetched from its own provider, covering
 * location permission, snackbars, forward and back navigation, back-button clicks, time and
 * location selection, payment-method and ticket reminders, and dialogs. The factory only stores
 * the providers; get resolves all ten in constructor order on every call and passes them to
 * newInstance, which is the single call of the MainViewModel constructor here. Because nothing is
 * cached, two get calls give two view models, and whether they share delegates depends entirely on
 * how each provider is bound.
 */
package com.dormeria.feature.ride.creation.viewmodel;

import com.dormeria.feature.ride.creation.viewmodel.delegates.BackButtonClickDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DialogDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.LocationPermissionDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.LocationSelectionDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.NavigateBackDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.NavigateDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.PaymentMethodReminderDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.SnackbarDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.TicketReminderDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.TimeSelectionDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<LocationPermissionDelegate> locationPermissionDelegateProvider;

  private final Provider<SnackbarDelegate> snackbarDelegateProvider;

  private final Provider<NavigateDelegate> navigateDelegateProvider;

  private final Provider<NavigateBackDelegate> navigateBackDelegateProvider;

  /**
   * The same delegate type is also injected into ButtonsViewModel through its own factory; both
   * view models reach one shared instance only when this provider hands out a single object.
   */
  private final Provider<BackButtonClickDelegate> backButtonClickDelegateProvider;

  private final Provider<TimeSelectionDelegate> timeSelectionDelegateProvider;

  private final Provider<LocationSelectionDelegate> locationSelectionDelegateProvider;

  private final Provider<PaymentMethodReminderDelegate> paymentMethodReminderDelegateProvider;

  private final Provider<TicketReminderDelegate> ticketReminderDelegateProvider;

  private final Provider<DialogDelegate> dialogDelegateProvider;

  /**
   * Stores the providers without null checks or calls, so building the factory never creates any
   * delegate; problems in a binding surface only at the first get.
   */
  public MainViewModel_Factory(Provider<LocationPermissionDelegate> locationPermissionDelegateProvider,
      Provider<SnackbarDelegate> snackbarDelegateProvider,
      Provider<NavigateDelegate> navigateDelegateProvider,
      Provider<NavigateBackDelegate> navigateBackDelegateProvider,
      Provider<BackButtonClickDelegate> backButtonClickDelegateProvider,
      Provider<TimeSelectionDelegate> timeSelectionDelegateProvider,
      Provider<LocationSelectionDelegate> locationSelectionDelegateProvider,
      Provider<PaymentMethodReminderDelegate> paymentMethodReminderDelegateProvider,
      Provider<TicketReminderDelegate> ticketReminderDelegateProvider,
      Provider<DialogDelegate> dialogDelegateProvider) {
    this.locationPermissionDelegateProvider = locationPermissionDelegateProvider;
    this.snackbarDelegateProvider = snackbarDelegateProvider;
    this.navigateDelegateProvider = navigateDelegateProvider;
    this.navigateBackDelegateProvider = navigateBackDelegateProvider;
    this.backButtonClickDelegateProvider = backButtonClickDelegateProvider;
    this.timeSelectionDelegateProvider = timeSelectionDelegateProvider;
    this.locationSelectionDelegateProvider = locationSelectionDelegateProvider;
    this.paymentMethodReminderDelegateProvider = paymentMethodReminderDelegateProvider;
    this.ticketReminderDelegateProvider = ticketReminderDelegateProvider;
    this.dialogDelegateProvider = dialogDelegateProvider;
  }

  @Override
  public MainViewModel get() {
    // A failure in any provider stops the later ones, since Java evaluates the arguments left to
    // right, and leaves no partly built view model behind.
    return newInstance(locationPermissionDelegateProvider.get(), snackbarDelegateProvider.get(), navigateDelegateProvider.get(), navigateBackDelegateProvider.get(), backButtonClickDelegateProvider.get(), timeSelectionDelegateProvider.get(), locationSelectionDelegateProvider.get(), paymentMethodReminderDelegateProvider.get(), ticketReminderDelegateProvider.get(), dialogDelegateProvider.get());
  }

  /**
   * Static twin of the constructor taking the same ten providers in the same order; callers that
   * build the factory by hand must keep that order, as the parameters are matched by position.
   */
  public static MainViewModel_Factory create(
      Provider<LocationPermissionDelegate> locationPermissionDelegateProvider,
      Provider<SnackbarDelegate> snackbarDelegateProvider,
      Provider<NavigateDelegate> navigateDelegateProvider,
      Provider<NavigateBackDelegate> navigateBackDelegateProvider,
      Provider<BackButtonClickDelegate> backButtonClickDelegateProvider,
      Provider<TimeSelectionDelegate> timeSelectionDelegateProvider,
      Provider<LocationSelectionDelegate> locationSelectionDelegateProvider,
      Provider<PaymentMethodReminderDelegate> paymentMethodReminderDelegateProvider,
      Provider<TicketReminderDelegate> ticketReminderDelegateProvider,
      Provider<DialogDelegate> dialogDelegateProvider) {
    return new MainViewModel_Factory(locationPermissionDelegateProvider, snackbarDelegateProvider, navigateDelegateProvider, navigateBackDelegateProvider, backButtonClickDelegateProvider, timeSelectionDelegateProvider, locationSelectionDelegateProvider, paymentMethodReminderDelegateProvider, ticketReminderDelegateProvider, dialogDelegateProvider);
  }

  /**
   * Skips the providers entirely, so a caller holding ready delegates can build the view model
   * directly; the arguments reach the constructor unchecked.
   */
  public static MainViewModel newInstance(LocationPermissionDelegate locationPermissionDelegate,
      SnackbarDelegate snackbarDelegate, NavigateDelegate navigateDelegate,
      NavigateBackDelegate navigateBackDelegate,
      BackButtonClickDelegate backButtonClickDelegate,
      TimeSelectionDelegate timeSelectionDelegate,
      LocationSelectionDelegate locationSelectionDelegate,
      PaymentMethodReminderDelegate paymentMethodReminderDelegate,
      TicketReminderDelegate ticketReminderDelegate, DialogDelegate dialogDelegate) {
    return new MainViewModel(locationPermissionDelegate, snackbarDelegate, navigateDelegate, navigateBackDelegate, backButtonClickDelegate, timeSelectionDelegate, locationSelectionDelegate, paymentMethodReminderDelegate, ticketReminderDelegate, dialogDelegate);
  }
}
