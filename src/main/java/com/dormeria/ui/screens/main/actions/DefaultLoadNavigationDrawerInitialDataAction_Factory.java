/*
 * Supplies DefaultLoadNavigationDrawerInitialDataAction objects to a Dagger graph from seven
 * dependencies. These are lookups for all products and for the selected product, the bootstrap and
 * user profile repositories, payment menu items, a marketing message stream and an RxJava
 * Scheduler. The factory keeps only providers. get() resolves all seven and hands them to
 * newInstance, which calls the action's constructor. create and the public constructor both
 * produce the same kind of factory. newInstance lets a caller that already holds the values build
 * the action without any providers.
 */
package com.dormeria.ui.screens.main.actions;

import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.lib.product.picker.action.GetSelectedProductAction;
import com.dormeria.marketing.action.StreamMarketingMessagesAction;
import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.plugins.userprofile.UserProfileRepository;
import com.dormeria.ui.screens.payment.main.GetPaymentMenuItemsAction;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DefaultLoadNavigationDrawerInitialDataAction_Factory implements Factory<DefaultLoadNavigationDrawerInitialDataAction> {
  private final Provider<GetAllProductsAction> getAllProductsActionProvider;

  private final Provider<GetSelectedProductAction> getSelectedProductActionProvider;

  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<GetPaymentMenuItemsAction> getPaymentMenuItemsActionProvider;

  private final Provider<StreamMarketingMessagesAction> streamMarketingMessagesActionProvider;

  /**
   * Whichever Scheduler the graph binds here is passed through unchanged as the last constructor
   * argument.
   */
  private final Provider<Scheduler> retryDelaySchedulerProvider;

  public DefaultLoadNavigationDrawerInitialDataAction_Factory(
      Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<GetSelectedProductAction> getSelectedProductActionProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<GetPaymentMenuItemsAction> getPaymentMenuItemsActionProvider,
      Provider<StreamMarketingMessagesAction> streamMarketingMessagesActionProvider,
      Provider<Scheduler> retryDelaySchedulerProvider) {
    this.getAllProductsActionProvider = getAllProductsActionProvider;
    this.getSelectedProductActionProvider = getSelectedProductActionProvider;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.getPaymentMenuItemsActionProvider = getPaymentMenuItemsActionProvider;
    this.streamMarketingMessagesActionProvider = streamMarketingMessagesActionProvider;
    this.retryDelaySchedulerProvider = retryDelaySchedulerProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in declaration order,
   * from getAllProductsActionProvider to retryDelaySchedulerProvider. If one of them throws, the
   * later ones are never queried and no action is built. Nothing is cached, so every call yields a
   * fresh action.
   */
  @Override
  public DefaultLoadNavigationDrawerInitialDataAction get() {
    return newInstance(getAllProductsActionProvider.get(), getSelectedProductActionProvider.get(), bootstrapRepositoryProvider.get(), userProfileRepositoryProvider.get(), getPaymentMenuItemsActionProvider.get(), streamMarketingMessagesActionProvider.get(), retryDelaySchedulerProvider.get());
  }

  /**
   * Static equivalent of the constructor. It only stores the seven providers and calls none of
   * them, so no dependency is resolved until get() runs.
   */
  public static DefaultLoadNavigationDrawerInitialDataAction_Factory create(
      Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<GetSelectedProductAction> getSelectedProductActionProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<GetPaymentMenuItemsAction> getPaymentMenuItemsActionProvider,
      Provider<StreamMarketingMessagesAction> streamMarketingMessagesActionProvider,
      Provider<Scheduler> retryDelaySchedulerProvider) {
    return new DefaultLoadNavigationDrawerInitialDataAction_Factory(getAllProductsActionProvider, getSelectedProductActionProvider, bootstrapRepositoryProvider, userProfileRepositoryProvider, getPaymentMenuItemsActionProvider, streamMarketingMessagesActionProvider, retryDelaySchedulerProvider);
  }

  /**
   * Builds the action directly from ready values and bypasses the providers. Values are passed to
   * the constructor positionally, so this parameter order must stay aligned with the action's
   * constructor.
   */
  public static DefaultLoadNavigationDrawerInitialDataAction newInstance(
      GetAllProductsAction getAllProductsAction, GetSelectedProductAction getSelectedProductAction,
      BootstrapRepository bootstrapRepository, UserProfileRepository userProfileRepository,
      GetPaymentMenuItemsAction getPaymentMenuItemsAction,
      StreamMarketingMessagesAction streamMarketingMessagesAction, Scheduler retryDelayScheduler) {
    return new DefaultLoadNavigationDrawerInitialDataAction(getAllProductsAction, getSelectedProductAction, bootstrapRepository, userProfileRepository, getPaymentMenuItemsAction, streamMarketingMessagesAction, retryDelayScheduler);
  }
}
