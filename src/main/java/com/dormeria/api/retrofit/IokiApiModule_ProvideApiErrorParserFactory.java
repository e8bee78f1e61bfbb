/*
 * Builds an ApiErrorsParser on request by taking a Retrofit instance from its provider and passing
 * it to the module's provideApiErrorParser method. No result is kept, so each get call asks the
 * provider again and calls the module again.
 */
package com.dormeria.api.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class IokiApiModule_ProvideApiErrorParserFactory implements Factory<ApiErrorsParser> {
  private final IokiApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public IokiApiModule_ProvideApiErrorParserFactory(
      IokiApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiErrorsParser get() {
    return provideApiErrorParser(module, retrofitProvider.get());
  }

  public static IokiApiModule_ProvideApiErrorParserFactory create(
      IokiApiModule module, Provider<Retrofit> retrofitProvider) {
    return new IokiApiModule_ProvideApiErrorParserFactory(module, retrofitProvider);
  }

  public static ApiErrorsParser provideApiErrorParser(IokiApiModule instance, Retrofit retrofit) {
    // If the module method returns null, checkNotNullFromProvides throws here rather than passing
    // null on to whatever injects the parser.
    return Preconditions.checkNotNullFromProvides(instance.provideApiErrorParser(retrofit));
  }
}
