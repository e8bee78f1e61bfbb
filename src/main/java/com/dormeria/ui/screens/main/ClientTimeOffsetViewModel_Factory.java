/*
 * Supplies ClientTimeOffsetViewModel to Dagger. create stores a TimeOffsetProvider provider, and
 * each get() fetches one offset source from it and passes it through newInstance to the
 * constructor.
 */
package com.dormeria.ui.screens.main;

import com.dormeria.utils.datetime.TimeOffsetProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientTimeOffsetViewModel_Factory implements Factory<ClientTimeOffsetViewModel> {
  private final Provider<TimeOffsetProvider> timeOffsetProvider;

  public ClientTimeOffsetViewModel_Factory(Provider<TimeOffsetProvider> timeOffsetProvider) {
    this.timeOffsetProvider = timeOffsetProvider;
  }

  @Override
  public ClientTimeOffsetViewModel get() {
    return newInstance(timeOffsetProvider.get());
  }

  public static ClientTimeOffsetViewModel_Factory create(
      Provider<TimeOffsetProvider> timeOffsetProvider) {
    return new ClientTimeOffsetViewModel_Factory(timeOffsetProvider);
  }

  /**
   * Direct construction path for callers that already hold a TimeOffsetProvider, bypassing the
   * Provider wrapper.
   */
  public static ClientTimeOffsetViewModel newInstance(TimeOffsetProvider timeOffsetProvider) {
    return new ClientTimeOffsetViewModel(timeOffsetProvider);
  }
}
