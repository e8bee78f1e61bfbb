/*
 * Builds KnotRideStatusViewModel objects for Dagger by taking one value from each of twelve
 * providers and passing them, in a fixed order, to the view model's constructor. The constructor
 * and create both take the same providers. get resolves the providers on each call, while
 * newInstance takes values that are already resolved, so a caller can build the view model without
 * providers. Between calls the factory keeps nothing but the provider references in its final
 * fields.
 */
package com.dormeria.ui.screens.ride.status;

import android.content.res.Resources;

import com.dormeria.domain.payment.actions.FormatMoneyAction;
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction;
import com.dormeria.lib.knot.PrimeRegistrar;
import com.dormeria.ui.formatters.address.AddressFormatter;
import com.dormeria.ui.formatters.time.TimeFormatter;
import com.dormeria.ui.formatters.time.TimeRangeFormatter;
import com.dormeria.ui.screens.ride.status.delegates.ShowTippingDelegate;
import com.dormeria.ui.screens.ride.status.model.Signal;
import com.dormeria.ui.screens.ride.status.model.State;
import com.dormeria.utils.datetime.TimeProvider;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Set;

import javax.inject.Provider;

/**
 * Holding providers instead of values defers all dependency work until get is invoked, so building
 * the factory resolves nothing.
 */
public final class KnotRideStatusViewModel_Factory implements Factory<KnotRideStatusViewModel> {
  /**
   * Supplies a set of State registrars that is forwarded as a whole without inspection, so an
   * empty set reaches the view model unchanged.
   */
  private final Provider<Set<PrimeRegistrar<State>>> primesProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<ShowTippingDelegate> showTippingDelegateProvider;

  /**
   * Whether two view models share one knot or one signal subject depends on how these providers
   * are scoped, not on this factory.
   */
  private final Provider<CompositeKnot<State>> knotProvider;

  private final Provider<PublishSubject<Signal>> signalerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<TimeRangeFormatter> timeRangeFormatterProvider;

  private final Provider<AddressFormatter> addressFormatterProvider;

  private final Provider<FormatMoneyAction> formatMoneyActionProvider;

  private final Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider;

  private final Provider<TimeProvider> timeProvider;

  /**
   * Only stores each provider without calling it, so a null provider surfaces as a
   * NullPointerException when get first dereferences it.
   */
  public KnotRideStatusViewModel_Factory(Provider<Set<PrimeRegistrar<State>>> primesProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<ShowTippingDelegate> showTippingDelegateProvider,
      Provider<CompositeKnot<State>> knotProvider,
      Provider<PublishSubject<Signal>> signalerProvider, Provider<Resources> resourcesProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<TimeRangeFormatter> timeRangeFormatterProvider,
      Provider<AddressFormatter> addressFormatterProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider,
      Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider,
      Provider<TimeProvider> timeProvider) {
    this.primesProvider = primesProvider;
    this.disposablesProvider = disposablesProvider;
    this.showTippingDelegateProvider = showTippingDelegateProvider;
    this.knotProvider = knotProvider;
    this.signalerProvider = signalerProvider;
    this.resourcesProvider = resourcesProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.timeRangeFormatterProvider = timeRangeFormatterProvider;
    this.addressFormatterProvider = addressFormatterProvider;
    this.formatMoneyActionProvider = formatMoneyActionProvider;
    this.formatPaymentMethodActionProvider = formatPaymentMethodActionProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public KnotRideStatusViewModel get() {
    // Each provider is called once per invocation, left to right, so every get yields a new view
    // model; a provider that throws stops construction before the view model constructor runs.
    return newInstance(primesProvider.get(), disposablesProvider.get(), showTippingDelegateProvider.get(), knotProvider.get(), signalerProvider.get(), resourcesProvider.get(), timeFormatterProvider.get(), timeRangeFormatterProvider.get(), addressFormatterProvider.get(), formatMoneyActionProvider.get(), formatPaymentMethodActionProvider.get(), timeProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same twelve providers.
   */
  public static KnotRideStatusViewModel_Factory create(
      Provider<Set<PrimeRegistrar<State>>> primesProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<ShowTippingDelegate> showTippingDelegateProvider,
      Provider<CompositeKnot<State>> knotProvider,
      Provider<PublishSubject<Signal>> signalerProvider, Provider<Resources> resourcesProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<TimeRangeFormatter> timeRangeFormatterProvider,
      Provider<AddressFormatter> addressFormatterProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider,
      Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider,
      Provider<TimeProvider> timeProvider) {
    return new KnotRideStatusViewModel_Factory(primesProvider, disposablesProvider, showTippingDelegateProvider, knotProvider, signalerProvider, resourcesProvider, timeFormatterProvider, timeRangeFormatterProvider, addressFormatterProvider, formatMoneyActionProvider, formatPaymentMethodActionProvider, timeProvider);
  }

  /**
   * Forwards the arguments unchanged and without null checks, so any null value reaches the view
   * model constructor as is.
   */
  public static KnotRideStatusViewModel newInstance(Set<PrimeRegistrar<State>> primes,
      CompositeDisposable disposables, ShowTippingDelegate showTippingDelegate,
      CompositeKnot<State> knot, PublishSubject<Signal> signaler, Resources resources,
      TimeFormatter timeFormatter, TimeRangeFormatter timeRangeFormatter,
      AddressFormatter addressFormatter, FormatMoneyAction formatMoneyAction,
      FormatPaymentMethodAction formatPaymentMethodAction, TimeProvider timeProvider) {
    return new KnotRideStatusViewModel(primes, disposables, showTippingDelegate, knot, signaler, resources, timeFormatter, timeRangeFormatter, addressFormatter, formatMoneyAction, formatPaymentMethodAction, timeProvider);
  }
}
