/*
 * Builds DefaultMenuIconDelegate objects from two providers, a DrawerRepository and a
 * StreamMarketingMessagesAction. Unlike most delegates in this package, it takes no
 * CompositeKnot<State>. get() resolves both providers and passes them through newInstance to the
 * constructor.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.lib.navigation.drawer.DrawerRepository;
import com.dormeria.marketing.action.StreamMarketingMessagesAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultMenuIconDelegate_Factory implements Factory<DefaultMenuIconDelegate> {
  private final Provider<DrawerRepository> drawerRepositoryProvider;

  /**
   * Holds the provider for the StreamMarketingMessagesAction that the delegate receives as its
   * second argument.
   */
  private final Provider<StreamMarketingMessagesAction> streamMarketingMessagesActionProvider;

  public DefaultMenuIconDelegate_Factory(Provider<DrawerRepository> drawerRepositoryProvider,
      Provider<StreamMarketingMessagesAction> streamMarketingMessagesActionProvider) {
    this.drawerRepositoryProvider = drawerRepositoryProvider;
    this.streamMarketingMessagesActionProvider = streamMarketingMessagesActionProvider;
  }

  @Override
  public DefaultMenuIconDelegate get() {
    // Resolves the drawer repository first and the marketing action second, then builds a new
    // delegate on each call. The argument order must match newInstance.
    return newInstance(drawerRepositoryProvider.get(), streamMarketingMessagesActionProvider.get());
  }

  public static DefaultMenuIconDelegate_Factory create(
      Provider<DrawerRepository> drawerRepositoryProvider,
      Provider<StreamMarketingMessagesAction> streamMarketingMessagesActionProvider) {
    return new DefaultMenuIconDelegate_Factory(drawerRepositoryProvider, streamMarketingMessagesActionProvider);
  }

  public static DefaultMenuIconDelegate newInstance(DrawerRepository drawerRepository,
      StreamMarketingMessagesAction streamMarketingMessagesAction) {
    return new DefaultMenuIconDelegate(drawerRepository, streamMarketingMessagesAction);
  }
}
