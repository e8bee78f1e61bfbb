/*
 * Produces a DeepLinkParser by passing Resources from a provider to the provide method of a
 * RideCreationDeepLinkParser.Provider instance. get resolves the Resources on each call and
 * delegates to the static provide, which can also be called directly by code that already holds
 * the module and the Resources.
 */
package com.dormeria.ui.navigation.deeplink;

import android.content.res.Resources;

import com.dormeria.lib.navigator.deeplink.DeepLinkParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RideCreationDeepLinkParser_Provider_ProvideFactory implements Factory<DeepLinkParser> {
  private final RideCreationDeepLinkParser.Provider module;

  private final Provider<Resources> resourcesProvider;

  public RideCreationDeepLinkParser_Provider_ProvideFactory(RideCreationDeepLinkParser.Provider module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DeepLinkParser get() {
    return provide(module, resourcesProvider.get());
  }

  public static RideCreationDeepLinkParser_Provider_ProvideFactory create(RideCreationDeepLinkParser.Provider module,
      Provider<Resources> resourcesProvider) {
    return new RideCreationDeepLinkParser_Provider_ProvideFactory(module, resourcesProvider);
  }

  public static DeepLinkParser provide(RideCreationDeepLinkParser.Provider module, Resources resources) {
    // checkNotNullFromProvides throws a NullPointerException if module.provide returns null, so a
    // null parser never reaches the caller.
    return Preconditions.checkNotNullFromProvides(module.provide(resources));
  }
}
