/*
 * Supplies OutdatedVersionViewModel to Dagger. create keeps one provider for the outdated-version
 * source and one for the IokiService. get() takes one object from each, the outdated-version
 * provider first, and newInstance hands both to the constructor in that order. Each get() call
 * builds a new view model.
 */
package com.dormeria.ui.screens.main;

import com.dormeria.api.service.IokiService;
import com.dormeria.plugins.appversionoutdated.AppVersionOutdatedProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutdatedVersionViewModel_Factory implements Factory<OutdatedVersionViewModel> {
  private final Provider<AppVersionOutdatedProvider> appVersionOutdatedProvider;

  private final Provider<IokiService> iokiServiceProvider;

  public OutdatedVersionViewModel_Factory(
      Provider<AppVersionOutdatedProvider> appVersionOutdatedProvider,
      Provider<IokiService> iokiServiceProvider) {
    this.appVersionOutdatedProvider = appVersionOutdatedProvider;
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public OutdatedVersionViewModel get() {
    return newInstance(appVersionOutdatedProvider.get(), iokiServiceProvider.get());
  }

  public static OutdatedVersionViewModel_Factory create(
      Provider<AppVersionOutdatedProvider> appVersionOutdatedProvider,
      Provider<IokiService> iokiServiceProvider) {
    return new OutdatedVersionViewModel_Factory(appVersionOutdatedProvider, iokiServiceProvider);
  }

  /**
   * Lets callers with ready instances construct the view model directly, skipping the providers.
   */
  public static OutdatedVersionViewModel newInstance(
      AppVersionOutdatedProvider appVersionOutdatedProvider, IokiService iokiService) {
    return new OutdatedVersionViewModel(appVersionOutdatedProvider, iokiService);
  }
}
