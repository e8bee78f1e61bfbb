/*
 * Creates a DefaultServiceAreaCreator by constructor injection, pulling a Moshi instance from its
 * provider each time get() is called.
 */
package com.dormeria.plugins.servicearea;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultServiceAreaCreator_Factory implements Factory<DefaultServiceAreaCreator> {
  private final Provider<Moshi> moshiProvider;

  public DefaultServiceAreaCreator_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DefaultServiceAreaCreator get() {
    return newInstance(moshiProvider.get());
  }

  public static DefaultServiceAreaCreator_Factory create(Provider<Moshi> moshiProvider) {
    return new DefaultServiceAreaCreator_Factory(moshiProvider);
  }

  /**
   * No null check is needed here, since a constructor call cannot yield null.
   */
  public static DefaultServiceAreaCreator newInstance(Moshi moshi) {
    return new DefaultServiceAreaCreator(moshi);
  }
}
