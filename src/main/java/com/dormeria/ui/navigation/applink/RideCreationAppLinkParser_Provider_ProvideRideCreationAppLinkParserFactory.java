/*
 * Adapts the ride-creation app link parser, which RideCreationAppLinkParser.Provider builds from
 * an Environment, into a Dagger Factory of DeepLinkParser. The module instance is held directly,
 * while the Environment stays behind a provider until get() is called; the static
 * provideRideCreationAppLinkParser does the actual module call and rejects a null result.
 */
package com.dormeria.ui.navigation.applink;

import com.dormeria.lib.environment.Environment;
import com.dormeria.lib.navigator.deeplink.DeepLinkParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RideCreationAppLinkParser_Provider_ProvideRideCreationAppLinkParserFactory implements Factory<DeepLinkParser> {
  private final RideCreationAppLinkParser.Provider module;

  private final Provider<Environment> environmentProvider;

  public RideCreationAppLinkParser_Provider_ProvideRideCreationAppLinkParserFactory(
      RideCreationAppLinkParser.Provider module, Provider<Environment> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public DeepLinkParser get() {
    // Looks up the Environment afresh on every call, so each parser is built from whatever
    // environment the provider returns at that moment.
    return provideRideCreationAppLinkParser(module, environmentProvider.get());
  }

  public static RideCreationAppLinkParser_Provider_ProvideRideCreationAppLinkParserFactory create(
      RideCreationAppLinkParser.Provider module, Provider<Environment> environmentProvider) {
    return new RideCreationAppLinkParser_Provider_ProvideRideCreationAppLinkParserFactory(module, environmentProvider);
  }

  public static DeepLinkParser provideRideCreationAppLinkParser(
      RideCreationAppLinkParser.Provider instance, Environment environment) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a DeepLinkParser from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideRideCreationAppLinkParser(environment));
  }
}
