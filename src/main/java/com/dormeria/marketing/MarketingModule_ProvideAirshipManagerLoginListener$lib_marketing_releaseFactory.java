/*
 * Supplies a MarketingManagerLoginListener straight from the stored MarketingModule with no other
 * inputs. This makes it one of the MarketingManager factory's dependencies that can be resolved
 * without first building anything else.
 */
package com.dormeria.marketing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarketingModule_ProvideAirshipManagerLoginListener$lib_marketing_releaseFactory implements Factory<MarketingManagerLoginListener> {
  private final MarketingModule module;

  public MarketingModule_ProvideAirshipManagerLoginListener$lib_marketing_releaseFactory(
      MarketingModule module) {
    this.module = module;
  }

  @Override
  public MarketingManagerLoginListener get() {
    return provideAirshipManagerLoginListener$lib_marketing_release(module);
  }

  public static MarketingModule_ProvideAirshipManagerLoginListener$lib_marketing_releaseFactory create(
      MarketingModule module) {
    return new MarketingModule_ProvideAirshipManagerLoginListener$lib_marketing_releaseFactory(module);
  }

  public static MarketingManagerLoginListener provideAirshipManagerLoginListener$lib_marketing_release(
      MarketingModule instance) {
    // Whether each call returns a new listener depends on the module method. This wrapper only
    // rejects a null result by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAirshipManagerLoginListener$lib_marketing_release());
  }
}
