/*
 * Produces DefaultSearcher objects, which need no dependencies; create() returns one shared
 * factory held in a lazily loaded holder class, while get() and newInstance() build a new searcher
 * on each call.
 */
package com.dormeria.feature.ride.creation.search;

import dagger.internal.Factory;

public final class DefaultSearcher_Factory implements Factory<DefaultSearcher> {
  @Override
  public DefaultSearcher get() {
    return newInstance();
  }

  public static DefaultSearcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultSearcher newInstance() {
    return new DefaultSearcher();
  }

  private static final class InstanceHolder {
    private static final DefaultSearcher_Factory INSTANCE = new DefaultSearcher_Factory();
  }
}
