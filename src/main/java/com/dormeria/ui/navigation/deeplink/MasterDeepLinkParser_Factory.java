/*
 * Builds a MasterDeepLinkParser from a set of DeepLinkParser instances that a provider supplies,
 * as a Dagger Factory.
 */
package com.dormeria.ui.navigation.deeplink;

import com.dormeria.lib.navigator.deeplink.DeepLinkParser;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class MasterDeepLinkParser_Factory implements Factory<MasterDeepLinkParser> {
  private final Provider<Set<DeepLinkParser>> parsersProvider;

  public MasterDeepLinkParser_Factory(Provider<Set<DeepLinkParser>> parsersProvider) {
    this.parsersProvider = parsersProvider;
  }

  @Override
  public MasterDeepLinkParser get() {
    // The set is fetched from the provider on every call, so each call builds a new parser from
    // whatever set the provider returns at that moment.
    return newInstance(parsersProvider.get());
  }

  public static MasterDeepLinkParser_Factory create(Provider<Set<DeepLinkParser>> parsersProvider) {
    return new MasterDeepLinkParser_Factory(parsersProvider);
  }

  public static MasterDeepLinkParser newInstance(Set<DeepLinkParser> parsers) {
    return new MasterDeepLinkParser(parsers);
  }
}
