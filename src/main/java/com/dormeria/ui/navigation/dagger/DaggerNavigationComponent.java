/*
 * Wires the navigation feature's object graph from seven required parent components and six
 * optional modules or provider objects supplied through Builder. The instance method
 * navigationViewModelFactory() is the only public one: it assembles a DefaultDetectWorkflowAction,
 * a MasterDeepLinkParser over three DeepLinkParser instances and the marketing message center
 * stream, and hands them to NavigationViewModel.Factory.Provider. No value is cached, so each call
 * walks the private helper methods again, and they query the parent components and module
 * factories anew. Builder must receive every required component before build(), while missing
 * modules are replaced with new default instances.
 */
package com.dormeria.ui.navigation.dagger;

import com.dormeria.BaseComponent;
import com.dormeria.feature.failedpayment.primer.action.DefaultShouldShowFailedPaymentsPrimingAction;
import com.dormeria.feature.user.missing.email.DefaultUserHasMissingEmailAction;
import com.dormeria.lib.environment.EnvironmentComponent;
import com.dormeria.lib.local.storage.PersistedValue;
import com.dormeria.lib.navigator.deeplink.DeepLinkParser;
import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.lib.product.ProductModule;
import com.dormeria.lib.product.ProductModule_ProvideGetAllProductsAction$lib_product_releaseFactory;
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction;
import com.dormeria.lib.product.picker.dagger.ProductPickerModule;
import com.dormeria.lib.product.picker.dagger.ProductPickerModule_ProvideSaveSelectedProductAction$lib_product_picker_releaseFactory;
import com.dormeria.lib.product.picker.dagger.ProductPickerModule_ProvideSelectedProductIdListener$lib_product_picker_releaseFactory;
import com.dormeria.lib.product.picker.dagger.ProductPickerModule_ProvideSelectedProductPersistedValue$lib_product_picker_releaseFactory;
import com.dormeria.lib.product.picker.primer.action.ShouldShowProductPickerPrimerAction;
import com.dormeria.lib.product.picker.primer.dagger.ProductPickerPrimerModule;
import com.dormeria.lib.product.picker.primer.dagger.ProductPickerPrimerModule_ProvideShouldShowProductPrimerAction$lib_product_picker_releaseFactory;
import com.dormeria.lib.session.SessionActionsComponent;
import com.dormeria.lib.tracking.TrackingComponent;
import com.dormeria.marketing.MarketingComponent;
import com.dormeria.marketing.primer.MarketingPrimerComponent;
import com.dormeria.ui.navigation.NavigationViewModel;
import com.dormeria.ui.navigation.NavigationViewModel_Factory_Provider_ProvideFactoryFactory;
import com.dormeria.ui.navigation.actions.DefaultDetectWorkflowAction;
import com.dormeria.ui.navigation.applink.RideCreationAppLinkParser;
import com.dormeria.ui.navigation.applink.RideCreationAppLinkParser_Provider_ProvideRideCreationAppLinkParserFactory;
import com.dormeria.ui.navigation.deeplink.MasterDeepLinkParser;
import com.dormeria.ui.navigation.deeplink.RideCreationDeepLinkParser;
import com.dormeria.ui.navigation.deeplink.RideCreationDeepLinkParser_Provider_ProvideFactory;
import com.dormeria.ui.navigation.firebase.FirebaseRideDeepLinkParser;
import com.dormeria.ui.screens.onboarding.OnboardingComponent;
import com.dormeria.utils.rx.SharedPreferenceListener;

import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Set;

public final class DaggerNavigationComponent implements NavigationComponent {
  /**
   * Parent components supply shared objects such as repositories and SharedPreferences; every
   * lookup goes back through them, so their own scoping decides whether the same instance is
   * returned each time.
   */
  private final BaseComponent baseComponent;

  private final SessionActionsComponent sessionActionsComponent;

  private final TrackingComponent trackingComponent;

  private final OnboardingComponent onboardingComponent;

  /**
   * Module objects are passed as the receiver to their static provide methods below; build() makes
   * sure none of them is null.
   */
  private final ProductPickerPrimerModule productPickerPrimerModule;

  private final ProductModule productModule;

  private final ProductPickerModule productPickerModule;

  private final MarketingPrimerComponent marketingPrimerComponent;

  /**
   * Hold the objects whose methods create the ride-creation deep link parser, the app link parser
   * and the view model factory.
   */
  private final RideCreationDeepLinkParser.Provider rideCreationDeepLinkParserProvider;

  private final RideCreationAppLinkParser.Provider rideCreationAppLinkParserProvider;

  private final EnvironmentComponent environmentComponent;

  private final MarketingComponent marketingComponent;

  private final NavigationViewModel.Factory.Provider navigationViewModelFactoryProvider;

  private final DaggerNavigationComponent navigationComponent = this;

  /**
   * Only Builder.build() calls this constructor, after every argument has been defaulted or
   * checked, so none of these fields is null.
   */
  private DaggerNavigationComponent(
      RideCreationDeepLinkParser.Provider rideCreationDeepLinkParserProvider,
      RideCreationAppLinkParser.Provider rideCreationAppLinkParserProvider,
      NavigationViewModel.Factory.Provider navigationViewModelFactoryProvider,
      ProductPickerPrimerModule productPickerPrimerModule,
      ProductPickerModule productPickerModule, ProductModule productModule,
      BaseComponent baseComponent, TrackingComponent trackingComponent,
      OnboardingComponent onboardingComponent, SessionActionsComponent sessionActionsComponent,
      EnvironmentComponent environmentComponent, MarketingComponent marketingComponent,
      MarketingPrimerComponent marketingPrimerComponent) {


    this.navigationViewModelFactoryProvider = navigationViewModelFactoryProvider;
    this.baseComponent = baseComponent;
    this.sessionActionsComponent = sessionActionsComponent;
    this.trackingComponent = trackingComponent;
    this.onboardingComponent = onboardingComponent;
    this.productPickerPrimerModule = productPickerPrimerModule;
    this.productModule = productModule;
    this.productPickerModule = productPickerModule;
    this.marketingPrimerComponent = marketingPrimerComponent;
    this.rideCreationDeepLinkParserProvider = rideCreationDeepLinkParserProvider;
    this.rideCreationAppLinkParserProvider = rideCreationAppLinkParserProvider;
    this.environmentComponent = environmentComponent;
    this.marketingComponent = marketingComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call asks baseComponent for bootstrapRepository() again; like every
   * checkNotNullFromComponent wrap in this class, it throws a NullPointerException if the parent
   * accessor returns null.
   */
  private GetAllProductsAction getAllProductsAction() {
    return ProductModule_ProvideGetAllProductsAction$lib_product_releaseFactory.provideGetAllProductsAction$lib_product_release(productModule, Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()));
  }

  /**
   * This listener and selectedProductIdPersistedValueOfString are both built from what
   * baseComponent.sharedPreferences() returns, read separately on each call.
   */
  private SharedPreferenceListener<String> selectedProductIdSharedPreferenceListenerOfString() {
    return ProductPickerModule_ProvideSelectedProductIdListener$lib_product_picker_releaseFactory.provideSelectedProductIdListener$lib_product_picker_release(productPickerModule, Preconditions.checkNotNullFromComponent(baseComponent.sharedPreferences()));
  }

  private PersistedValue<String> selectedProductIdPersistedValueOfString() {
    return ProductPickerModule_ProvideSelectedProductPersistedValue$lib_product_picker_releaseFactory.provideSelectedProductPersistedValue$lib_product_picker_release(productPickerModule, Preconditions.checkNotNullFromComponent(baseComponent.sharedPreferences()));
  }

  /**
   * Depends on selectedProductIdPersistedValueOfString, so each call also runs the module's
   * persisted-value provider again.
   */
  private SaveSelectedProductAction saveSelectedProductAction() {
    return ProductPickerModule_ProvideSaveSelectedProductAction$lib_product_picker_releaseFactory.provideSaveSelectedProductAction$lib_product_picker_release(productPickerModule, selectedProductIdPersistedValueOfString());
  }

  /**
   * One call here runs five module provide methods: the primer provider itself, the products
   * lookup, the selected-id listener, the save action and the persisted value the save action
   * needs.
   */
  private ShouldShowProductPickerPrimerAction shouldShowProductPickerPrimerAction() {
    return ProductPickerPrimerModule_ProvideShouldShowProductPrimerAction$lib_product_picker_releaseFactory.provideShouldShowProductPrimerAction$lib_product_picker_release(productPickerPrimerModule, getAllProductsAction(), selectedProductIdSharedPreferenceListenerOfString(), saveSelectedProductAction());
  }

  /**
   * Built with new, so every call returns a separate object; only bootstrapRepository is needed
   * from baseComponent.
   */
  private DefaultShouldShowFailedPaymentsPrimingAction defaultShouldShowFailedPaymentsPrimingAction() {
    return new DefaultShouldShowFailedPaymentsPrimingAction(Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()));
  }

  /**
   * Takes both the bootstrap and the user profile repositories from baseComponent, each checked
   * for null, and builds a new object per call.
   */
  private DefaultUserHasMissingEmailAction defaultUserHasMissingEmailAction() {
    return new DefaultUserHasMissingEmailAction(Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()), Preconditions.checkNotNullFromComponent(baseComponent.userProfileRepository()));
  }

  /**
   * The thirteen arguments follow the constructor order also used by
   * DefaultDetectWorkflowAction_Factory; three come from helper methods here, four come one each
   * from sessionActionsComponent, trackingComponent, onboardingComponent and
   * marketingPrimerComponent, and the other six from baseComponent.
   */
  private DefaultDetectWorkflowAction defaultDetectWorkflowAction() {
    return new DefaultDetectWorkflowAction(Preconditions.checkNotNullFromComponent(baseComponent.userAuthRepository()), Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()), Preconditions.checkNotNullFromComponent(sessionActionsComponent.startSessionAction()), Preconditions.checkNotNullFromComponent(baseComponent.userProfileRepository()), Preconditions.checkNotNullFromComponent(baseComponent.currentRideRepository()), Preconditions.checkNotNullFromComponent(baseComponent.permissionRepository()), Preconditions.checkNotNullFromComponent(trackingComponent.trackingConfiguration()), Preconditions.checkNotNullFromComponent(baseComponent.permissionRationaleSuppression()), Preconditions.checkNotNullFromComponent(onboardingComponent.onboardingPersistedValue()), shouldShowProductPickerPrimerAction(), Preconditions.checkNotNullFromComponent(marketingPrimerComponent.shouldShowMarketingPrimerAction()), defaultShouldShowFailedPaymentsPrimingAction(), defaultUserHasMissingEmailAction());
  }

  /**
   * Delegates to RideCreationDeepLinkParser_Provider_ProvideFactory with
   * baseComponent.resources(), producing the first of the three parsers added to the set.
   */
  private DeepLinkParser provide() {
    return RideCreationDeepLinkParser_Provider_ProvideFactory.provide(rideCreationDeepLinkParserProvider, Preconditions.checkNotNullFromComponent(baseComponent.resources()));
  }

  /**
   * Supplies the ride-creation app link parser with the Environment that environmentComponent
   * reports as current at call time.
   */
  private DeepLinkParser provideRideCreationAppLinkParser() {
    return RideCreationAppLinkParser_Provider_ProvideRideCreationAppLinkParserFactory.provideRideCreationAppLinkParser(rideCreationAppLinkParserProvider, Preconditions.checkNotNullFromComponent(environmentComponent.currentEnvironment()));
  }

  /**
   * The expected size 3 matches the three add calls; because the result is a Set,
   * MasterDeepLinkParser cannot rely on the order the parsers are added in, and two parsers equal
   * under equals would collapse into one.
   */
  private Set<DeepLinkParser> setOfDeepLinkParser() {
    return SetBuilder.<DeepLinkParser>newSetBuilder(3).add(provide()).add(provideRideCreationAppLinkParser()).add(new FirebaseRideDeepLinkParser()).build();
  }

  private MasterDeepLinkParser masterDeepLinkParser() {
    // Receives a newly built set on every call, including a new FirebaseRideDeepLinkParser.
    return new MasterDeepLinkParser(setOfDeepLinkParser());
  }

  @Override
  public NavigationViewModel.Factory navigationViewModelFactory() {
    // Every call builds a new workflow action and master parser, so two factories obtained from
    // this component share none of the objects created here, only whatever the parent components
    // return.
    return NavigationViewModel_Factory_Provider_ProvideFactoryFactory.provideFactory(navigationViewModelFactoryProvider, defaultDetectWorkflowAction(), masterDeepLinkParser(), Preconditions.checkNotNullFromComponent(marketingComponent.messageCenterStream()));
  }

  /**
   * Collects the inputs for the component; each setter rejects null at once with
   * Preconditions.checkNotNull, so an unset value can only come from never calling that setter.
   */
  public static final class Builder {
    private RideCreationDeepLinkParser.Provider rideCreationDeepLinkParserProvider;

    private RideCreationAppLinkParser.Provider rideCreationAppLinkParserProvider;

    private NavigationViewModel.Factory.Provider navigationViewModelFactoryProvider;

    private ProductPickerPrimerModule productPickerPrimerModule;

    private ProductPickerModule productPickerModule;

    private ProductModule productModule;

    private BaseComponent baseComponent;

    private TrackingComponent trackingComponent;

    private OnboardingComponent onboardingComponent;

    private SessionActionsComponent sessionActionsComponent;

    private EnvironmentComponent environmentComponent;

    private MarketingComponent marketingComponent;

    private MarketingPrimerComponent marketingPrimerComponent;

    private Builder() {
    }

    /**
     * The three provider overloads are told apart only by parameter type, so a call whose argument
     * type is ambiguous, such as a bare null, will not compile.
     */
    public Builder provider(RideCreationDeepLinkParser.Provider provider) {
      this.rideCreationDeepLinkParserProvider = Preconditions.checkNotNull(provider);
      return this;
    }

    public Builder provider(RideCreationAppLinkParser.Provider provider) {
      this.rideCreationAppLinkParserProvider = Preconditions.checkNotNull(provider);
      return this;
    }

    public Builder provider(NavigationViewModel.Factory.Provider provider) {
      this.navigationViewModelFactoryProvider = Preconditions.checkNotNull(provider);
      return this;
    }

    public Builder productPickerPrimerModule(ProductPickerPrimerModule productPickerPrimerModule) {
      this.productPickerPrimerModule = Preconditions.checkNotNull(productPickerPrimerModule);
      return this;
    }

    public Builder productPickerModule(ProductPickerModule productPickerModule) {
      this.productPickerModule = Preconditions.checkNotNull(productPickerModule);
      return this;
    }

    public Builder productModule(ProductModule productModule) {
      this.productModule = Preconditions.checkNotNull(productModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder trackingComponent(TrackingComponent trackingComponent) {
      this.trackingComponent = Preconditions.checkNotNull(trackingComponent);
      return this;
    }

    public Builder onboardingComponent(OnboardingComponent onboardingComponent) {
      this.onboardingComponent = Preconditions.checkNotNull(onboardingComponent);
      return this;
    }

    public Builder sessionActionsComponent(SessionActionsComponent sessionActionsComponent) {
      this.sessionActionsComponent = Preconditions.checkNotNull(sessionActionsComponent);
      return this;
    }

    public Builder environmentComponent(EnvironmentComponent environmentComponent) {
      this.environmentComponent = Preconditions.checkNotNull(environmentComponent);
      return this;
    }

    public Builder marketingComponent(MarketingComponent marketingComponent) {
      this.marketingComponent = Preconditions.checkNotNull(marketingComponent);
      return this;
    }

    public Builder marketingPrimerComponent(
        MarketingPrimerComponent marketingPrimerComponent) {
      this.marketingPrimerComponent = Preconditions.checkNotNull(marketingPrimerComponent);
      return this;
    }

    public NavigationComponent build() {
      // Defaults are written back into the builder fields, so a second build() on the same builder
      // reuses the module and provider objects created by the first.
      if (rideCreationDeepLinkParserProvider == null) {
        this.rideCreationDeepLinkParserProvider = new RideCreationDeepLinkParser.Provider();
      }
      if (rideCreationAppLinkParserProvider == null) {
        this.rideCreationAppLinkParserProvider = new RideCreationAppLinkParser.Provider();
      }
      if (navigationViewModelFactoryProvider == null) {
        this.navigationViewModelFactoryProvider = new NavigationViewModel.Factory.Provider();
      }
      if (productPickerPrimerModule == null) {
        this.productPickerPrimerModule = new ProductPickerPrimerModule();
      }
      if (productPickerModule == null) {
        this.productPickerModule = new ProductPickerModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      // Required components have no default; checkBuilderRequirement throws an
      // IllegalStateException, and since the checks run in this order, only the first missing
      // component is reported when several are absent.
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(trackingComponent, TrackingComponent.class);
      Preconditions.checkBuilderRequirement(onboardingComponent, OnboardingComponent.class);
      Preconditions.checkBuilderRequirement(sessionActionsComponent, SessionActionsComponent.class);
      Preconditions.checkBuilderRequirement(environmentComponent, EnvironmentComponent.class);
      Preconditions.checkBuilderRequirement(marketingComponent, MarketingComponent.class);
      Preconditions.checkBuilderRequirement(marketingPrimerComponent, MarketingPrimerComponent.class);
      return new DaggerNavigationComponent(rideCreationDeepLinkParserProvider, rideCreationAppLinkParserProvider, navigationViewModelFactoryProvider, productPickerPrimerModule, productPickerModule, productModule, baseComponent, trackingComponent, onboardingComponent, sessionActionsComponent, environmentComponent, marketingComponent, marketingPrimerComponent);
    }
  }
}
