/*
 * Produces MessageCenterViewModel instances from seven Providers: the marketing message stream,
 * delete and set-for-user actions, the two slide-message actions, a time provider and a time
 * formatter. get() draws one value from each Provider and passes them to newInstance, the only
 * place that calls the constructor, while create() just wraps the Providers in a new factory. The
 * same seven dependencies appear in the same order in the constructor, create(), newInstance() and
 * the view model constructor, so adding or reordering one means changing all four together.
 */
package com.dormeria.feature.messagecenter;

import com.dormeria.feature.messagecenter.actions.RegisterDemonstratedSlideMessageAction;
import com.dormeria.feature.messagecenter.actions.ShouldDemonstrateSlideMessageAction;
import com.dormeria.marketing.action.DeleteMarketingMessagesAction;
import com.dormeria.marketing.action.SetMarketingForUserAction;
import com.dormeria.marketing.action.StreamMarketingMessagesAction;
import com.dormeria.ui.formatters.time.TimeFormatter;
import com.dormeria.utils.datetime.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageCenterViewModel_Factory implements Factory<MessageCenterViewModel> {
  private final Provider<StreamMarketingMessagesAction> streamMarketingMessagesActionProvider;

  private final Provider<ShouldDemonstrateSlideMessageAction> shouldDemonstrateSlideMessageActionProvider;

  private final Provider<RegisterDemonstratedSlideMessageAction> registerDemonstratedSlideMessageActionProvider;

  private final Provider<DeleteMarketingMessagesAction> deleteMarketingMessagesActionProvider;

  private final Provider<SetMarketingForUserAction> setMarketingForUserActionProvider;

  /**
   * Holds a Provider of TimeProvider despite the shorter name; call get() on it to obtain the
   * TimeProvider itself.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  /**
   * Stores the Providers without calling them, so no dependency is created until get() runs.
   */
  public MessageCenterViewModel_Factory(
      Provider<StreamMarketingMessagesAction> streamMarketingMessagesActionProvider,
      Provider<ShouldDemonstrateSlideMessageAction> shouldDemonstrateSlideMessageActionProvider,
      Provider<RegisterDemonstratedSlideMessageAction> registerDemonstratedSlideMessageActionProvider,
      Provider<DeleteMarketingMessagesAction> deleteMarketingMessagesActionProvider,
      Provider<SetMarketingForUserAction> setMarketingForUserActionProvider,
      Provider<TimeProvider> timeProvider, Provider<TimeFormatter> timeFormatterProvider) {
    this.streamMarketingMessagesActionProvider = streamMarketingMessagesActionProvider;
    this.shouldDemonstrateSlideMessageActionProvider = shouldDemonstrateSlideMessageActionProvider;
    this.registerDemonstratedSlideMessageActionProvider = registerDemonstratedSlideMessageActionProvider;
    this.deleteMarketingMessagesActionProvider = deleteMarketingMessagesActionProvider;
    this.setMarketingForUserActionProvider = setMarketingForUserActionProvider;
    this.timeProvider = timeProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  @Override
  public MessageCenterViewModel get() {
    // The Providers are called in argument order on each get(). Nothing is cached here, so every
    // call can yield a view model with fresh dependencies, depending on what each Provider
    // returns.
    return newInstance(streamMarketingMessagesActionProvider.get(), shouldDemonstrateSlideMessageActionProvider.get(), registerDemonstratedSlideMessageActionProvider.get(), deleteMarketingMessagesActionProvider.get(), setMarketingForUserActionProvider.get(), timeProvider.get(), timeFormatterProvider.get());
  }

  public static MessageCenterViewModel_Factory create(
      Provider<StreamMarketingMessagesAction> streamMarketingMessagesActionProvider,
      Provider<ShouldDemonstrateSlideMessageAction> shouldDemonstrateSlideMessageActionProvider,
      Provider<RegisterDemonstratedSlideMessageAction> registerDemonstratedSlideMessageActionProvider,
      Provider<DeleteMarketingMessagesAction> deleteMarketingMessagesActionProvider,
      Provider<SetMarketingForUserAction> setMarketingForUserActionProvider,
      Provider<TimeProvider> timeProvider, Provider<TimeFormatter> timeFormatterProvider) {
    return new MessageCenterViewModel_Factory(streamMarketingMessagesActionProvider, shouldDemonstrateSlideMessageActionProvider, registerDemonstratedSlideMessageActionProvider, deleteMarketingMessagesActionProvider, setMarketingForUserActionProvider, timeProvider, timeFormatterProvider);
  }

  /**
   * Usable without any Provider when all dependencies are already at hand; it does no null checks
   * of its own.
   */
  public static MessageCenterViewModel newInstance(
      StreamMarketingMessagesAction streamMarketingMessagesAction,
      ShouldDemonstrateSlideMessageAction shouldDemonstrateSlideMessageAction,
      RegisterDemonstratedSlideMessageAction registerDemonstratedSlideMessageAction,
      DeleteMarketingMessagesAction deleteMarketingMessagesAction,
      SetMarketingForUserAction setMarketingForUserAction, TimeProvider timeProvider,
      TimeFormatter timeFormatter) {
    return new MessageCenterViewModel(streamMarketingMessagesAction, shouldDemonstrateSlideMessageAction, registerDemonstratedSlideMessageAction, deleteMarketingMessagesAction, setMarketingForUserAction, timeProvider, timeFormatter);
  }
}
