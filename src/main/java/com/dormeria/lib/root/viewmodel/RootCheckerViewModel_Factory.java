/*
 * Supplies RootCheckerViewModel objects: get() asks the stored Provider for a RootChecker and
 * passes it to newInstance, which calls the view model's constructor. create only wraps a given
 * provider in a new factory.
 */
package com.dormeria.lib.root.viewmodel;

import com.dormeria.lib.root.RootChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RootCheckerViewModel_Factory implements Factory<RootCheckerViewModel> {
  private final Provider<RootChecker> rootCheckerProvider;

  public RootCheckerViewModel_Factory(Provider<RootChecker> rootCheckerProvider) {
    this.rootCheckerProvider = rootCheckerProvider;
  }

  @Override
  public RootCheckerViewModel get() {
    // The RootChecker is fetched per call, so whether view models share one is up to the provider.
    return newInstance(rootCheckerProvider.get());
  }

  public static RootCheckerViewModel_Factory create(Provider<RootChecker> rootCheckerProvider) {
    return new RootCheckerViewModel_Factory(rootCheckerProvider);
  }

  public static RootCheckerViewModel newInstance(RootChecker rootChecker) {
    return new RootCheckerViewModel(rootChecker);
  }
}
