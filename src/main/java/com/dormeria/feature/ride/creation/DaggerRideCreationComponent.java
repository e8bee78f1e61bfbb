/*
 * Builds the object graph for the ride-creation screen and hands out one
 * RideCreationViewModelHolder per component instance. The nested Builder collects the parent
 * components and modules, and the constructor wires every provider in two passes. The small
 * Provider adapters at the end pull values such as services, formatters, schedulers and payment or
 * product actions from those parent components. Scoped providers give one shared
 * CompositeKnot<State>, one CompositeDisposable and one snackbar, navigation and dialog queue
 * each, and those same instances reach every delegate and view model that takes them. Seventeen
 * delegates go into a set of PrimeRegistrar<State>, which is passed to the holder together with
 * the knot, the disposables and four view models.
 */
package com.dormeria.feature.ride.creation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Geocoder;

import com.dormeria.BaseComponent;
import com.dormeria.api.service.IokiService;
import com.dormeria.dagger.LanguageModule;
import com.dormeria.dagger.LanguageModule_ProvidePlacesLocaleFactory;
import com.dormeria.domain.payment.actions.FindPreferredPaymentMethodAction;
import com.dormeria.domain.payment.actions.FormatMoneyAction;
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction;
import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction;
import com.dormeria.domain.payment.actions.GetPaymentMethodsAction;
import com.dormeria.domain.payment.actions.PaymentActionsComponent;
import com.dormeria.domain.payment.actions.PurchaseBookingAction;
import com.dormeria.domain.payment.actions.SavePreferredPaymentMethodAction;
import com.dormeria.feature.ride.creation.actions.AreaContainsPointAction;
import com.dormeria.feature.ride.creation.actions.AreaContainsPointActionModule;
import com.dormeria.feature.ride.creation.actions.AreaContainsPointActionModule_ProvideFactory;
import com.dormeria.feature.ride.creation.actions.CreateBookingOptionsAction;
import com.dormeria.feature.ride.creation.actions.DefaultCancelRideAction;
import com.dormeria.feature.ride.creation.actions.DefaultCancelRideAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultConfigureTimePickerAction;
import com.dormeria.feature.ride.creation.actions.DefaultConfigureTimePickerAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultCreateBookingOptionsAction;
import com.dormeria.feature.ride.creation.actions.DefaultCreateBookingOptionsAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultCreateRideAction;
import com.dormeria.feature.ride.creation.actions.DefaultCreateRideAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultFormatBookingTimeAction;
import com.dormeria.feature.ride.creation.actions.DefaultFormatBookingTimeAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultGetRecommendedMapViewportAction;
import com.dormeria.feature.ride.creation.actions.DefaultGetRecommendedMapViewportAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultGetUserLocationAction;
import com.dormeria.feature.ride.creation.actions.DefaultGetUserLocationAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultInquireRideAction;
import com.dormeria.feature.ride.creation.actions.DefaultInquireRideAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultLoadPaymentSetupAction;
import com.dormeria.feature.ride.creation.actions.DefaultLoadPaymentSetupAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultReverseGeocodeAction;
import com.dormeria.feature.ride.creation.actions.DefaultReverseGeocodeAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultSaveDefaultPassengerAction;
import com.dormeria.feature.ride.creation.actions.DefaultSaveDefaultPassengerAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultSetTicketReminderSeenAction;
import com.dormeria.feature.ride.creation.actions.DefaultSetTicketReminderSeenAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultShouldShowPaymentMethodReminderAction;
import com.dormeria.feature.ride.creation.actions.DefaultShouldShowPaymentMethodReminderAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultShouldShowTicketReminderAction;
import com.dormeria.feature.ride.creation.actions.DefaultShouldShowTicketReminderAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultUpdateSelectedProductAction;
import com.dormeria.feature.ride.creation.actions.DefaultUpdateSelectedProductAction_Factory;
import com.dormeria.feature.ride.creation.actions.DefaultValidateBookingTimeAction;
import com.dormeria.feature.ride.creation.actions.DefaultValidateBookingTimeAction_Factory;
import com.dormeria.feature.ride.creation.actions.SaveDefaultPassengerAction;
import com.dormeria.feature.ride.creation.actions.util.PassengerRepository;
import com.dormeria.feature.ride.creation.actions.util.SharedPrefsPassengerRepository;
import com.dormeria.feature.ride.creation.actions.util.SharedPrefsPassengerRepository_Factory;
import com.dormeria.feature.ride.creation.domain.State;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.BookingBottomSheetContent;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.BookingBottomSheetContent_Factory;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.FixedStationBottomSheetContent;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.FixedStationBottomSheetContent_Factory;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.LocationSelectionBottomSheetContent;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.LocationSelectionBottomSheetContentModule;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.LocationSelectionBottomSheetContentModule_ProvideDestinationContentFactory;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.LocationSelectionBottomSheetContentModule_ProvideOriginContentFactory;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.OptionsBottomSheetContent;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.OptionsBottomSheetContent_Factory;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.TimeSelectionBottomSheetContent;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.TimeSelectionBottomSheetContent_Factory;
import com.dormeria.feature.ride.creation.viewmodel.BookingViewModel;
import com.dormeria.feature.ride.creation.viewmodel.BookingViewModel_Factory;
import com.dormeria.feature.ride.creation.viewmodel.BottomSheetViewModel;
import com.dormeria.feature.ride.creation.viewmodel.BottomSheetViewModel_Factory;
import com.dormeria.feature.ride.creation.viewmodel.ButtonsViewModel;
import com.dormeria.feature.ride.creation.viewmodel.ButtonsViewModel_Factory;
import com.dormeria.feature.ride.creation.viewmodel.MainViewModel;
import com.dormeria.feature.ride.creation.viewmodel.MainViewModel_Factory;
import com.dormeria.feature.ride.creation.viewmodel.MapViewModel;
import com.dormeria.feature.ride.creation.viewmodel.MapViewModel_Factory;
import com.dormeria.feature.ride.creation.viewmodel.RideCreationViewModelHolder;
import com.dormeria.feature.ride.creation.viewmodel.RideCreationViewModelHolder_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultAnnouncementsDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultAnnouncementsDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultBackButtonDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultBackButtonDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultBottomSheetDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultBottomSheetDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultDialogDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultDialogDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultLocationPermissionDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultLocationPermissionDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultLocationSelectionDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultLocationSelectionDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultMapDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultMapDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultMarkerDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultMarkerDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultMenuIconDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultMenuIconDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultMyLocationButtonDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultMyLocationButtonDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultNavigateDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultNavigateDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultPaymentMethodReminderDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultPaymentMethodReminderDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultProductDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultProductDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultReverseGeocodingDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultReverseGeocodingDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultRideStateTrackingDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultRideStateTrackingDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultServiceAreaDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultServiceAreaDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultSnackbarDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultSnackbarDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultTicketReminderDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultTicketReminderDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultTimeSelectionDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultTimeSelectionDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultUserLocationDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultUserLocationDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultVerificationDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultVerificationDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultBookingDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultBookingDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultBookingItineraryDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultBookingItineraryDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultCancelRideDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultCancelRideDelegate_Factory;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultPaymentSelectionDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.DefaultPaymentSelectionDelegate_Factory;
import com.dormeria.lib.event.EventQueue;
import com.dormeria.lib.knot.PrimeRegistrar;
import com.dormeria.lib.local.storage.PersistedValue;
import com.dormeria.lib.navigation.drawer.DrawerComponent;
import com.dormeria.lib.navigation.drawer.DrawerRepository;
import com.dormeria.lib.navigator.destination.Destination;
import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.lib.product.ProductComponent;
import com.dormeria.lib.product.picker.action.GetSelectedProductAction;
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction;
import com.dormeria.lib.product.picker.dagger.ProductPickerComponent;
import com.dormeria.marketing.MarketingComponent;
import com.dormeria.marketing.action.StreamMarketingMessagesAction;
import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.plugins.mylocation.MyLocationProvider;
import com.dormeria.plugins.notification.NotificationSender;
import com.dormeria.plugins.permission.PermissionRepository;
import com.dormeria.plugins.ride.RideObserver;
import com.dormeria.plugins.servicearea.ServiceAreaCreator;
import com.dormeria.plugins.userprofile.UserProfileRepository;
import com.dormeria.textref.TextRef;
import com.dormeria.ui.formatters.address.AddressFormatter;
import com.dormeria.ui.formatters.time.TimeFormatter;
import com.dormeria.ui.formatters.time.TimeRangeFormatter;
import com.dormeria.utils.datetime.TimeProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import de.halfbit.knot.CompositeKnot;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

/**
 * Each build() call yields a separate instance, so DoubleCheck and SingleCheck caching below holds
 * only within one instance. Two built components get two knots, two sets of event queues and two
 * view model holders, and they share nothing except what their parent components return.
 */
public final class DaggerRideCreationComponent implements RideCreationComponent {
  /**
   * Reads the context from BaseComponent on every get(). Both the places-locale factory and the
   * geocoder factory use it.
   */
  private Provider<Context> contextProvider;

  /**
   * Not cached, so each get() asks LanguageModule again. Its only consumer is the SingleCheck
   * geocoder, which normally reads it once, on the first geocoder request.
   */
  private Provider<Locale> providePlacesLocaleProvider;

  private Provider<Resources> resourcesProvider;

  /**
   * Backs both the shared-preferences passenger repository and the ticket-reminder persisted
   * value, so both store data through whatever preferences object BaseComponent returns.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Shared by the time-picker configuration, the booking-time validation and the itinerary
   * delegate. This adapter does not cache, so whether they see one instance depends on
   * BaseComponent.
   */
  private Provider<TimeProvider> timeProvider;

  private Provider<DrawerRepository> drawerRepoProvider;

  /**
   * The one CompositeKnot<State> of this component, scoped with DoubleCheck. It goes to many
   * delegates, the marker, service-area and ride-tracking delegates and the holder itself, so they
   * all read and change a single state.
   */
  private Provider<CompositeKnot<State>> provideKnotProvider;

  /**
   * One CompositeDisposable for the component. The location-permission, ticket-reminder and
   * payment-reminder delegates and the holder all receive this same instance.
   */
  private Provider<CompositeDisposable> provideDisposablesProvider;

  private Provider<NotificationSender> notificationSenderProvider;

  private Provider<DefaultAnnouncementsDelegate> defaultAnnouncementsDelegateProvider;

  private Provider<PermissionRepository> permissionRepositoryProvider;

  /**
   * A single snackbar queue of TextRef. The options, location-permission, verification, booking
   * and cancel-ride delegates hold the same queue instance as DefaultSnackbarDelegate.
   */
  private Provider<EventQueue<TextRef>> provideSnackbarEventQueueProvider;

  private Provider<DefaultLocationPermissionDelegate> defaultLocationPermissionDelegateProvider;

  private Provider<IokiService> iokiServiceProvider;

  private Provider<DefaultCreateRideAction> defaultCreateRideActionProvider;

  /**
   * Unscoped factory: each get() builds a new repository. Consumers go through
   * passengerRepositoryProvider below, which caches the result.
   */
  private Provider<SharedPrefsPassengerRepository> sharedPrefsPassengerRepositoryProvider;

  /**
   * The PassengerRepository binding, a cached view of the shared-preferences repository. The
   * save-passenger action and the booking-options action both read it.
   */
  private Provider<PassengerRepository> passengerRepositoryProvider;

  private Provider<DefaultSaveDefaultPassengerAction> defaultSaveDefaultPassengerActionProvider;

  private Provider<SaveDefaultPassengerAction> saveDefaultPassengerActionProvider;

  private Provider<TimeFormatter> timeFormatterProvider;

  private Provider<DefaultFormatBookingTimeAction> defaultFormatBookingTimeActionProvider;

  /**
   * A single navigation queue of Destination. The options, booking and payment-reminder delegates
   * hold the same instance as DefaultNavigateDelegate.
   */
  private Provider<EventQueue<Destination>> provideNavigationEventQueueProvider;

  private Provider<DefaultOptionsDelegate> defaultOptionsDelegateProvider;

  private Provider<Geocoder> provideGeocoderProvider;

  private Provider<AddressFormatter> addressFormatterProvider;

  /**
   * This scheduler and computationSchedulerProvider have the same type, Provider<Scheduler>, so
   * swapping them still compiles. This one feeds only the reverse-geocode action.
   */
  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<DefaultReverseGeocodeAction> defaultReverseGeocodeActionProvider;

  /**
   * Feeds the reverse-geocoding delegate and the verification delegate, not the reverse-geocode
   * action.
   */
  private Provider<Scheduler> computationSchedulerProvider;

  private Provider<DefaultReverseGeocodingDelegate> defaultReverseGeocodingDelegateProvider;

  private Provider<DefaultMapDelegate> defaultMapDelegateProvider;

  private Provider<DefaultMyLocationButtonDelegate> defaultMyLocationButtonDelegateProvider;

  private Provider<DefaultBackButtonDelegate> defaultBackButtonDelegateProvider;

  /**
   * A product id string from KnotModule, cached for the component. Only the product delegate takes
   * it.
   */
  private Provider<String> provideProductIdProvider;

  private Provider<GetSelectedProductAction> getSelectedProductActionProvider;

  private Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private Provider<DefaultGetRecommendedMapViewportAction> defaultGetRecommendedMapViewportActionProvider;

  private Provider<GetAllProductsAction> getAllProductsActionProvider;

  private Provider<SaveSelectedProductAction> saveSelectedProductActionProvider;

  private Provider<DefaultUpdateSelectedProductAction> defaultUpdateSelectedProductActionProvider;

  private Provider<DefaultProductDelegate> defaultProductDelegateProvider;

  private Provider<DefaultConfigureTimePickerAction> defaultConfigureTimePickerActionProvider;

  private Provider<DefaultTimeSelectionDelegate> defaultTimeSelectionDelegateProvider;

  /**
   * Cached with SingleCheck and reused by the location-selection, verification and marker
   * delegates. All three therefore test points with one action instance in the usual case.
   */
  private Provider<AreaContainsPointAction> areaContainsPointActionProvider;

  private Provider<DefaultLocationSelectionDelegate> defaultLocationSelectionDelegateProvider;

  private Provider<MyLocationProvider> myLocationProvider;

  private Provider<DefaultGetUserLocationAction> defaultGetUserLocationActionProvider;

  private Provider<DefaultUserLocationDelegate> defaultUserLocationDelegateProvider;

  private Provider<DefaultInquireRideAction> defaultInquireRideActionProvider;

  private Provider<DefaultValidateBookingTimeAction> defaultValidateBookingTimeActionProvider;

  private Provider<UserProfileRepository> userProfileRepositoryProvider;

  private Provider<CreateBookingOptionsAction> createBookingOptionsActionProvider;

  private Provider<DefaultCreateBookingOptionsAction> defaultCreateBookingOptionsActionProvider;

  private Provider<DefaultVerificationDelegate> defaultVerificationDelegateProvider;

  /**
   * One persisted Boolean backed by shared preferences. The should-show and set-seen
   * ticket-reminder actions are both built from this same provider, so a value written by one is
   * the value read by the other.
   */
  private Provider<PersistedValue<Boolean>> provideTicketReminderPersistedValue$feature_ride_creation_releaseProvider;

  private Provider<DefaultShouldShowTicketReminderAction> defaultShouldShowTicketReminderActionProvider;

  private Provider<DefaultSetTicketReminderSeenAction> defaultSetTicketReminderSeenActionProvider;

  /**
   * A single dialog queue. The ticket-reminder and payment-reminder delegates hold the same
   * instance as DefaultDialogDelegate.
   */
  private Provider<EventQueue<DialogData<DialogEvent>>> provideDialogEventsProvider;

  private Provider<DefaultTicketReminderDelegate> defaultTicketReminderDelegateProvider;

  private Provider<RideObserver> rideObserverProvider;

  private Provider<PurchaseBookingAction> purchaseBookingActionProvider;

  private Provider<DefaultBookingDelegate> defaultBookingDelegateProvider;

  private Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider;

  private Provider<GetPaymentMethodsAction> getPaymentMethodsActionProvider;

  private Provider<FindPreferredPaymentMethodAction> findPreferredPaymentMethodActionProvider;

  private Provider<DefaultLoadPaymentSetupAction> defaultLoadPaymentSetupActionProvider;

  private Provider<SavePreferredPaymentMethodAction> savePreferredPaymentMethodActionProvider;

  private Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider;

  private Provider<FormatMoneyAction> formatMoneyActionProvider;

  private Provider<DefaultPaymentSelectionDelegate> defaultPaymentSelectionDelegateProvider;

  private Provider<TimeRangeFormatter> timeRangeFormatterProvider;

  private Provider<DefaultBookingItineraryDelegate> defaultBookingItineraryDelegateProvider;

  private Provider<DefaultCancelRideAction> defaultCancelRideActionProvider;

  private Provider<DefaultCancelRideDelegate> defaultCancelRideDelegateProvider;

  /**
   * Builds the set of seventeen state registrars handed to the holder. Delegates left out of it,
   * such as marker, service area, menu icon, ride tracking, bottom sheet, snackbar, navigate,
   * dialog and payment reminder, reach the holder only through the view models.
   */
  private Provider<Set<PrimeRegistrar<State>>> setOfPrimeRegistrarOfStateProvider;

  /**
   * Bottom-sheet content providers are unscoped, so each get() builds new content around the
   * shared, cached delegate it wraps.
   */
  private Provider<TimeSelectionBottomSheetContent> timeSelectionBottomSheetContentProvider;

  private Provider<LocationSelectionBottomSheetContent> provideOriginContentProvider;

  private Provider<LocationSelectionBottomSheetContent> provideDestinationContentProvider;

  private Provider<FixedStationBottomSheetContent> fixedStationBottomSheetContentProvider;

  private Provider<OptionsBottomSheetContent> optionsBottomSheetContentProvider;

  private Provider<BookingBottomSheetContent> bookingBottomSheetContentProvider;

  /**
   * Cached, so the booking bottom-sheet content and any other reader share one BookingViewModel.
   */
  private Provider<BookingViewModel> bookingViewModelProvider;

  private Provider<DefaultBottomSheetDelegate> defaultBottomSheetDelegateProvider;

  private Provider<BottomSheetViewModel> bottomSheetViewModelProvider;

  private Provider<DefaultSnackbarDelegate> defaultSnackbarDelegateProvider;

  private Provider<DefaultNavigateDelegate> defaultNavigateDelegateProvider;

  private Provider<DefaultShouldShowPaymentMethodReminderAction> defaultShouldShowPaymentMethodReminderActionProvider;

  private Provider<DefaultPaymentMethodReminderDelegate> defaultPaymentMethodReminderDelegateProvider;

  private Provider<DefaultDialogDelegate> defaultDialogDelegateProvider;

  private Provider<MainViewModel> mainViewModelProvider;

  private Provider<DefaultMarkerDelegate> defaultMarkerDelegateProvider;

  private Provider<ServiceAreaCreator> serviceAreaCreatorProvider;

  private Provider<DefaultServiceAreaDelegate> defaultServiceAreaDelegateProvider;

  private Provider<MapViewModel> mapViewModelProvider;

  private Provider<StreamMarketingMessagesAction> streamMarketingMessagesActionProvider;

  private Provider<DefaultMenuIconDelegate> defaultMenuIconDelegateProvider;

  private Provider<DefaultRideStateTrackingDelegate> defaultRideStateTrackingDelegateProvider;

  private Provider<ButtonsViewModel> buttonsViewModelProvider;

  /**
   * The only provider read by viewModelHolder(). Requesting it pulls in the whole graph the first
   * time.
   */
  private Provider<RideCreationViewModelHolder> rideCreationViewModelHolderProvider;

  private final DaggerRideCreationComponent rideCreationComponent = this;

  /**
   * The two passes must run in this order, because initialize2 reads fields that initialize
   * assigns, such as the knot, the queues, the payment adapters and the seventeen registrar
   * delegates. Running initialize2 first would hand null providers to its factories, and the
   * failure would only appear when a value is first requested.
   */
  private DaggerRideCreationComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Returns an empty builder. build() then fills in the optional modules and rejects missing
   * required components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First wiring pass. Each field is assigned before any later line passes it to a factory; for
   * example, the snackbar queue and the disposables exist before the location-permission delegate
   * is wired. The raw (Provider) casts bind an implementation-typed provider to a parameter that
   * expects its interface, and the unchecked warnings they cause are suppressed here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first value and returns it to every later caller, including callers
    // racing on the first get(). So all three dialog users get one queue.
    this.provideDialogEventsProvider =
        DoubleCheck.provider(KnotModule_ProvideDialogEventsFactory.create(builder.knotModule));
    // SingleCheck also caches the first value, but it does not lock. Concurrent first calls may
    // each run the module method, and one of the results is kept.
    this.areaContainsPointActionProvider =
        SingleCheck.provider(
            AreaContainsPointActionModule_ProvideFactory.create(builder.areaContainsPointActionModule));
    this.provideNavigationEventQueueProvider =
        DoubleCheck.provider(KnotModule_ProvideNavigationEventQueueFactory.create(builder.knotModule));
    this.provideSnackbarEventQueueProvider =
        DoubleCheck.provider(KnotModule_ProvideSnackbarEventQueueFactory.create(builder.knotModule));
    // Wiring the knot this early lets later delegate factories receive the cached provider and not
    // a fresh module call.
    this.provideKnotProvider = DoubleCheck.provider(KnotModule_ProvideKnotFactory.create(builder.knotModule));
    this.provideDisposablesProvider =
        DoubleCheck.provider(KnotModule_ProvideDisposablesFactory.create(builder.knotModule));
    // BaseComponent adapters do no caching of their own. The announcements delegate caches the
    // sender it receives because the delegate itself is scoped.
    this.notificationSenderProvider =
        new BaseComponentNotificationSender(builder.baseComponent);
    this.defaultAnnouncementsDelegateProvider =
        DoubleCheck.provider(DefaultAnnouncementsDelegate_Factory.create(notificationSenderProvider));
    this.permissionRepositoryProvider =
        new BaseComponentPermissionRepository(builder.baseComponent);
    // Takes permissions, the shared snackbar queue and the shared disposables. The same permission
    // adapter later also feeds the user-location action.
    this.defaultLocationPermissionDelegateProvider =
        DoubleCheck.provider(
            DefaultLocationPermissionDelegate_Factory.create(
                permissionRepositoryProvider, provideSnackbarEventQueueProvider, provideDisposablesProvider));
    // One IokiService adapter feeds the create, inquire and cancel ride actions.
    this.iokiServiceProvider = new BaseComponentIokiService(builder.baseComponent);
    // Unscoped, so each get() creates an action. Its only consumer is the cached options delegate,
    // so in practice one action exists per component.
    this.defaultCreateRideActionProvider = DefaultCreateRideAction_Factory.create(iokiServiceProvider);
    this.sharedPreferencesProvider = new BaseComponentSharedPreferences(builder.baseComponent);
    this.sharedPrefsPassengerRepositoryProvider =
        SharedPrefsPassengerRepository_Factory.create(sharedPreferencesProvider);
    // The raw cast rebinds the SharedPrefsPassengerRepository factory as
    // Provider<PassengerRepository>. SingleCheck then keeps the first repository it builds.
    this.passengerRepositoryProvider =
        SingleCheck.provider((Provider) sharedPrefsPassengerRepositoryProvider);
    this.defaultSaveDefaultPassengerActionProvider =
        DefaultSaveDefaultPassengerAction_Factory.create(passengerRepositoryProvider);
    // Binds the SaveDefaultPassengerAction interface to its default implementation, cached the
    // same way as the repository beneath it.
    this.saveDefaultPassengerActionProvider =
        SingleCheck.provider((Provider) defaultSaveDefaultPassengerActionProvider);
    this.timeFormatterProvider = new BaseComponentTimeFormatter(builder.baseComponent);
    this.defaultFormatBookingTimeActionProvider =
        DefaultFormatBookingTimeAction_Factory.create(timeFormatterProvider);
    // Takes six inputs: the knot, ride creation, passenger saving, booking-time formatting, and
    // the navigation and snackbar queues. Four of these are shared objects, while the create and
    // format actions are new instances made for this delegate.
    this.defaultOptionsDelegateProvider =
        DoubleCheck.provider(
            DefaultOptionsDelegate_Factory.create(
                provideKnotProvider,
                (Provider) defaultCreateRideActionProvider,
                saveDefaultPassengerActionProvider,
                (Provider) defaultFormatBookingTimeActionProvider,
                provideNavigationEventQueueProvider,
                provideSnackbarEventQueueProvider));
    this.contextProvider = new BaseComponentContext(builder.baseComponent);
    // The locale depends on the context from BaseComponent and is computed by the module or its
    // default from build().
    this.providePlacesLocaleProvider =
        LanguageModule_ProvidePlacesLocaleFactory.create(builder.languageModule, contextProvider);
    // Cached with SingleCheck, so the context and the places locale are usually read only once,
    // when the geocoder is first built.
    this.provideGeocoderProvider =
        SingleCheck.provider(
            GeocoderModule_ProvideGeocoderFactory.create(
                builder.geocoderModule, contextProvider, providePlacesLocaleProvider));
    this.addressFormatterProvider = new BaseComponentAddressFormatter(builder.baseComponent);
    this.ioSchedulerProvider = new BaseComponentIoScheduler(builder.baseComponent);
    // The reverse-geocode action combines the cached geocoder, the address formatter and the io
    // scheduler, and it is cached itself.
    this.defaultReverseGeocodeActionProvider =
        SingleCheck.provider(
            DefaultReverseGeocodeAction_Factory.create(
                provideGeocoderProvider, addressFormatterProvider, ioSchedulerProvider));
    this.computationSchedulerProvider = new BaseComponentComputationScheduler(builder.baseComponent);
    // Pairs the reverse-geocode action with the computation scheduler, not the io one.
    this.defaultReverseGeocodingDelegateProvider =
        DoubleCheck.provider(
            DefaultReverseGeocodingDelegate_Factory.create(
                (Provider) defaultReverseGeocodeActionProvider, computationSchedulerProvider));
    // The map, my-location-button and back-button delegates each depend only on the shared knot.
    this.defaultMapDelegateProvider = DoubleCheck.provider(DefaultMapDelegate_Factory.create(provideKnotProvider));
    this.defaultMyLocationButtonDelegateProvider =
        DoubleCheck.provider(DefaultMyLocationButtonDelegate_Factory.create(provideKnotProvider));
    this.defaultBackButtonDelegateProvider =
        DoubleCheck.provider(DefaultBackButtonDelegate_Factory.create(provideKnotProvider));
    // Cached product id from KnotModule, read by the product delegate.
    this.provideProductIdProvider = DoubleCheck.provider(KnotModule_ProvideProductIdFactory.create(builder.knotModule));
    // Product picker values come from ProductPickerComponent on each get(). No caching happens
    // here.
    this.getSelectedProductActionProvider =
        new ProductPickerComponentGetSelectedProductAction(builder.productPickerComponent);
    this.bootstrapRepositoryProvider = new BaseComponentBootstrapRepository(builder.baseComponent);
    // Computes map viewports from BootstrapRepository and is cached with SingleCheck.
    this.defaultGetRecommendedMapViewportActionProvider =
        SingleCheck.provider(DefaultGetRecommendedMapViewportAction_Factory.create(bootstrapRepositoryProvider));
    this.getAllProductsActionProvider =
        new ProductComponentGetAllProductsAction(builder.productComponent);
    this.saveSelectedProductActionProvider =
        new ProductPickerComponentSaveSelectedProductAction(builder.productPickerComponent);
    // Unscoped: it combines the all-products and save-selected-product actions into a new instance
    // on each get().
    this.defaultUpdateSelectedProductActionProvider =
        DefaultUpdateSelectedProductAction_Factory.create(
            getAllProductsActionProvider, saveSelectedProductActionProvider);
    // The product delegate takes the product id, the selected-product lookup, the viewport action
    // and the update action. It is the one registrar delegate here that is not given the knot.
    this.defaultProductDelegateProvider =
        DoubleCheck.provider(
            DefaultProductDelegate_Factory.create(
                provideProductIdProvider,
                getSelectedProductActionProvider,
                (Provider) defaultGetRecommendedMapViewportActionProvider,
                (Provider) defaultUpdateSelectedProductActionProvider));
    // Time comes from BaseComponent through this adapter and is shared by the picker, validation
    // and itinerary wiring.
    this.timeProvider = new BaseComponentTimeProvider(builder.baseComponent);
    this.defaultConfigureTimePickerActionProvider =
        SingleCheck.provider(DefaultConfigureTimePickerAction_Factory.create(timeProvider));
    this.defaultTimeSelectionDelegateProvider =
        DoubleCheck.provider(
            DefaultTimeSelectionDelegate_Factory.create(
                provideKnotProvider, (Provider) defaultConfigureTimePickerActionProvider));
    // Takes the knot and the cached area-contains-point action. The origin, destination and
    // fixed-station bottom-sheet contents later wrap this same delegate.
    this.defaultLocationSelectionDelegateProvider =
        DoubleCheck.provider(
            DefaultLocationSelectionDelegate_Factory.create(
                provideKnotProvider, areaContainsPointActionProvider));
    this.myLocationProvider = new BaseComponentMyLocationProvider(builder.baseComponent);
    // Needs both the permission repository and the location provider. It is cached with
    // SingleCheck and wrapped by the user-location delegate.
    this.defaultGetUserLocationActionProvider =
        SingleCheck.provider(
            DefaultGetUserLocationAction_Factory.create(permissionRepositoryProvider, myLocationProvider));
    this.defaultUserLocationDelegateProvider =
        DoubleCheck.provider(
            DefaultUserLocationDelegate_Factory.create(
                provideKnotProvider, (Provider) defaultGetUserLocationActionProvider));
    // The inquiry and booking-time validation actions are each cached and used only by the
    // verification delegate.
    this.defaultInquireRideActionProvider =
        SingleCheck.provider(DefaultInquireRideAction_Factory.create(iokiServiceProvider));
    this.defaultValidateBookingTimeActionProvider =
        SingleCheck.provider(DefaultValidateBookingTimeAction_Factory.create(timeProvider));
    this.userProfileRepositoryProvider =
        new BaseComponentUserProfileRepository(builder.baseComponent);
    // Combines the cached passenger repository with the user profile repository. The unscoped
    // factory is then cached below as CreateBookingOptionsAction.
    this.defaultCreateBookingOptionsActionProvider =
        DefaultCreateBookingOptionsAction_Factory.create(
            passengerRepositoryProvider, userProfileRepositoryProvider);
    this.createBookingOptionsActionProvider =
        SingleCheck.provider((Provider) defaultCreateBookingOptionsActionProvider);
    // The verification delegate gathers inquiry, area checks, time validation, booking options,
    // the snackbar queue and the computation scheduler.
    this.defaultVerificationDelegateProvider =
        DoubleCheck.provider(
            DefaultVerificationDelegate_Factory.create(
                (Provider) defaultInquireRideActionProvider,
                areaContainsPointActionProvider,
                (Provider) defaultValidateBookingTimeActionProvider,
                createBookingOptionsActionProvider,
                provideSnackbarEventQueueProvider,
                computationSchedulerProvider));
    // Wired from KnotModule with the shared preferences. It is scoped so that both reminder
    // actions below work through one persisted value.
    this.provideTicketReminderPersistedValue$feature_ride_creation_releaseProvider =
        DoubleCheck.provider(
            KnotModule_ProvideTicketReminderPersistedValue$feature_ride_creation_releaseFactory.create(
                builder.knotModule, sharedPreferencesProvider));
    // The two reminder actions are unscoped, but both are held by the one cached ticket-reminder
    // delegate.
    this.defaultShouldShowTicketReminderActionProvider =
        DefaultShouldShowTicketReminderAction_Factory.create(
            provideTicketReminderPersistedValue$feature_ride_creation_releaseProvider);
    this.defaultSetTicketReminderSeenActionProvider =
        DefaultSetTicketReminderSeenAction_Factory.create(
            provideTicketReminderPersistedValue$feature_ride_creation_releaseProvider);
    // Reads and marks the reminder through the two actions, and takes the shared dialog queue and
    // disposables.
    this.defaultTicketReminderDelegateProvider =
        DoubleCheck.provider(
            DefaultTicketReminderDelegate_Factory.create(
                provideKnotProvider,
                (Provider) defaultShouldShowTicketReminderActionProvider,
                (Provider) defaultSetTicketReminderSeenActionProvider,
                provideDialogEventsProvider,
                provideDisposablesProvider));
    this.rideObserverProvider = new BaseComponentRideObserver(builder.baseComponent);
    // The purchase action comes from PaymentActionsComponent on each get(). The cached booking
    // delegate holds the result.
    this.purchaseBookingActionProvider =
        new PaymentActionsComponentPurchaseBookingAction(builder.paymentActionsComponent);
    this.defaultBookingDelegateProvider =
        DoubleCheck.provider(
            DefaultBookingDelegate_Factory.create(
                provideKnotProvider,
                rideObserverProvider,
                provideNavigationEventQueueProvider,
                provideSnackbarEventQueueProvider,
                purchaseBookingActionProvider));
    // These three payment adapters also feed the payment-method reminder action in the second
    // pass, so that pass needs them assigned here first.
    this.getPaymentMethodTypesActionProvider =
        new PaymentActionsComponentGetPaymentMethodTypesAction(builder.paymentActionsComponent);
    this.getPaymentMethodsActionProvider =
        new PaymentActionsComponentGetPaymentMethodsAction(builder.paymentActionsComponent);
    this.findPreferredPaymentMethodActionProvider =
        new PaymentActionsComponentFindPreferredPaymentMethodAction(builder.paymentActionsComponent);
    // Unscoped: it combines method types, methods and the preferred-method lookup for the
    // payment-selection delegate.
    this.defaultLoadPaymentSetupActionProvider =
        DefaultLoadPaymentSetupAction_Factory.create(
            getPaymentMethodTypesActionProvider,
            getPaymentMethodsActionProvider,
            findPreferredPaymentMethodActionProvider);
    this.savePreferredPaymentMethodActionProvider =
        new PaymentActionsComponentSavePreferredPaymentMethodAction(builder.paymentActionsComponent);
    this.formatPaymentMethodActionProvider =
        new PaymentActionsComponentFormatPaymentMethodAction(builder.paymentActionsComponent);
    this.formatMoneyActionProvider =
        new PaymentActionsComponentFormatMoneyAction(builder.paymentActionsComponent);
    // Takes the knot, payment setup loading, preferred-method saving, and method and money
    // formatting. All of these except the setup action come straight from PaymentActionsComponent.
    this.defaultPaymentSelectionDelegateProvider =
        DoubleCheck.provider(
            DefaultPaymentSelectionDelegate_Factory.create(
                provideKnotProvider,
                (Provider) defaultLoadPaymentSetupActionProvider,
                savePreferredPaymentMethodActionProvider,
                formatPaymentMethodActionProvider,
                formatMoneyActionProvider));
    this.resourcesProvider = new BaseComponentResources(builder.baseComponent);
    this.timeRangeFormatterProvider = new BaseComponentTimeRangeFormatter(builder.baseComponent);
    // Builds itinerary text from time, resources, both time formatters and the address formatter.
    // The address formatter is also used by reverse geocoding.
    this.defaultBookingItineraryDelegateProvider =
        DoubleCheck.provider(
            DefaultBookingItineraryDelegate_Factory.create(
                provideKnotProvider,
                timeProvider,
                resourcesProvider,
                timeFormatterProvider,
                timeRangeFormatterProvider,
                addressFormatterProvider));
  }

  /**
   * Second wiring pass. It reads the knot, the queues, the payment adapters and every delegate
   * that initialize already set.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    // Cancel-ride action is unscoped over the shared IokiService. The cached cancel-ride delegate
    // holds one instance of it.
    this.defaultCancelRideActionProvider = DefaultCancelRideAction_Factory.create(iokiServiceProvider);
    this.defaultCancelRideDelegateProvider =
        DoubleCheck.provider(
            DefaultCancelRideDelegate_Factory.create(
                (Provider) defaultCancelRideActionProvider, provideSnackbarEventQueueProvider));
    // The arguments to builder presize it for seventeen single providers and no collection
    // providers, matching the addProvider calls below. Keep them in step when adding a delegate.
    // The set is assembled on get() from each provider, and every member is DoubleCheck, so
    // repeated gets hold the same delegate objects. As a Set, it does not promise the listed
    // order.
    this.setOfPrimeRegistrarOfStateProvider =
        SetFactory.<PrimeRegistrar<State>>builder(17, 0)
            .addProvider(defaultAnnouncementsDelegateProvider)
            .addProvider(defaultLocationPermissionDelegateProvider)
            .addProvider(defaultOptionsDelegateProvider)
            .addProvider(defaultReverseGeocodingDelegateProvider)
            .addProvider(defaultMapDelegateProvider)
            .addProvider(defaultMyLocationButtonDelegateProvider)
            .addProvider(defaultBackButtonDelegateProvider)
            .addProvider(defaultProductDelegateProvider)
            .addProvider(defaultTimeSelectionDelegateProvider)
            .addProvider(defaultLocationSelectionDelegateProvider)
            .addProvider(defaultUserLocationDelegateProvider)
            .addProvider(defaultVerificationDelegateProvider)
            .addProvider(defaultTicketReminderDelegateProvider)
            .addProvider(defaultBookingDelegateProvider)
            .addProvider(defaultPaymentSelectionDelegateProvider)
            .addProvider(defaultBookingItineraryDelegateProvider)
            .addProvider(defaultCancelRideDelegateProvider)
            .build();
    // New time-selection content per get(), wrapping the cached time-selection delegate.
    this.timeSelectionBottomSheetContentProvider =
        TimeSelectionBottomSheetContent_Factory.create((Provider) defaultTimeSelectionDelegateProvider);
    // Origin and destination contents both wrap the same location-selection delegate. They differ
    // only in which module method builds them.
    this.provideOriginContentProvider =
        LocationSelectionBottomSheetContentModule_ProvideOriginContentFactory.create(
            builder.locationSelectionBottomSheetContentModule, (Provider) defaultLocationSelectionDelegateProvider);
    this.provideDestinationContentProvider =
        LocationSelectionBottomSheetContentModule_ProvideDestinationContentFactory.create(
            builder.locationSelectionBottomSheetContentModule, (Provider) defaultLocationSelectionDelegateProvider);
    // Fixed-station content also wraps that same location-selection delegate.
    this.fixedStationBottomSheetContentProvider =
        FixedStationBottomSheetContent_Factory.create((Provider) defaultLocationSelectionDelegateProvider);
    this.optionsBottomSheetContentProvider =
        OptionsBottomSheetContent_Factory.create((Provider) defaultOptionsDelegateProvider);
    // Groups the booking, payment-selection, itinerary and cancel-ride delegates. These same four
    // instances also sit in the registrar set.
    this.bookingViewModelProvider =
        DoubleCheck.provider(
            BookingViewModel_Factory.create(
                (Provider) defaultBookingDelegateProvider,
                (Provider) defaultPaymentSelectionDelegateProvider,
                (Provider) defaultBookingItineraryDelegateProvider,
                (Provider) defaultCancelRideDelegateProvider));
    // Each booking content gets the one cached BookingViewModel.
    this.bookingBottomSheetContentProvider =
        BookingBottomSheetContent_Factory.create(bookingViewModelProvider);
    // Receives the knot and six content providers. It is cached and wrapped by the bottom-sheet
    // view model.
    this.defaultBottomSheetDelegateProvider =
        DoubleCheck.provider(
            DefaultBottomSheetDelegate_Factory.create(
                provideKnotProvider,
                timeSelectionBottomSheetContentProvider,
                provideOriginContentProvider,
                provideDestinationContentProvider,
                fixedStationBottomSheetContentProvider,
                optionsBottomSheetContentProvider,
                bookingBottomSheetContentProvider));
    this.bottomSheetViewModelProvider =
        DoubleCheck.provider(BottomSheetViewModel_Factory.create((Provider) defaultBottomSheetDelegateProvider));
    // The snackbar and navigate delegates read the same queues that the other delegates were
    // given.
    this.defaultSnackbarDelegateProvider =
        DoubleCheck.provider(DefaultSnackbarDelegate_Factory.create(provideSnackbarEventQueueProvider));
    this.defaultNavigateDelegateProvider =
        DoubleCheck.provider(DefaultNavigateDelegate_Factory.create(provideNavigationEventQueueProvider));
    // Unscoped: it reuses the three payment adapters that the load-setup action also uses.
    this.defaultShouldShowPaymentMethodReminderActionProvider =
        DefaultShouldShowPaymentMethodReminderAction_Factory.create(
            getPaymentMethodTypesActionProvider,
            getPaymentMethodsActionProvider,
            findPreferredPaymentMethodActionProvider);
    // Takes the knot, the reminder check, the navigation and dialog queues and the disposables.
    this.defaultPaymentMethodReminderDelegateProvider =
        DoubleCheck.provider(
            DefaultPaymentMethodReminderDelegate_Factory.create(
                provideKnotProvider,
                (Provider) defaultShouldShowPaymentMethodReminderActionProvider,
                provideNavigationEventQueueProvider,
                provideDialogEventsProvider,
                provideDisposablesProvider));
    this.defaultDialogDelegateProvider =
        DoubleCheck.provider(DefaultDialogDelegate_Factory.create(provideDialogEventsProvider));
    // The back-button delegate fills two constructor parameters, so both parameters receive the
    // same cached instance.
    this.mainViewModelProvider =
        DoubleCheck.provider(
            MainViewModel_Factory.create(
                (Provider) defaultLocationPermissionDelegateProvider,
                (Provider) defaultSnackbarDelegateProvider,
                (Provider) defaultNavigateDelegateProvider,
                (Provider) defaultBackButtonDelegateProvider,
                (Provider) defaultBackButtonDelegateProvider,
                (Provider) defaultTimeSelectionDelegateProvider,
                (Provider) defaultLocationSelectionDelegateProvider,
                (Provider) defaultPaymentMethodReminderDelegateProvider,
                (Provider) defaultTicketReminderDelegateProvider,
                (Provider) defaultDialogDelegateProvider));
    // The marker delegate reuses the cached area-contains-point action together with the knot.
    this.defaultMarkerDelegateProvider =
        DoubleCheck.provider(DefaultMarkerDelegate_Factory.create(provideKnotProvider, areaContainsPointActionProvider));
    this.serviceAreaCreatorProvider = new BaseComponentServiceAreaCreator(builder.baseComponent);
    // Draws service areas through the ServiceAreaCreator adapter and the shared knot.
    this.defaultServiceAreaDelegateProvider =
        DoubleCheck.provider(DefaultServiceAreaDelegate_Factory.create(provideKnotProvider, serviceAreaCreatorProvider));
    // Groups the map, marker, service-area and user-location delegates.
    this.mapViewModelProvider =
        DoubleCheck.provider(
            MapViewModel_Factory.create(
                (Provider) defaultMapDelegateProvider,
                (Provider) defaultMarkerDelegateProvider,
                (Provider) defaultServiceAreaDelegateProvider,
                (Provider) defaultUserLocationDelegateProvider));
    this.drawerRepoProvider = new DrawerComponentDrawerRepo(builder.drawerComponent);
    this.streamMarketingMessagesActionProvider =
        new MarketingComponentStreamMarketingMessagesAction(builder.marketingComponent);
    // Combines the drawer repository with marketing messages. Both come from their own parent
    // components on each get().
    this.defaultMenuIconDelegateProvider =
        DoubleCheck.provider(DefaultMenuIconDelegate_Factory.create(drawerRepoProvider, streamMarketingMessagesActionProvider));
    this.defaultRideStateTrackingDelegateProvider =
        DoubleCheck.provider(DefaultRideStateTrackingDelegate_Factory.create(provideKnotProvider));
    // Like the main view model, this passes the cached back-button delegate for two parameters.
    this.buttonsViewModelProvider =
        DoubleCheck.provider(
            ButtonsViewModel_Factory.create(
                (Provider) defaultMenuIconDelegateProvider,
                (Provider) defaultMyLocationButtonDelegateProvider,
                (Provider) defaultBackButtonDelegateProvider,
                (Provider) defaultBackButtonDelegateProvider,
                (Provider) defaultRideStateTrackingDelegateProvider));
    // The holder receives the knot, the disposables, the registrar set and the four view models.
    // It is cached, so every caller of viewModelHolder() on this instance gets one holder.
    this.rideCreationViewModelHolderProvider =
        DoubleCheck.provider(
            RideCreationViewModelHolder_Factory.create(
                provideKnotProvider,
                provideDisposablesProvider,
                setOfPrimeRegistrarOfStateProvider,
                bottomSheetViewModelProvider,
                mainViewModelProvider,
                mapViewModelProvider,
                buttonsViewModelProvider));
  }

  @Override
  public RideCreationViewModelHolder viewModelHolder() {
    // The first call builds the holder and, through it, all seventeen registrar delegates and four
    // view models. Later calls return the cached holder.
    return rideCreationViewModelHolderProvider.get();
  }

  /**
   * Optional modules may be left unset and are created in build(). Every component and the
   * KnotModule must be supplied.
   */
  public static final class Builder {
    private GeocoderModule geocoderModule;

    private LanguageModule languageModule;

    private BaseComponent baseComponent;

    private DrawerComponent drawerComponent;

    /**
     * Required: build() checks this first, so a missing KnotModule is reported before any missing
     * component.
     */
    private KnotModule knotModule;

    private AreaContainsPointActionModule areaContainsPointActionModule;

    private PaymentActionsComponent paymentActionsComponent;

    private ProductPickerComponent productPickerComponent;

    private LocationSelectionBottomSheetContentModule locationSelectionBottomSheetContentModule;

    private ProductComponent productComponent;

    private MarketingComponent marketingComponent;

    private Builder() {}

    /**
     * Each setter rejects null with a NullPointerException and returns the builder for chaining.
     * Calling a setter again replaces the earlier value.
     */
    public Builder geocoderModule(GeocoderModule geocoderModule) {
      this.geocoderModule = Preconditions.checkNotNull(geocoderModule);
      return this;
    }

    public Builder languageModule(LanguageModule languageModule) {
      this.languageModule = Preconditions.checkNotNull(languageModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder drawerComponent(DrawerComponent drawerComponent) {
      this.drawerComponent = Preconditions.checkNotNull(drawerComponent);
      return this;
    }

    public Builder knotModule(KnotModule knotModule) {
      this.knotModule = Preconditions.checkNotNull(knotModule);
      return this;
    }

    public Builder areaContainsPointActionModule(
        AreaContainsPointActionModule areaContainsPointActionModule) {
      this.areaContainsPointActionModule = Preconditions.checkNotNull(areaContainsPointActionModule);
      return this;
    }

    public Builder paymentActionsComponent(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = Preconditions.checkNotNull(paymentActionsComponent);
      return this;
    }

    public Builder productPickerComponent(ProductPickerComponent productPickerComponent) {
      this.productPickerComponent = Preconditions.checkNotNull(productPickerComponent);
      return this;
    }

    public Builder locationSelectionBottomSheetContentModule(
        LocationSelectionBottomSheetContentModule locationSelectionBottomSheetContentModule) {
      this.locationSelectionBottomSheetContentModule =
          Preconditions.checkNotNull(locationSelectionBottomSheetContentModule);
      return this;
    }

    public Builder productComponent(ProductComponent productComponent) {
      this.productComponent = Preconditions.checkNotNull(productComponent);
      return this;
    }

    public Builder marketingComponent(MarketingComponent marketingComponent) {
      this.marketingComponent = Preconditions.checkNotNull(marketingComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException on the first missing value, so only one
     * missing item is reported per call. The four optional modules are defaulted before the
     * remaining checks run, so they are never null when the component is constructed.
     */
    public RideCreationComponent build() {
      Preconditions.checkBuilderRequirement(knotModule, KnotModule.class);
      if (geocoderModule == null) {
        this.geocoderModule = new GeocoderModule();
      }
      if (languageModule == null) {
        this.languageModule = new LanguageModule();
      }
      if (areaContainsPointActionModule == null) {
        this.areaContainsPointActionModule = new AreaContainsPointActionModule();
      }
      if (locationSelectionBottomSheetContentModule == null) {
        this.locationSelectionBottomSheetContentModule =
            new LocationSelectionBottomSheetContentModule();
      }
      Preconditions.checkBuilderRequirement(productPickerComponent, ProductPickerComponent.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(drawerComponent, DrawerComponent.class);
      Preconditions.checkBuilderRequirement(paymentActionsComponent, PaymentActionsComponent.class);
      Preconditions.checkBuilderRequirement(productComponent, ProductComponent.class);
      Preconditions.checkBuilderRequirement(marketingComponent, MarketingComponent.class);
      return new DaggerRideCreationComponent(this);
    }
  }

  /**
   * Adapter that calls baseComponent.notificationSender() on every get(). A null result makes
   * checkNotNullFromComponent throw a NullPointerException, and the same holds for each adapter
   * below.
   */
  private static final class BaseComponentNotificationSender
      implements Provider<NotificationSender> {
    private final BaseComponent baseComponent;

    BaseComponentNotificationSender(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public NotificationSender get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.notificationSender());
    }
  }

  /**
   * Feeds both the location-permission delegate and the user-location action from BaseComponent.
   */
  private static final class BaseComponentPermissionRepository
      implements Provider<PermissionRepository> {
    private final BaseComponent baseComponent;

    BaseComponentPermissionRepository(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public PermissionRepository get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.permissionRepository());
    }
  }

  /**
   * Supplies the service used by the create, inquire and cancel ride actions, asking BaseComponent
   * on every get().
   */
  private static final class BaseComponentIokiService implements Provider<IokiService> {
    private final BaseComponent baseComponent;

    BaseComponentIokiService(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public IokiService get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.iokiService());
    }
  }

  /**
   * Supplies preferences to the passenger repository and the ticket-reminder persisted value.
   */
  private static final class BaseComponentSharedPreferences
      implements Provider<SharedPreferences> {
    private final BaseComponent baseComponent;

    BaseComponentSharedPreferences(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.sharedPreferences());
    }
  }

  /**
   * Supplies the time formatter to both the booking-time format action and the itinerary delegate.
   */
  private static final class BaseComponentTimeFormatter implements Provider<TimeFormatter> {
    private final BaseComponent baseComponent;

    BaseComponentTimeFormatter(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public TimeFormatter get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.timeFormatter());
    }
  }

  /**
   * Supplies the context that the locale and geocoder factories read.
   */
  private static final class BaseComponentContext implements Provider<Context> {
    private final BaseComponent baseComponent;

    BaseComponentContext(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.context());
    }
  }

  /**
   * Supplies the address formatter to reverse geocoding and to the itinerary delegate.
   */
  private static final class BaseComponentAddressFormatter implements Provider<AddressFormatter> {
    private final BaseComponent baseComponent;

    BaseComponentAddressFormatter(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public AddressFormatter get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.addressFormatter());
    }
  }

  /**
   * Returns BaseComponent's io scheduler, used only by the reverse-geocode action.
   */
  private static final class BaseComponentIoScheduler implements Provider<Scheduler> {
    private final BaseComponent baseComponent;

    BaseComponentIoScheduler(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.ioScheduler());
    }
  }

  /**
   * Returns BaseComponent's computation scheduler for the reverse-geocoding and verification
   * delegates.
   */
  private static final class BaseComponentComputationScheduler implements Provider<Scheduler> {
    private final BaseComponent baseComponent;

    BaseComponentComputationScheduler(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.computationScheduler());
    }
  }

  /**
   * Supplies the bootstrap repository used to compute recommended map viewports.
   */
  private static final class BaseComponentBootstrapRepository implements Provider<BootstrapRepository> {
    private final BaseComponent baseComponent;

    BaseComponentBootstrapRepository(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public BootstrapRepository get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository());
    }
  }

  /**
   * Reads the selected-product action from ProductPickerComponent on each get(). Only the product
   * delegate uses it.
   */
  private static final class ProductPickerComponentGetSelectedProductAction implements Provider<GetSelectedProductAction> {
    private final ProductPickerComponent productPickerComponent;

    ProductPickerComponentGetSelectedProductAction(ProductPickerComponent productPickerComponent) {
      this.productPickerComponent = productPickerComponent;
    }

    @Override
    public GetSelectedProductAction get() {
      return Preconditions.checkNotNullFromComponent(productPickerComponent.getSelectedProductAction());
    }
  }

  /**
   * Supplies the location source that the user-location action combines with permissions.
   */
  private static final class BaseComponentMyLocationProvider implements Provider<MyLocationProvider> {
    private final BaseComponent baseComponent;

    BaseComponentMyLocationProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public MyLocationProvider get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.myLocationProvider());
    }
  }

  /**
   * Supplies time to the picker configuration, booking-time validation and itinerary delegate.
   */
  private static final class BaseComponentTimeProvider implements Provider<TimeProvider> {
    private final BaseComponent baseComponent;

    BaseComponentTimeProvider(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public TimeProvider get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.timeProvider());
    }
  }

  /**
   * Reads the save-selected-product action from ProductPickerComponent for the
   * update-selected-product action.
   */
  private static final class ProductPickerComponentSaveSelectedProductAction implements Provider<SaveSelectedProductAction> {
    private final ProductPickerComponent productPickerComponent;

    ProductPickerComponentSaveSelectedProductAction(
        ProductPickerComponent productPickerComponent) {
      this.productPickerComponent = productPickerComponent;
    }

    @Override
    public SaveSelectedProductAction get() {
      return Preconditions.checkNotNullFromComponent(productPickerComponent.saveSelectedProductAction());
    }
  }

  /**
   * Reads the all-products action from ProductComponent, paired with the save action in the
   * update-selected-product action.
   */
  private static final class ProductComponentGetAllProductsAction implements Provider<GetAllProductsAction> {
    private final ProductComponent productComponent;

    ProductComponentGetAllProductsAction(ProductComponent productComponent) {
      this.productComponent = productComponent;
    }

    @Override
    public GetAllProductsAction get() {
      return Preconditions.checkNotNullFromComponent(productComponent.getAllProductsAction());
    }
  }

  /**
   * Supplies the user profile repository that the booking-options action combines with passengers.
   */
  private static final class BaseComponentUserProfileRepository implements Provider<UserProfileRepository> {
    private final BaseComponent baseComponent;

    BaseComponentUserProfileRepository(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public UserProfileRepository get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.userProfileRepository());
    }
  }

  /**
   * Supplies the ride observer that only the booking delegate takes.
   */
  private static final class BaseComponentRideObserver implements Provider<RideObserver> {
    private final BaseComponent baseComponent;

    BaseComponentRideObserver(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public RideObserver get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.rideObserver());
    }
  }

  /**
   * Reads the purchase action from PaymentActionsComponent for the booking delegate.
   */
  private static final class PaymentActionsComponentPurchaseBookingAction implements Provider<PurchaseBookingAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    PaymentActionsComponentPurchaseBookingAction(
        PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public PurchaseBookingAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.purchaseBookingAction());
    }
  }

  /**
   * Method types are read here for both the payment setup action and the payment-method reminder
   * action.
   */
  private static final class PaymentActionsComponentGetPaymentMethodTypesAction implements Provider<GetPaymentMethodTypesAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    PaymentActionsComponentGetPaymentMethodTypesAction(
        PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public GetPaymentMethodTypesAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.getPaymentMethodTypesAction());
    }
  }

  /**
   * Payment methods are read here for the same two consumers as the method types.
   */
  private static final class PaymentActionsComponentGetPaymentMethodsAction implements Provider<GetPaymentMethodsAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    PaymentActionsComponentGetPaymentMethodsAction(
        PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public GetPaymentMethodsAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.getPaymentMethodsAction());
    }
  }

  /**
   * The preferred-method lookup also goes to both the setup action and the reminder action.
   */
  private static final class PaymentActionsComponentFindPreferredPaymentMethodAction implements Provider<FindPreferredPaymentMethodAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    PaymentActionsComponentFindPreferredPaymentMethodAction(
        PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public FindPreferredPaymentMethodAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.findPreferredPaymentMethodAction());
    }
  }

  /**
   * Supplies the action that the payment-selection delegate uses to store a preferred method.
   */
  private static final class PaymentActionsComponentSavePreferredPaymentMethodAction implements Provider<SavePreferredPaymentMethodAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    PaymentActionsComponentSavePreferredPaymentMethodAction(
        PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public SavePreferredPaymentMethodAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.savePreferredPaymentMethodAction());
    }
  }

  /**
   * Supplies payment method formatting to the payment-selection delegate.
   */
  private static final class PaymentActionsComponentFormatPaymentMethodAction implements Provider<FormatPaymentMethodAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    PaymentActionsComponentFormatPaymentMethodAction(
        PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public FormatPaymentMethodAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.formatPaymentMethodAction());
    }
  }

  /**
   * Supplies money formatting to the payment-selection delegate.
   */
  private static final class PaymentActionsComponentFormatMoneyAction implements Provider<FormatMoneyAction> {
    private final PaymentActionsComponent paymentActionsComponent;

    PaymentActionsComponentFormatMoneyAction(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = paymentActionsComponent;
    }

    @Override
    public FormatMoneyAction get() {
      return Preconditions.checkNotNullFromComponent(paymentActionsComponent.formatMoneyAction());
    }
  }

  /**
   * Supplies resources to the itinerary delegate, its only consumer here.
   */
  private static final class BaseComponentResources implements Provider<Resources> {
    private final BaseComponent baseComponent;

    BaseComponentResources(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.resources());
    }
  }

  /**
   * Supplies the time range formatter that only the itinerary delegate uses.
   */
  private static final class BaseComponentTimeRangeFormatter implements Provider<TimeRangeFormatter> {
    private final BaseComponent baseComponent;

    BaseComponentTimeRangeFormatter(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public TimeRangeFormatter get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.timeRangeFormatter());
    }
  }

  /**
   * Supplies the service area creator for the service-area delegate.
   */
  private static final class BaseComponentServiceAreaCreator implements Provider<ServiceAreaCreator> {
    private final BaseComponent baseComponent;

    BaseComponentServiceAreaCreator(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public ServiceAreaCreator get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.serviceAreaCreator());
    }
  }

  /**
   * Reads the drawer repository from DrawerComponent, not BaseComponent, on each get().
   */
  private static final class DrawerComponentDrawerRepo implements Provider<DrawerRepository> {
    private final DrawerComponent drawerComponent;

    DrawerComponentDrawerRepo(DrawerComponent drawerComponent) {
      this.drawerComponent = drawerComponent;
    }

    @Override
    public DrawerRepository get() {
      return Preconditions.checkNotNullFromComponent(drawerComponent.drawerRepo());
    }
  }

  /**
   * Reads the marketing message stream action from MarketingComponent for the menu-icon delegate.
   */
  private static final class MarketingComponentStreamMarketingMessagesAction implements Provider<StreamMarketingMessagesAction> {
    private final MarketingComponent marketingComponent;

    MarketingComponentStreamMarketingMessagesAction(MarketingComponent marketingComponent) {
      this.marketingComponent = marketingComponent;
    }

    @Override
    public StreamMarketingMessagesAction get() {
      return Preconditions.checkNotNullFromComponent(marketingComponent.streamMarketingMessagesAction());
    }
  }
}
