/*
 * Supplies TickeosManager values by passing a Context from its Provider to TicketingModule's
 * provider method. get and the static helper share one path, and the helper throws if the module
 * returns null. The factory stores only the module and the context provider.
 */
package com.dormeria.lib.ticketing;

import android.content.Context;

import com.dormeria.lib.ticketing.tickeos.TickeosManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketingModule_ProvidesTickeosManager$lib_ticketing_releaseFactory implements Factory<TickeosManager> {
  private final TicketingModule module;

  private final Provider<Context> contextProvider;

  public TicketingModule_ProvidesTickeosManager$lib_ticketing_releaseFactory(TicketingModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TickeosManager get() {
    // A Context is requested on every call, and no manager is cached here, so reuse across calls
    // is up to the module method.
    return providesTickeosManager$lib_ticketing_release(module, contextProvider.get());
  }

  public static TicketingModule_ProvidesTickeosManager$lib_ticketing_releaseFactory create(
      TicketingModule module, Provider<Context> contextProvider) {
    return new TicketingModule_ProvidesTickeosManager$lib_ticketing_releaseFactory(module, contextProvider);
  }

  public static TickeosManager providesTickeosManager$lib_ticketing_release(
      TicketingModule instance, Context context) {
    // Throws when the module returns null, so callers of get never receive a null manager.
    return Preconditions.checkNotNullFromProvides(instance.providesTickeosManager$lib_ticketing_release(context));
  }
}
