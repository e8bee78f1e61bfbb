/*
 * Assembles the OkHttpClient for injection from four inputs that the module needs: the client
 * header, a Locale, the set of interceptors and an Android Context. The factory holds only
 * providers, so nothing is resolved when it is constructed. Each get call resolves all four
 * providers in the order of the module's parameter list and passes them to provideOkHttpClient.
 * This class keeps no result, so every get builds a client from whatever the providers return at
 * that moment.
 */
package com.dormeria.api.retrofit;

import android.content.Context;

import com.dormeria.api.service.NetClientHeader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttpModule module;

  private final Provider<NetClientHeader> clientHeaderProvider;

  private final Provider<Locale> localeProvider;

  /**
   * The whole interceptor set arrives as one value and is passed to the module unchanged, so any
   * ordering or filtering of interceptors is up to the module.
   */
  private final Provider<Set<Interceptor>> interceptorsProvider;

  private final Provider<Context> contextProvider;

  public OkHttpModule_ProvideOkHttpClientFactory(
      OkHttpModule module,
      Provider<NetClientHeader> clientHeaderProvider,
      Provider<Locale> localeProvider,
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.clientHeaderProvider = clientHeaderProvider;
    this.localeProvider = localeProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(
        module,
        clientHeaderProvider.get(),
        localeProvider.get(),
        interceptorsProvider.get(),
        contextProvider.get());
  }

  public static OkHttpModule_ProvideOkHttpClientFactory create(
      OkHttpModule module,
      Provider<NetClientHeader> clientHeaderProvider,
      Provider<Locale> localeProvider,
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Context> contextProvider) {
    return new OkHttpModule_ProvideOkHttpClientFactory(
        module, clientHeaderProvider, localeProvider, interceptorsProvider, contextProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      OkHttpModule instance,
      NetClientHeader clientHeader,
      Locale locale,
      Set<Interceptor> interceptors,
      Context context) {
    // A null client from the module makes checkNotNullFromProvides throw here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideOkHttpClient(clientHeader, locale, interceptors, context));
  }
}
