/*
 * Assembles the object graph for the ride status screen from a ride status module, a product
 * module and two parent components (a base component and a payment actions component), then
 * exposes the ride id, ride mode, view model, composite knot and disposables. Create it with
 * builder(), give it the required inputs, and call build(). initialize() then wires every provider
 * in dependency order. Most providers are wrapped in DoubleCheck, so each of those objects is
 * created lazily and at most once per component. Twelve screen delegates are gathered as
 * PrimeRegistrar<State> into a set. That set goes to the view model together with the shared
 * signal subject, composite knot and disposables.
 */
package com.dormeria.ui.screens.ride.status;

import android.content.res.Resources;

import com.dormeria.BaseComponent;
import com.dormeria.domain.payment.actions.FindPreferredPaymentMethodAction;
import com.dormeria.domain.payment.actions.FormatMoneyAction;
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction;
import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction;
import com.dormeria.domain.payment.actions.GetPaymentMethodsAction;
import com.dormeria.domain.payment.actions.PaymentActionsComponent;
import com.dormeria.lib.knot.PrimeRegistrar;
import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.lib.product.ProductModule;
import com.dormeria.lib.product.ProductModule_ProvideGetAllProductsAction$lib_product_releaseFactory;
import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.plugins.mylocation.MyLocationProvider;
import com.dormeria.plugins.ride.RideObserver;
import com.dormeria.plugins.vehicleposition.VehiclePositionRepository;
import com.dormeria.ui.formatters.address.AddressFormatter;
import com.dormeria.ui.formatters.time.TimeFormatter;
import com.dormeria.ui.formatters.time.TimeRangeFormatter;
import com.dormeria.ui.screens.ride.status.actions.DefaultLoadPaymentSetupAction;
import com.dormeria.ui.screens.ride.status.actions.DefaultLoadPaymentSetupAction_Factory;
import com.dormeria.ui.screens.ride.status.delegates.DefaultShowTippingDelegate;
import com.dormeria.ui.screens.ride.status.delegates.DefaultShowTippingDelegate_Factory;
import com.dormeria.ui.screens.ride.status.delegates.EditPassengersDelegate_Factory;
import com.dormeria.ui.screens.ride.status.delegates.ErrorMessageDelegate;
import com.dormeria.ui.screens.ride.status.delegates.ErrorMessageDelegate_Factory;
import com.dormeria.ui.screens.ride.status.delegates.ItineraryLocationsClickedDelegate_Factory;
import com.dormeria.ui.screens.ride.status.delegates.ItineraryShuttleDelegate_Factory;
import com.dormeria.ui.screens.ride.status.delegates.MapFollowMeDelegate_Factory;
import com.dormeria.ui.screens.ride.status.delegates.NavigateOnBackClickedDelegate_Factory;
import com.dormeria.ui.screens.ride.status.delegates.NavigateOnDoneClickedDelegate_Factory;
import com.dormeria.ui.screens.ride.status.delegates.NavigateOnTicketClickedDelegate_Factory;
import com.dormeria.ui.screens.ride.status.delegates.RideResponseDelegate;
import com.dormeria.ui.screens.ride.status.delegates.RideResponseDelegate_Factory;
import com.dormeria.ui.screens.ride.status.delegates.ShowTippingDelegate;
import com.dormeria.ui.screens.ride.status.delegates.SignalerDelegate;
import com.dormeria.ui.screens.ride.status.delegates.SignalerDelegate_Factory;
import com.dormeria.ui.screens.ride.status.delegates.UserPositionDelegate;
import com.dormeria.ui.screens.ride.status.delegates.UserPositionDelegate_Factory;
import com.dormeria.ui.screens.ride.status.delegates.VehiclePositionDelegate;
import com.dormeria.ui.screens.ride.status.delegates.VehiclePositionDelegate_Factory;
import com.dormeria.ui.screens.ride.status.model.RideMode;
import com.dormeria.ui.screens.ride.status.model.Signal;
import com.dormeria.ui.screens.ride.status.model.State;
import com.dormeria.utils.datetime.TimeProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import de.halfbit.knot.CompositeKnot;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Set;

import javax.inject.Provider;

/**
 * Each instance keeps its own DoubleCheck caches, so scoped objects are shared within one
 * component but not between two components. Objects fetched from the parent components are
 * whatever those parents return.
 */
public final class DaggerRideStatusComponent implements RideStatusComponent {
  private Provider<String> rideIdProvider;

  private Provider<RideMode> rideModeProvider;

  /**
   * Registrar providers hold a delegate typed as PrimeRegistrar<State>. The DoubleCheck wrapper
   * means the registrar set sees one instance of each delegate per component.
   */
  private Provider<PrimeRegistrar<State>> errorMessageDelegateRegistrarProvider;

  /**
   * Unscoped: each get() builds a new ErrorMessageDelegate. It is read only through the scoped
   * registrar wrapper assigned in initialize().
   */
  private Provider<ErrorMessageDelegate> errorMessageDelegateProvider;

  private Provider<PrimeRegistrar<State>> itineraryLocationsClickedDelegateRegistrarProvider;

  private Provider<PrimeRegistrar<State>> itineraryShuttleDelegateRegistrarProvider;

  private Provider<PrimeRegistrar<State>> mapFollowMeDelegateRegistrarProvider;

  private Provider<PrimeRegistrar<State>> navigateOnBackClickedDelegateRegistrarProvider;

  private Provider<PrimeRegistrar<State>> navigateOnDoneClickedDelegateRegistrarProvider;

  private Provider<PrimeRegistrar<State>> editPassengersDelegateRegistrarProvider;

  private Provider<PrimeRegistrar<State>> rideResponseDelegateRegistrarProvider;

  private Provider<RideResponseDelegate> rideResponseDelegateProvider;

  private Provider<GetAllProductsAction> getAllProductsActionProvider;

  private Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private Provider<RideObserver> rideObserverProvider;

  private Provider<TimeProvider> timeProvider;

  private Provider<PrimeRegistrar<State>> signalerDelegateRegistrarProvider;

  private Provider<SignalerDelegate> signalerDelegateProvider;

  /**
   * One PublishSubject per component, passed to the error message delegate, the signaler delegate
   * and the view model, so all three receive the same subject instance.
   */
  private Provider<PublishSubject<Signal>> provideSignalerProvider;

  private Provider<PrimeRegistrar<State>> userPositionDelegateRegistrarProvider;

  private Provider<UserPositionDelegate> userPositionDelegateProvider;

  private Provider<MyLocationProvider> myLocationProvider;

  private Provider<PrimeRegistrar<State>> vehiclePositionDelegateRegistrarProvider;

  private Provider<VehiclePositionDelegate> vehiclePositionDelegateProvider;

  private Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider;

  private Provider<PrimeRegistrar<State>> navigateOnTicketClickedDelegateRegistrarProvider;

  /**
   * Each get() reads all twelve registrar providers and returns them as a set. Because those
   * providers are scoped, repeated calls yield sets of the same delegate objects.
   */
  private Provider<Set<PrimeRegistrar<State>>> setOfPrimeRegistrarOfStateProvider;

  private Provider<CompositeDisposable> provideDisposablesProvider;

  private Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider;

  private Provider<GetPaymentMethodsAction> getPaymentMethodsActionProvider;

  private Provider<FindPreferredPaymentMethodAction> findPreferredPaymentMethodActionProvider;

  private Provider<DefaultLoadPaymentSetupAction> defaultLoadPaymentSetupActionProvider;

  /**
   * Scoped per component and built from the module plus the ride mode. The tipping delegate, the
   * view model and compositeKnot() all get this same instance.
   */
  private Provider<CompositeKnot<State>> provideCompositeKnotProvider;

  private Provider<DefaultShowTippingDelegate> defaultShowTippingDelegateProvider;

  private Provider<ShowTippingDelegate> showTippingDelegateProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<TimeFormatter> timeFormatterProvider;

  private Provider<TimeRangeFormatter> timeRangeFormatterProvider;

  private Provider<AddressFormatter> addressFormatterProvider;

  private Provider<FormatMoneyAction> formatMoneyActionProvider;

  private Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider;

  private Provider<KnotRideStatusViewModel> knotRideStatusViewModelProvider;

  /**
   * Scoped wrapper over the unscoped view model factory, so getRideStatusViewModel() hands out one
   * view model per component.
   */
  private Provider<RideStatusViewModel> viewModelProvider;

  private final DaggerRideStatusComponent rideStatusComponent = this;

  /**
   * Private, so the only way in is builder(), which checks the required inputs before calling
   * this.
   */
  private DaggerRideStatusComponent(RideStatusModule rideStatusModuleParam,
      ProductModule productModuleParam, BaseComponent baseComponentParam,
      PaymentActionsComponent paymentActionsComponentParam) {

    initialize(rideStatusModuleParam, productModuleParam, baseComponentParam, paymentActionsComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the provider fields in dependency order. Each create() call captures the provider
   * objects passed to it at that moment, so a field must be assigned above every line that passes
   * it on; passing a field not yet assigned would capture null. The graph's objects are not
   * created here but on the first get(). The raw Provider casts below store delegate providers
   * under their registrar or interface type, which is why unchecked warnings are suppressed.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final RideStatusModule rideStatusModuleParam,
      final ProductModule productModuleParam, final BaseComponent baseComponentParam,
      final PaymentActionsComponent paymentActionsComponentParam) {

    // Ride id and ride mode come from the module and are cached after the first read, so each
    // module method runs at most once per component.
    this.rideIdProvider = DoubleCheck.provider(RideStatusModule_RideIdFactory.create(rideStatusModuleParam));

    this.rideModeProvider = DoubleCheck.provider(RideStatusModule_RideModeFactory.create(rideStatusModuleParam));

    // Assigned before the error message delegate, the signaler delegate and the view model
    // factory, all of which take it.
    this.provideSignalerProvider = DoubleCheck.provider(RideStatusModule_ProvideSignalerFactory.create(rideStatusModuleParam));

    this.errorMessageDelegateProvider = ErrorMessageDelegate_Factory.create(provideSignalerProvider);

    // Stores the delegate provider as a registrar provider. This relies on ErrorMessageDelegate
    // being a PrimeRegistrar<State>, which the raw cast leaves unchecked.
    this.errorMessageDelegateRegistrarProvider = DoubleCheck.provider((Provider) errorMessageDelegateProvider);

    // These delegate factories take no arguments; the DoubleCheck wrapper keeps a single instance
    // of each.
    this.itineraryLocationsClickedDelegateRegistrarProvider = DoubleCheck.provider((Provider) ItineraryLocationsClickedDelegate_Factory.create());

    this.itineraryShuttleDelegateRegistrarProvider = DoubleCheck.provider((Provider) ItineraryShuttleDelegate_Factory.create());

    this.mapFollowMeDelegateRegistrarProvider = DoubleCheck.provider((Provider) MapFollowMeDelegate_Factory.create());

    this.navigateOnBackClickedDelegateRegistrarProvider = DoubleCheck.provider((Provider) NavigateOnBackClickedDelegate_Factory.create());

    this.navigateOnDoneClickedDelegateRegistrarProvider = DoubleCheck.provider((Provider) NavigateOnDoneClickedDelegate_Factory.create());

    this.editPassengersDelegateRegistrarProvider = DoubleCheck.provider((Provider) EditPassengersDelegate_Factory.create());

    // Adapters over the base component call it on every get() and cache nothing themselves, so
    // whether instances are reused depends on the base component.
    this.bootstrapRepositoryProvider = new BootstrapRepositoryProvider(baseComponentParam);

    // The product lookup takes the bootstrap repository provider, which is why that provider is
    // assigned on the line above.
    this.getAllProductsActionProvider = ProductModule_ProvideGetAllProductsAction$lib_product_releaseFactory.create(productModuleParam, bootstrapRepositoryProvider);

    this.rideObserverProvider = new RideObserverProvider(baseComponentParam);

    this.timeProvider = new TimeProviderProvider(baseComponentParam);

    // Unscoped factory: every get() builds a new delegate from the cached ride id and fresh
    // lookups of products, observer and time provider. Only the scoped registrar below reads it,
    // so in practice it is built once.
    this.rideResponseDelegateProvider = RideResponseDelegate_Factory.create(getAllProductsActionProvider, rideIdProvider, rideObserverProvider, timeProvider);

    this.rideResponseDelegateRegistrarProvider = DoubleCheck.provider((Provider) rideResponseDelegateProvider);

    this.signalerDelegateProvider = SignalerDelegate_Factory.create(provideSignalerProvider);

    this.signalerDelegateRegistrarProvider = DoubleCheck.provider((Provider) signalerDelegateProvider);

    this.myLocationProvider = new MyLocationProviderProvider(baseComponentParam);

    this.userPositionDelegateProvider = UserPositionDelegate_Factory.create(myLocationProvider);

    this.userPositionDelegateRegistrarProvider = DoubleCheck.provider((Provider) userPositionDelegateProvider);

    this.vehiclePositionRepositoryProvider = new VehiclePositionRepositoryProvider(baseComponentParam);

    // Reads the same cached ride id as the ride response delegate and getRideId().
    this.vehiclePositionDelegateProvider = VehiclePositionDelegate_Factory.create(rideIdProvider, vehiclePositionRepositoryProvider);

    this.vehiclePositionDelegateRegistrarProvider = DoubleCheck.provider((Provider) vehiclePositionDelegateProvider);

    this.navigateOnTicketClickedDelegateRegistrarProvider = DoubleCheck.provider((Provider) NavigateOnTicketClickedDelegate_Factory.create());

    // The builder is sized for twelve single-element providers and zero collection providers,
    // matching the twelve addProvider calls in this chain. Adding a delegate means extending the
    // chain and raising the first number to 13.
    this.setOfPrimeRegistrarOfStateProvider = SetFactory.<PrimeRegistrar<State>>builder(12, 0).addProvider(errorMessageDelegateRegistrarProvider).addProvider(itineraryLocationsClickedDelegateRegistrarProvider).addProvider(itineraryShuttleDelegateRegistrarProvider).addProvider(mapFollowMeDelegateRegistrarProvider).addProvider(navigateOnBackClickedDelegateRegistrarProvider).addProvider(navigateOnDoneClickedDelegateRegistrarProvider).addProvider(editPassengersDelegateRegistrarProvider).addProvider(rideResponseDelegateRegistrarProvider).addProvider(signalerDelegateRegistrarProvider).addProvider(userPositionDelegateRegistrarProvider).addProvider(vehiclePositionDelegateRegistrarProvider).addProvider(navigateOnTicketClickedDelegateRegistrarProvider).build();

    // Scoped, so the view model and disposables() share one CompositeDisposable.
    this.provideDisposablesProvider = DoubleCheck.provider(RideStatusModule_ProvideDisposablesFactory.create(rideStatusModuleParam));

    // These adapters ask the payment actions component on every get(); they feed the payment setup
    // action below.
    this.getPaymentMethodTypesActionProvider = new GetPaymentMethodTypesActionProvider(paymentActionsComponentParam);

    this.getPaymentMethodsActionProvider = new GetPaymentMethodsActionProvider(paymentActionsComponentParam);

    this.findPreferredPaymentMethodActionProvider = new FindPreferredPaymentMethodActionProvider(paymentActionsComponentParam);

    // Unscoped: each get() builds a new payment setup action from the three payment lookups above.
    this.defaultLoadPaymentSetupActionProvider = DefaultLoadPaymentSetupAction_Factory.create(getPaymentMethodTypesActionProvider, getPaymentMethodsActionProvider, findPreferredPaymentMethodActionProvider);

    // Needs rideModeProvider, which is assigned near the top of this method.
    this.provideCompositeKnotProvider = DoubleCheck.provider(RideStatusModule_ProvideCompositeKnotFactory.create(rideStatusModuleParam, rideModeProvider));

    // The tipping delegate takes the payment setup action and the same composite knot the view
    // model receives. The casts follow the same pattern as the registrar lines.
    this.defaultShowTippingDelegateProvider = DefaultShowTippingDelegate_Factory.create((Provider) defaultLoadPaymentSetupActionProvider, (Provider) provideCompositeKnotProvider);

    // Scoped under the ShowTippingDelegate type, so the view model receives one tipping delegate
    // per component even though the factory above is unscoped.
    this.showTippingDelegateProvider = DoubleCheck.provider((Provider) defaultShowTippingDelegateProvider);

    // Display inputs for the view model: resources and three formatters come from the base
    // component, and two payment formatting actions come from the payment component.
    this.resourcesProvider = new ResourcesProvider(baseComponentParam);

    this.timeFormatterProvider = new TimeFormatterProvider(baseComponentParam);

    this.timeRangeFormatterProvider = new TimeRangeFormatterProvider(baseComponentParam);

    this.addressFormatterProvider = new AddressFormatterProvider(baseComponentParam);

    this.formatMoneyActionProvider = new FormatMoneyActionProvider(paymentActionsComponentParam);

    this.formatPaymentMethodActionProvider = new FormatPaymentMethodActionProvider(paymentActionsComponentParam);

    // The view model factory takes twelve providers. timeProvider is the same adapter the ride
    // response delegate uses.
    this.knotRideStatusViewModelProvider = com.dormeria.ui.screens.ride.status.KnotRideStatusViewModel_Factory.create(setOfPrimeRegistrarOfStateProvider, provideDisposablesProvider, showTippingDelegateProvider, provideCompositeKnotProvider, provideSignalerProvider, resourcesProvider, timeFormatterProvider, timeRangeFormatterProvider, addressFormatterProvider, formatMoneyActionProvider, formatPaymentMethodActionProvider, timeProvider);

    this.viewModelProvider = DoubleCheck.provider((Provider) knotRideStatusViewModelProvider);

  }

  /**
   * The first call runs the module's ride id method; later calls return the cached value.
   */
  @Override
  public String getRideId() {
    return rideIdProvider.get();
  }

  @Override
  public RideMode getRideMode() {
    return rideModeProvider.get();
  }

  /**
   * The first call builds the view model and, through its providers, the delegate set, composite
   * knot, signal subject and disposables. Later calls return the same view model.
   */
  @Override
  public RideStatusViewModel getRideStatusViewModel() {
    return viewModelProvider.get();
  }

  /**
   * Returns the same knot instance that the view model and tipping delegate hold.
   */
  @Override
  public CompositeKnot<State> compositeKnot() {
    return provideCompositeKnotProvider.get();
  }

  /**
   * Returns the instance shared with the view model.
   */
  @Override
  public CompositeDisposable disposables() {
    return provideDisposablesProvider.get();
  }

  /**
   * Collects the component's inputs. Each setter rejects null at once through checkNotNull, and
   * build() checks that the required inputs were set.
   */
  public static final class Builder {
    private RideStatusModule rideStatusModule;

    private ProductModule productModule;

    private BaseComponent baseComponent;

    private PaymentActionsComponent paymentActionsComponent;

    private Builder() {
    }

    public Builder rideStatusModule(RideStatusModule rideStatusModuleParam) {
      this.rideStatusModule = Preconditions.checkNotNull(rideStatusModuleParam);
      return this;
    }

    public Builder productModule(ProductModule productModuleParam) {
      this.productModule = Preconditions.checkNotNull(productModuleParam);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponentParam) {
      this.baseComponent = Preconditions.checkNotNull(baseComponentParam);
      return this;
    }

    public Builder paymentActionsComponent(PaymentActionsComponent paymentActionsComponentParam) {
      this.paymentActionsComponent = Preconditions.checkNotNull(paymentActionsComponentParam);
      return this;
    }

    public RideStatusComponent build() {
      // If rideStatusModule, baseComponent or paymentActionsComponent was never set,
      // checkBuilderRequirement throws an IllegalStateException that names the missing class.
      Preconditions.checkBuilderRequirement(rideStatusModule, RideStatusModule.class);
      // ProductModule is the only optional input; without one a fresh default instance is used.
      // For example,
      // builder().rideStatusModule(m).baseComponent(b).paymentActionsComponent(p).build() succeeds
      // without calling productModule(...).
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(paymentActionsComponent, PaymentActionsComponent.class);
      // The builder's fields stay set, so a second build() creates another component with separate
      // scoped caches over the same modules and parents.
      return new DaggerRideStatusComponent(rideStatusModule, productModule, baseComponent, paymentActionsComponent);
    }
  }

  /**
   * Adapts baseComponent.bootstrapRepository() for the product lookup. checkNotNullFromComponent
   * turns a null from the parent into a NullPointerException at get() time.
   */
  private static final class BootstrapRepositoryProvider implements Provider<BootstrapRepository> {
    private final BaseComponent baseComponent;

    BootstrapRepositoryProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public BootstrapRepository get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository());
    }
  }

  /**
   * Feeds the ride response delegate. Nothing is cached here, so each delegate build asks the base
   * component again.
   */
  private static final class RideObserverProvider implements Provider<RideObserver> {
    private final BaseComponent baseComponent;

    RideObserverProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public RideObserver get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.rideObserver());
    }
  }

  /**
   * Shared by the ride response delegate and view model factories; whether both get one
   * TimeProvider depends on the base component.
   */
  private static final class TimeProviderProvider implements Provider<TimeProvider> {
    private final BaseComponent baseComponent;

    TimeProviderProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public TimeProvider get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.timeProvider());
    }
  }

  /**
   * Supplies the user position delegate, with the same null check on the parent's result.
   */
  private static final class MyLocationProviderProvider implements Provider<MyLocationProvider> {
    private final BaseComponent baseComponent;

    MyLocationProviderProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public MyLocationProvider get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.myLocationProvider());
    }
  }

  /**
   * Supplies the vehicle position delegate, which pairs it with the cached ride id.
   */
  private static final class VehiclePositionRepositoryProvider implements Provider<VehiclePositionRepository> {
    private final BaseComponent baseComponent;

    VehiclePositionRepositoryProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public VehiclePositionRepository get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.vehiclePositionRepository());
    }
  }

  /**
   * One of the three inputs of the payment setup action, looked up from the payment component on
   * each get().
   */
  private static final class GetPaymentMethodTypesActionProvider implements Provider<GetPaymentMethodTypesAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    GetPaymentMethodTypesActionProvider(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public GetPaymentMethodTypesAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.getPaymentMethodTypesAction());
    }
  }

  /**
   * Second input of the payment setup action. A null from the payment component fails here, not
   * inside the action.
   */
  private static final class GetPaymentMethodsActionProvider implements Provider<GetPaymentMethodsAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    GetPaymentMethodsActionProvider(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public GetPaymentMethodsAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.getPaymentMethodsAction());
    }
  }

  /**
   * Third input of the payment setup action, read again from the payment component on each get().
   */
  private static final class FindPreferredPaymentMethodActionProvider implements Provider<FindPreferredPaymentMethodAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    FindPreferredPaymentMethodActionProvider(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public FindPreferredPaymentMethodAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.findPreferredPaymentMethodAction());
    }
  }

  /**
   * Android Resources for the view model, taken from the base component on each get().
   */
  private static final class ResourcesProvider implements Provider<Resources> {
    private final BaseComponent baseComponent;

    ResourcesProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.resources());
    }
  }

  /**
   * Time formatter for the view model, fetched from the base component with a null check.
   */
  private static final class TimeFormatterProvider implements Provider<TimeFormatter> {
    private final BaseComponent baseComponent;

    TimeFormatterProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public TimeFormatter get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.timeFormatter());
    }
  }

  /**
   * Time range formatter for the view model, fetched the same way.
   */
  private static final class TimeRangeFormatterProvider implements Provider<TimeRangeFormatter> {
    private final BaseComponent baseComponent;

    TimeRangeFormatterProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public TimeRangeFormatter get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.timeRangeFormatter());
    }
  }

  /**
   * Address formatter for the view model, fetched the same way.
   */
  private static final class AddressFormatterProvider implements Provider<AddressFormatter> {
    private final BaseComponent baseComponent;

    AddressFormatterProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public AddressFormatter get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.addressFormatter());
    }
  }

  /**
   * Money formatting action for the view model, taken from the payment component.
   */
  private static final class FormatMoneyActionProvider implements Provider<FormatMoneyAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    FormatMoneyActionProvider(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public FormatMoneyAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.formatMoneyAction());
    }
  }

  /**
   * Payment method formatting action for the view model, taken from the payment component on each
   * get().
   */
  private static final class FormatPaymentMethodActionProvider implements Provider<FormatPaymentMethodAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    FormatPaymentMethodActionProvider(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public FormatPaymentMethodAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.formatPaymentMethodAction());
    }
  }
}
