/*
 * Supplies IncidentProvider instances for injection: get() pulls an Api from the injected provider
 * and passes it to the module's provide method. The module's result is checked for null before it
 * is returned. The static create and provide helpers let a component either keep this factory or
 * call the module directly.
 */
package com.dormeria.lib.incidents.dagger;

import com.dormeria.lib.incidents.IncidentProvider;
import com.dormeria.lib.incidents.data.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IncidentModule_ProvideIncidentProvider$lib_incidents_releaseFactory implements Factory<IncidentProvider> {
  private final IncidentModule module;

  private final Provider<Api> apiProvider;

  public IncidentModule_ProvideIncidentProvider$lib_incidents_releaseFactory(IncidentModule module,
      Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IncidentProvider get() {
    // Each call asks apiProvider for an Api, so how often an Api is created depends on how that
    // provider is scoped.
    return provideIncidentProvider$lib_incidents_release(module, apiProvider.get());
  }

  public static IncidentModule_ProvideIncidentProvider$lib_incidents_releaseFactory create(
      IncidentModule module, Provider<Api> apiProvider) {
    return new IncidentModule_ProvideIncidentProvider$lib_incidents_releaseFactory(module, apiProvider);
  }

  public static IncidentProvider provideIncidentProvider$lib_incidents_release(
      IncidentModule instance, Api api) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null IncidentProvider.
    return Preconditions.checkNotNullFromProvides(instance.provideIncidentProvider$lib_incidents_release(api));
  }
}
