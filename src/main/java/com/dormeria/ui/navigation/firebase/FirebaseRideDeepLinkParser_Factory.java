/*
 * Creates FirebaseRideDeepLinkParser objects, which take no dependencies, through a Dagger
 * Factory.
 */
package com.dormeria.ui.navigation.firebase;

import dagger.internal.Factory;

public final class FirebaseRideDeepLinkParser_Factory implements Factory<FirebaseRideDeepLinkParser> {
  @Override
  public FirebaseRideDeepLinkParser get() {
    return newInstance();
  }

  public static FirebaseRideDeepLinkParser_Factory create() {
    // The shared factory lives in a holder class that is initialised only on first access, but
    // each get still returns a new parser rather than a cached one.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseRideDeepLinkParser newInstance() {
    return new FirebaseRideDeepLinkParser();
  }

  private static final class InstanceHolder {
    private static final FirebaseRideDeepLinkParser_Factory INSTANCE = new FirebaseRideDeepLinkParser_Factory();
  }
}
