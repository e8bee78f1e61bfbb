/*
 * Wires the search screen's object graph and hands out its SearchViewModel. The Builder collects a
 * KnotModule, a BaseComponent and a PlacesComponent, all required, plus an optional
 * FavoritesRepositoryModule; the constructor then runs initialize once, which links factories into
 * providers in dependency order. Outside services (places, bootstrap repository, scheduler, shared
 * preferences) are reached through small adapter classes that call the parent components on every
 * get(). The knot, the error queue, the delegates and the view model are wrapped in DoubleCheck,
 * so one component instance yields one of each, shared between the prime-registrar set and the
 * view model.
 */
package com.dormeria.feature.ride.creation.search;

import android.content.SharedPreferences;

import com.dormeria.BaseComponent;
import com.dormeria.feature.ride.creation.search.actions.DefaultGetStationsAction;
import com.dormeria.feature.ride.creation.search.actions.DefaultGetStationsAction_Factory;
import com.dormeria.feature.ride.creation.search.actions.DefaultResolvePlaceAction;
import com.dormeria.feature.ride.creation.search.actions.DefaultResolvePlaceAction_Factory;
import com.dormeria.feature.ride.creation.search.actions.DefaultSearchPlacesAction;
import com.dormeria.feature.ride.creation.search.actions.DefaultSearchPlacesAction_Factory;
import com.dormeria.feature.ride.creation.search.delegates.DefaultFavoritesDelegate;
import com.dormeria.feature.ride.creation.search.delegates.DefaultFavoritesDelegate_Factory;
import com.dormeria.feature.ride.creation.search.delegates.DefaultSearchDelegate;
import com.dormeria.feature.ride.creation.search.delegates.DefaultSearchDelegate_Factory;
import com.dormeria.feature.ride.creation.search.delegates.DefaultSelectDelegate;
import com.dormeria.feature.ride.creation.search.delegates.DefaultSelectDelegate_Factory;
import com.dormeria.feature.ride.creation.search.delegates.DefaultStationsDelegate;
import com.dormeria.feature.ride.creation.search.delegates.DefaultStationsDelegate_Factory;
import com.dormeria.lib.event.EventQueue;
import com.dormeria.lib.knot.PrimeRegistrar;
import com.dormeria.lib.places.Places;
import com.dormeria.lib.places.dagger.PlacesComponent;
import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.textref.TextRef;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import de.halfbit.knot.CompositeKnot;

import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Provider;

public final class DaggerSearchViewModelComponent implements SearchViewModelComponent {
  private final DaggerSearchViewModelComponent searchViewModelComponent = this;

  /**
   * Memoized with DoubleCheck, so one CompositeKnot is shared by all delegates and the view model
   * of this component.
   */
  private Provider<CompositeKnot<Searching>> provideKnotProvider;

  private Provider<Places> placesProvider;

  private Provider<BootstrapRepository> bootstrapRepositoryProvider;

  /**
   * Unscoped: each get() asks KnotModule for the product id again.
   */
  private Provider<String> provideProductIdProvider;

  private Provider<DefaultSearchPlacesAction> defaultSearchPlacesActionProvider;

  private Provider<Scheduler> computationSchedulerProvider;

  private Provider<DefaultSearchDelegate> defaultSearchDelegateProvider;

  private Provider<DefaultResolvePlaceAction> defaultResolvePlaceActionProvider;

  private Provider<EventQueue<TextRef>> provideErrorEventsProvider;

  private Provider<DefaultSelectDelegate> defaultSelectDelegateProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<FavoritesRepository> bindProvider;

  private Provider<DefaultFavoritesDelegate> defaultFavoritesDelegateProvider;

  private Provider<DefaultGetStationsAction> defaultGetStationsActionProvider;

  private Provider<DefaultStationsDelegate> defaultStationsDelegateProvider;

  /**
   * Builds a new Set on every get(), but its four members come from DoubleCheck providers, so the
   * set holds the same delegate objects the view model receives individually.
   */
  private Provider<Set<PrimeRegistrar<Searching>>> setOfPrimeRegistrarOfSearchingProvider;

  private Provider<DefaultSearchViewModel> defaultSearchViewModelProvider;

  /**
   * Private so instances come only from Builder.build(), which has already validated or defaulted
   * every argument.
   */
  private DaggerSearchViewModelComponent(KnotModule knotModuleParam,
      FavoritesRepositoryModule favoritesRepositoryModuleParam, BaseComponent baseComponentParam,
      PlacesComponent placesComponentParam) {

    initialize(knotModuleParam, favoritesRepositoryModuleParam, baseComponentParam, placesComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call captures the provider fields it is given at that
   * moment, so a provider must be assigned before any line that passes it on; moving a line
   * earlier would capture null and fail on the first get(). The raw Provider casts let a provider
   * typed to a concrete class, such as Provider<DefaultSearchDelegate>, be passed where a factory
   * parameter declares another type argument, such as Provider<SearchDelegate> in
   * DefaultSearchViewModel_Factory.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final KnotModule knotModuleParam,
      final FavoritesRepositoryModule favoritesRepositoryModuleParam,
      final BaseComponent baseComponentParam, final PlacesComponent placesComponentParam) {
    this.provideKnotProvider = DoubleCheck.provider(KnotModule_ProvideKnotFactory.create(knotModuleParam));
    this.placesProvider = new com_dormeria_lib_places_dagger_PlacesComponent_places(placesComponentParam);
    this.bootstrapRepositoryProvider = new com_dormeria_BaseComponent_bootstrapRepository(baseComponentParam);
    this.provideProductIdProvider = KnotModule_ProvideProductIdFactory.create(knotModuleParam);
    // SingleCheck caches the action after first creation without locking, so concurrent first
    // access may build it more than once, but later calls return the cached instance.
    this.defaultSearchPlacesActionProvider = SingleCheck.provider(DefaultSearchPlacesAction_Factory.create(placesProvider, bootstrapRepositoryProvider, provideProductIdProvider));
    this.computationSchedulerProvider = new com_dormeria_BaseComponent_computationScheduler(baseComponentParam);
    // DoubleCheck memoizes with locking, so at most one search delegate exists per component.
    this.defaultSearchDelegateProvider = DoubleCheck.provider(DefaultSearchDelegate_Factory.create(provideKnotProvider, (Provider) defaultSearchPlacesActionProvider, computationSchedulerProvider));
    this.defaultResolvePlaceActionProvider = SingleCheck.provider(DefaultResolvePlaceAction_Factory.create(placesProvider));
    this.provideErrorEventsProvider = DoubleCheck.provider(KnotModule_ProvideErrorEventsFactory.create(knotModuleParam));
    this.defaultSelectDelegateProvider = DoubleCheck.provider(DefaultSelectDelegate_Factory.create(provideKnotProvider, (Provider) defaultResolvePlaceActionProvider, provideErrorEventsProvider));
    this.sharedPreferencesProvider = new com_dormeria_BaseComponent_sharedPreferences(baseComponentParam);
    this.bindProvider = DoubleCheck.provider(FavoritesRepositoryModule_BindFactory.create(favoritesRepositoryModuleParam, sharedPreferencesProvider));
    this.defaultFavoritesDelegateProvider = DoubleCheck.provider(DefaultFavoritesDelegate_Factory.create(bindProvider));
    this.defaultGetStationsActionProvider = SingleCheck.provider(DefaultGetStationsAction_Factory.create(bootstrapRepositoryProvider, provideProductIdProvider));
    this.defaultStationsDelegateProvider = DoubleCheck.provider(DefaultStationsDelegate_Factory.create((Provider) defaultGetStationsActionProvider));
    // Sized for four individual providers and no collection providers, matching the four
    // addProvider calls.
    this.setOfPrimeRegistrarOfSearchingProvider = SetFactory.<PrimeRegistrar<Searching>>builder(4, 0).addProvider(defaultSearchDelegateProvider).addProvider(defaultSelectDelegateProvider).addProvider(defaultFavoritesDelegateProvider).addProvider(defaultStationsDelegateProvider).build();
    // The view model gets the knot, the registrar set, the error queue and three delegates; the
    // same DoubleCheck providers feed both the set and these direct arguments.
    this.defaultSearchViewModelProvider = DoubleCheck.provider(DefaultSearchViewModel_Factory.create(provideKnotProvider, setOfPrimeRegistrarOfSearchingProvider, provideErrorEventsProvider, (Provider) defaultSearchDelegateProvider, (Provider) defaultSelectDelegateProvider, (Provider) defaultFavoritesDelegateProvider));
  }

  @Override
  public SearchViewModel viewModel() {
    // Returns the same DefaultSearchViewModel on every call for this component, since its provider
    // is DoubleCheck-wrapped; a new component built from Builder gets its own.
    return defaultSearchViewModelProvider.get();
  }

  /**
   * Collects the modules and parent components; each setter rejects null immediately with
   * NullPointerException via checkNotNull.
   */
  public static final class Builder {
    private KnotModule knotModule;

    private FavoritesRepositoryModule favoritesRepositoryModule;

    private BaseComponent baseComponent;

    private PlacesComponent placesComponent;

    private Builder() {
    }

    public Builder knotModule(KnotModule knotModule) {
      this.knotModule = Preconditions.checkNotNull(knotModule);
      return this;
    }

    public Builder favoritesRepositoryModule(
        FavoritesRepositoryModule favoritesRepositoryModule) {
      this.favoritesRepositoryModule = Preconditions.checkNotNull(favoritesRepositoryModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder placesComponent(PlacesComponent placesComponent) {
      this.placesComponent = Preconditions.checkNotNull(placesComponent);
      return this;
    }

    /**
     * knotModule, baseComponent and placesComponent are mandatory, and checkBuilderRequirement
     * throws IllegalStateException naming the missing class; only favoritesRepositoryModule falls
     * back to a fresh default instance when unset.
     */
    public SearchViewModelComponent build() {
      Preconditions.checkBuilderRequirement(knotModule, KnotModule.class);
      if (favoritesRepositoryModule == null) {
        this.favoritesRepositoryModule = new FavoritesRepositoryModule();
      }
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(placesComponent, PlacesComponent.class);
      return new DaggerSearchViewModelComponent(knotModule, favoritesRepositoryModule, baseComponent, placesComponent);
    }
  }

  /**
   * Adapts BaseComponent.bootstrapRepository() to a Provider; each get() calls the parent
   * component again and turns a null result into NullPointerException.
   */
  private static final class com_dormeria_BaseComponent_bootstrapRepository implements Provider<BootstrapRepository> {
    private final BaseComponent baseComponent;

    com_dormeria_BaseComponent_bootstrapRepository(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public BootstrapRepository get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository());
    }
  }

  /**
   * Same adaptation for the computation Scheduler passed to DefaultSearchDelegate.
   */
  private static final class com_dormeria_BaseComponent_computationScheduler implements Provider<Scheduler> {
    private final BaseComponent baseComponent;

    com_dormeria_BaseComponent_computationScheduler(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.computationScheduler());
    }
  }

  /**
   * Same adaptation for SharedPreferences, which feeds the favorites repository binding.
   */
  private static final class com_dormeria_BaseComponent_sharedPreferences implements Provider<SharedPreferences> {
    private final BaseComponent baseComponent;

    com_dormeria_BaseComponent_sharedPreferences(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.sharedPreferences());
    }
  }

  /**
   * Same adaptation for Places from PlacesComponent, used by both the search-places and
   * resolve-place actions.
   */
  private static final class com_dormeria_lib_places_dagger_PlacesComponent_places implements Provider<Places> {
    private final PlacesComponent placesComponent;

    com_dormeria_lib_places_dagger_PlacesComponent_places(PlacesComponent placesComponent) {
      this.placesComponent = placesComponent;
    }

    @Override
    public Places get() {
      return Preconditions.checkNotNullFromComponent(placesComponent.places());
    }
  }
}
