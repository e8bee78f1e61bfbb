/*
 * Dagger factory that builds BookedRidesProviderImpl from an IokiService provider. The provider is
 * stored by the constructor or create() and resolved only inside get(), which then calls
 * newInstance. Callers already holding an IokiService can call newInstance directly.
 */
package com.dormeria.ui.screens.bookings.list;

import com.dormeria.api.service.IokiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookedRidesProviderImpl_Factory implements Factory<BookedRidesProviderImpl> {
  private final Provider<IokiService> iokiServiceProvider;

  public BookedRidesProviderImpl_Factory(Provider<IokiService> iokiServiceProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public BookedRidesProviderImpl get() {
    // A new BookedRidesProviderImpl on every call.
    return newInstance(iokiServiceProvider.get());
  }

  public static BookedRidesProviderImpl_Factory create(
      Provider<IokiService> iokiServiceProvider) {
    return new BookedRidesProviderImpl_Factory(iokiServiceProvider);
  }

  public static BookedRidesProviderImpl newInstance(IokiService iokiService) {
    return new BookedRidesProviderImpl(iokiService);
  }
}
