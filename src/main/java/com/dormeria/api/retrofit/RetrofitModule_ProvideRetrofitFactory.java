/*
 * Produces the Retrofit instance from an OkHttpClient, a base URL string and a
 * MoshiConverterFactory, leaving the assembly to the module's provideRetrofit. The Retrofit it
 * returns is the type that the IokiApi and ApiErrorsParser factories in this package take from
 * their retrofitProvider. Its client and converter inputs are the types that the OkHttp and Moshi
 * factories here build. Each get resolves all three providers afresh and keeps nothing.
 */
package com.dormeria.api.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The base URL comes in as a bare String provider, so the String binding that is used is decided
   * where this factory is created, not here.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  public RetrofitModule_ProvideRetrofitFactory(
      RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(
        module,
        okHttpClientProvider.get(),
        baseUrlProvider.get(),
        moshiConverterFactoryProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitFactory create(
      RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> baseUrlProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(
        module, okHttpClientProvider, baseUrlProvider, moshiConverterFactoryProvider);
  }

  public static Retrofit provideRetrofit(
      RetrofitModule instance,
      OkHttpClient okHttpClient,
      String baseUrl,
      MoshiConverterFactory moshiConverterFactory) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideRetrofit(okHttpClient, baseUrl, moshiConverterFactory));
  }
}
