/*
 * Hands out new AppVersionOutdatedProviderImpl objects; the factory needs no dependencies, so
 * create always returns one shared factory instance.
 */
package com.dormeria.plugins.appversionoutdated;

import dagger.internal.Factory;

public final class AppVersionOutdatedProviderImpl_Factory implements Factory<AppVersionOutdatedProviderImpl> {
  @Override
  public AppVersionOutdatedProviderImpl get() {
    return newInstance();
  }

  public static AppVersionOutdatedProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppVersionOutdatedProviderImpl newInstance() {
    return new AppVersionOutdatedProviderImpl();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, on the first create call, with no explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final AppVersionOutdatedProviderImpl_Factory INSTANCE = new AppVersionOutdatedProviderImpl_Factory();
  }
}
