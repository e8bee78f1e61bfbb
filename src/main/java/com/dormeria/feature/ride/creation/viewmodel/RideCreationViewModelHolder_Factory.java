/*
 * Assembles RideCreationViewModelHolder from a CompositeKnot over the ride-creation State, an
 * RxJava CompositeDisposable, a set of PrimeRegistrar objects for that State, and the
 * bottom-sheet, main, map and buttons view models whose factories sit alongside this one. get
 * resolves all seven providers in constructor order and hands them to newInstance, so asking for
 * the holder also asks for each of the four view models and, through their providers, their
 * delegates. The factory stores only providers and never caches the holder.
 */
package com.dormeria.feature.ride.creation.viewmodel;

import com.dormeria.feature.ride.creation.domain.State;
import com.dormeria.lib.knot.PrimeRegistrar;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Set;

import javax.inject.Provider;

public final class RideCreationViewModelHolder_Factory implements Factory<RideCreationViewModelHolder> {
  private final Provider<CompositeKnot<State>> knotProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  /**
   * Supplies the whole set in one call; an empty set is passed on as is, since the factory neither
   * inspects nor filters it.
   */
  private final Provider<Set<PrimeRegistrar<State>>> primeRegistrarsProvider;

  private final Provider<BottomSheetViewModel> bottomSheetViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<MapViewModel> mapViewModelProvider;

  private final Provider<ButtonsViewModel> buttonsViewModelProvider;

  public RideCreationViewModelHolder_Factory(Provider<CompositeKnot<State>> knotProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<Set<PrimeRegistrar<State>>> primeRegistrarsProvider,
      Provider<BottomSheetViewModel> bottomSheetViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider, Provider<MapViewModel> mapViewModelProvider,
      Provider<ButtonsViewModel> buttonsViewModelProvider) {
    this.knotProvider = knotProvider;
    this.disposablesProvider = disposablesProvider;
    this.primeRegistrarsProvider = primeRegistrarsProvider;
    this.bottomSheetViewModelProvider = bottomSheetViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.mapViewModelProvider = mapViewModelProvider;
    this.buttonsViewModelProvider = buttonsViewModelProvider;
  }

  @Override
  public RideCreationViewModelHolder get() {
    // Resolution order follows the constructor: knot, disposables and registrars first, then the
    // four view models; a throwing provider stops the rest and no holder is built.
    return newInstance(knotProvider.get(), disposablesProvider.get(), primeRegistrarsProvider.get(), bottomSheetViewModelProvider.get(), mainViewModelProvider.get(), mapViewModelProvider.get(), buttonsViewModelProvider.get());
  }

  public static RideCreationViewModelHolder_Factory create(
      Provider<CompositeKnot<State>> knotProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<Set<PrimeRegistrar<State>>> primeRegistrarsProvider,
      Provider<BottomSheetViewModel> bottomSheetViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider, Provider<MapViewModel> mapViewModelProvider,
      Provider<ButtonsViewModel> buttonsViewModelProvider) {
    return new RideCreationViewModelHolder_Factory(knotProvider, disposablesProvider, primeRegistrarsProvider, bottomSheetViewModelProvider, mainViewModelProvider, mapViewModelProvider, buttonsViewModelProvider);
  }

  /**
   * Builds the holder from values already in hand, with no providers involved and no checks on the
   * arguments.
   */
  public static RideCreationViewModelHolder newInstance(CompositeKnot<State> knot,
      CompositeDisposable disposables, Set<PrimeRegistrar<State>> primeRegistrars,
      BottomSheetViewModel bottomSheetViewModel, MainViewModel mainViewModel,
      MapViewModel mapViewModel, ButtonsViewModel buttonsViewModel) {
    return new RideCreationViewModelHolder(knot, disposables, primeRegistrars, bottomSheetViewModel, mainViewModel, mapViewModel, buttonsViewModel);
  }
}
