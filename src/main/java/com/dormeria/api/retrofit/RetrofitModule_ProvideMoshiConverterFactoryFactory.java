/*
 * Turns a Moshi instance into the MoshiConverterFactory that Retrofit uses for JSON bodies. Each
 * get pulls Moshi from its provider and delegates to the module's provideMoshiConverterFactory.
 * The result type is the one that RetrofitModule_ProvideRetrofitFactory takes from its
 * moshiConverterFactoryProvider.
 */
package com.dormeria.api.retrofit;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

public final class RetrofitModule_ProvideMoshiConverterFactoryFactory
    implements Factory<MoshiConverterFactory> {
  private final RetrofitModule module;

  private final Provider<Moshi> moshiProvider;

  public RetrofitModule_ProvideMoshiConverterFactoryFactory(
      RetrofitModule module, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MoshiConverterFactory get() {
    return provideMoshiConverterFactory(module, moshiProvider.get());
  }

  public static RetrofitModule_ProvideMoshiConverterFactoryFactory create(
      RetrofitModule module, Provider<Moshi> moshiProvider) {
    return new RetrofitModule_ProvideMoshiConverterFactoryFactory(module, moshiProvider);
  }

  public static MoshiConverterFactory provideMoshiConverterFactory(
      RetrofitModule instance, Moshi moshi) {
    // A null converter factory from the module throws here instead of reaching Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideMoshiConverterFactory(moshi));
  }
}
