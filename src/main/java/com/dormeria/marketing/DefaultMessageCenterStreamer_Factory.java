/*
 * Supplies DefaultMessageCenterStreamer objects, which take no dependencies. create() always
 * returns the same factory object, while get() and newInstance() construct a new streamer on every
 * call.
 */
package com.dormeria.marketing;

import dagger.internal.Factory;

public final class DefaultMessageCenterStreamer_Factory implements Factory<DefaultMessageCenterStreamer> {
  @Override
  public DefaultMessageCenterStreamer get() {
    return newInstance();
  }

  public static DefaultMessageCenterStreamer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultMessageCenterStreamer newInstance() {
    return new DefaultMessageCenterStreamer();
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so INSTANCE is built lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final DefaultMessageCenterStreamer_Factory INSTANCE = new DefaultMessageCenterStreamer_Factory();
  }
}
