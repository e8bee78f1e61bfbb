/*
 * Builds DefaultSearchViewModel from six dependencies held as Providers: the composite knot, the
 * set of prime registrars, the error message queue and the search, select and favorites delegates.
 * get() resolves all six and hands them to newInstance, which calls the constructor in the same
 * parameter order. DaggerSearchViewModelComponent wraps this factory in DoubleCheck, so there
 * these resolutions happen once per component.
 */
package com.dormeria.feature.ride.creation.search;

import com.dormeria.feature.ride.creation.search.delegates.FavoritesDelegate;
import com.dormeria.feature.ride.creation.search.delegates.SearchDelegate;
import com.dormeria.feature.ride.creation.search.delegates.SelectDelegate;
import com.dormeria.lib.event.EventQueue;
import com.dormeria.lib.knot.PrimeRegistrar;
import com.dormeria.textref.TextRef;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import java.util.Set;

import javax.inject.Provider;

public final class DefaultSearchViewModel_Factory implements Factory<DefaultSearchViewModel> {
  private final Provider<CompositeKnot<Searching>> knotProvider;

  private final Provider<Set<PrimeRegistrar<Searching>>> primeRegistrarsProvider;

  private final Provider<EventQueue<TextRef>> errorMessagesProvider;

  private final Provider<SearchDelegate> searchDelegateProvider;

  private final Provider<SelectDelegate> selectDelegateProvider;

  private final Provider<FavoritesDelegate> favoritesDelegateProvider;

  public DefaultSearchViewModel_Factory(Provider<CompositeKnot<Searching>> knotProvider,
      Provider<Set<PrimeRegistrar<Searching>>> primeRegistrarsProvider,
      Provider<EventQueue<TextRef>> errorMessagesProvider,
      Provider<SearchDelegate> searchDelegateProvider,
      Provider<SelectDelegate> selectDelegateProvider,
      Provider<FavoritesDelegate> favoritesDelegateProvider) {
    this.knotProvider = knotProvider;
    this.primeRegistrarsProvider = primeRegistrarsProvider;
    this.errorMessagesProvider = errorMessagesProvider;
    this.searchDelegateProvider = searchDelegateProvider;
    this.selectDelegateProvider = selectDelegateProvider;
    this.favoritesDelegateProvider = favoritesDelegateProvider;
  }

  /**
   * Resolves the providers left to right in constructor order; an exception from any provider
   * aborts construction before the view model exists.
   */
  @Override
  public DefaultSearchViewModel get() {
    return newInstance(knotProvider.get(), primeRegistrarsProvider.get(), errorMessagesProvider.get(), searchDelegateProvider.get(), selectDelegateProvider.get(), favoritesDelegateProvider.get());
  }

  /**
   * Only stores the six providers without calling them; resolution is deferred until get().
   */
  public static DefaultSearchViewModel_Factory create(
      Provider<CompositeKnot<Searching>> knotProvider,
      Provider<Set<PrimeRegistrar<Searching>>> primeRegistrarsProvider,
      Provider<EventQueue<TextRef>> errorMessagesProvider,
      Provider<SearchDelegate> searchDelegateProvider,
      Provider<SelectDelegate> selectDelegateProvider,
      Provider<FavoritesDelegate> favoritesDelegateProvider) {
    return new DefaultSearchViewModel_Factory(knotProvider, primeRegistrarsProvider, errorMessagesProvider, searchDelegateProvider, selectDelegateProvider, favoritesDelegateProvider);
  }

  /**
   * Direct construction path for callers that already hold the values; argument order must match
   * the DefaultSearchViewModel constructor, and the delegates are taken as SearchDelegate,
   * SelectDelegate and FavoritesDelegate, which is why the component casts its concretely typed
   * providers.
   */
  public static DefaultSearchViewModel newInstance(CompositeKnot<Searching> knot,
      Set<PrimeRegistrar<Searching>> primeRegistrars, EventQueue<TextRef> errorMessages,
      SearchDelegate searchDelegate, SelectDelegate selectDelegate,
      FavoritesDelegate favoritesDelegate) {
    return new DefaultSearchViewModel(knot, primeRegistrars, errorMessages, searchDelegate, selectDelegate, favoritesDelegate);
  }
}
