/*
 * Supplies the Api used by incident code by delegating get() to the module's no-argument provide
 * method. The result is null-checked. The factory holds only the module, so each call goes
 * straight back to it.
 */
package com.dormeria.lib.incidents.dagger;

import com.dormeria.lib.incidents.data.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IncidentModule_ProvideStatusPageApi$lib_incidents_releaseFactory implements Factory<Api> {
  private final IncidentModule module;

  public IncidentModule_ProvideStatusPageApi$lib_incidents_releaseFactory(IncidentModule module) {
    this.module = module;
  }

  @Override
  public Api get() {
    return provideStatusPageApi$lib_incidents_release(module);
  }

  public static IncidentModule_ProvideStatusPageApi$lib_incidents_releaseFactory create(
      IncidentModule module) {
    return new IncidentModule_ProvideStatusPageApi$lib_incidents_releaseFactory(module);
  }

  public static Api provideStatusPageApi$lib_incidents_release(IncidentModule instance) {
    // A null from the module fails here with an exception rather than surfacing later where the
    // Api is used.
    return Preconditions.checkNotNullFromProvides(instance.provideStatusPageApi$lib_incidents_release());
  }
}
