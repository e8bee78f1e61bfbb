/*
 * Supplies the IokiApi interface for injection. The get method fetches the current Retrofit from
 * its provider and hands it to the module's provideIokiApi. The static provideIokiApi lets a
 * caller that already holds a Retrofit skip the provider entirely.
 */
package com.dormeria.api.retrofit;

import com.dormeria.api.IokiApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class IokiApiModule_ProvideIokiApiFactory implements Factory<IokiApi> {
  private final IokiApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public IokiApiModule_ProvideIokiApiFactory(
      IokiApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IokiApi get() {
    return provideIokiApi(module, retrofitProvider.get());
  }

  public static IokiApiModule_ProvideIokiApiFactory create(
      IokiApiModule module, Provider<Retrofit> retrofitProvider) {
    return new IokiApiModule_ProvideIokiApiFactory(module, retrofitProvider);
  }

  public static IokiApi provideIokiApi(IokiApiModule instance, Retrofit retrofit) {
    // A null from the module fails here through checkNotNullFromProvides, not later where the
    // IokiApi is used.
    return Preconditions.checkNotNullFromProvides(instance.provideIokiApi(retrofit));
  }
}
