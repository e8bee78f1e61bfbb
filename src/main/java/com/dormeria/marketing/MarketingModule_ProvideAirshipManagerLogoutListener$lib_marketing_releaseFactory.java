/*
 * Supplies a MarketingManagerLogoutListener from the stored MarketingModule with no further
 * inputs. The MarketingManager factory takes this type as its last argument, so it can be resolved
 * without first building any other marketing object.
 */
package com.dormeria.marketing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarketingModule_ProvideAirshipManagerLogoutListener$lib_marketing_releaseFactory implements Factory<MarketingManagerLogoutListener> {
  private final MarketingModule module;

  public MarketingModule_ProvideAirshipManagerLogoutListener$lib_marketing_releaseFactory(
      MarketingModule module) {
    this.module = module;
  }

  @Override
  public MarketingManagerLogoutListener get() {
    return provideAirshipManagerLogoutListener$lib_marketing_release(module);
  }

  public static MarketingModule_ProvideAirshipManagerLogoutListener$lib_marketing_releaseFactory create(
      MarketingModule module) {
    return new MarketingModule_ProvideAirshipManagerLogoutListener$lib_marketing_releaseFactory(module);
  }

  public static MarketingManagerLogoutListener provideAirshipManagerLogoutListener$lib_marketing_release(
      MarketingModule instance) {
    // The listener's lifetime is whatever the module method returns; this method adds only the
    // check that throws NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.provideAirshipManagerLogoutListener$lib_marketing_release());
  }
}
