/*
 * Obtains the SharedPreferences used for user auth data by passing an Android Context to
 * AuthorizationModule.provideUserAuthSharedPreferences. This class supplies only the Context, and
 * the module method decides everything else about which preferences are returned.
 */
package com.dormeria.plugins.authorization;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorizationModule_ProvideUserAuthSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AuthorizationModule module;

  private final Provider<Context> contextProvider;

  public AuthorizationModule_ProvideUserAuthSharedPreferencesFactory(AuthorizationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Reads the Context on every get and passes it straight through.
    return provideUserAuthSharedPreferences(module, contextProvider.get());
  }

  public static AuthorizationModule_ProvideUserAuthSharedPreferencesFactory create(
      AuthorizationModule module, Provider<Context> contextProvider) {
    return new AuthorizationModule_ProvideUserAuthSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideUserAuthSharedPreferences(AuthorizationModule instance,
      Context context) {
    // A null from the module becomes a NullPointerException instead of a null SharedPreferences.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAuthSharedPreferences(context));
  }
}
