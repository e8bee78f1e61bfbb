/*
 * Produces DefaultRatingViewModel objects from three providers: the criteria lookup, the rating
 * submitter and the screen's RatingArgs. create() stores the providers without resolving them.
 * get() resolves all three on each call and forwards them to newInstance, so a new view model is
 * built every time.
 */
package com.dormeria.ui.screens.ride.rating;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultRatingViewModel_Factory implements Factory<DefaultRatingViewModel> {
  private final Provider<GetRatingCriteriaAction> getRatingCriteriaActionProvider;

  private final Provider<SubmitRatingAction> submitRatingActionProvider;

  private final Provider<RatingArgs> argsProvider;

  public DefaultRatingViewModel_Factory(
      Provider<GetRatingCriteriaAction> getRatingCriteriaActionProvider,
      Provider<SubmitRatingAction> submitRatingActionProvider,
      Provider<RatingArgs> argsProvider) {
    this.getRatingCriteriaActionProvider = getRatingCriteriaActionProvider;
    this.submitRatingActionProvider = submitRatingActionProvider;
    this.argsProvider = argsProvider;
  }

  @Override
  public DefaultRatingViewModel get() {
    // The providers are resolved in constructor order, and an exception from any of them stops
    // construction before the view model exists.
    return newInstance(getRatingCriteriaActionProvider.get(), submitRatingActionProvider.get(), argsProvider.get());
  }

  public static DefaultRatingViewModel_Factory create(
      Provider<GetRatingCriteriaAction> getRatingCriteriaActionProvider,
      Provider<SubmitRatingAction> submitRatingActionProvider,
      Provider<RatingArgs> argsProvider) {
    return new DefaultRatingViewModel_Factory(getRatingCriteriaActionProvider, submitRatingActionProvider, argsProvider);
  }

  /**
   * Takes the interface types, so any GetRatingCriteriaAction or SubmitRatingAction implementation
   * can be passed in together with the arguments.
   */
  public static DefaultRatingViewModel newInstance(
      GetRatingCriteriaAction getRatingCriteriaAction, SubmitRatingAction submitRatingAction,
      RatingArgs args) {
    return new DefaultRatingViewModel(getRatingCriteriaAction, submitRatingAction, args);
  }
}
