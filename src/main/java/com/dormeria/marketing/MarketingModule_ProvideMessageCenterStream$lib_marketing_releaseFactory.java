/*
 * Exposes a MessageCenterStreamer to a Dagger graph: get takes a DefaultMessageCenterStreamer from
 * its provider and gives it to MarketingModule's provideMessageCenterStream$lib_marketing_release,
 * whose result is returned under the interface type. The static method repeats that module call
 * for callers holding the values directly.
 */
package com.dormeria.marketing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideMessageCenterStream$lib_marketing_releaseFactory implements Factory<MessageCenterStreamer> {
  private final MarketingModule module;

  private final Provider<DefaultMessageCenterStreamer> streamerProvider;

  public MarketingModule_ProvideMessageCenterStream$lib_marketing_releaseFactory(
      MarketingModule module, Provider<DefaultMessageCenterStreamer> streamerProvider) {
    this.module = module;
    this.streamerProvider = streamerProvider;
  }

  @Override
  public MessageCenterStreamer get() {
    // No caching happens here; each call asks the streamer provider and the module anew.
    return provideMessageCenterStream$lib_marketing_release(module, streamerProvider.get());
  }

  public static MarketingModule_ProvideMessageCenterStream$lib_marketing_releaseFactory create(
      MarketingModule module, Provider<DefaultMessageCenterStreamer> streamerProvider) {
    return new MarketingModule_ProvideMessageCenterStream$lib_marketing_releaseFactory(module, streamerProvider);
  }

  public static MessageCenterStreamer provideMessageCenterStream$lib_marketing_release(
      MarketingModule instance, DefaultMessageCenterStreamer streamer) {
    // A null module result raises a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageCenterStream$lib_marketing_release(streamer));
  }
}
