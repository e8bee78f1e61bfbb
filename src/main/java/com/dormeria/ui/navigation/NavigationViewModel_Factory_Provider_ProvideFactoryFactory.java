/*
 * Supplies NavigationViewModel.Factory by calling provideFactory with three inputs: a workflow
 * detection action, a deep link parser and a message center streamer. Each get() resolves all
 * three from their javax.inject Providers, and create stores them without resolving any.
 */
package com.dormeria.ui.navigation;

import com.dormeria.lib.navigator.deeplink.DeepLinkParser;
import com.dormeria.marketing.MessageCenterStreamer;
import com.dormeria.ui.navigation.actions.DetectWorkflowAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationViewModel_Factory_Provider_ProvideFactoryFactory implements Factory<NavigationViewModel.Factory> {
  /**
   * This is the nested NavigationViewModel.Factory.Provider type and not javax.inject.Provider. It
   * is the object whose provideFactory builds the factory, and it plays the module role that the
   * other factories in this document hold in their module fields.
   */
  private final NavigationViewModel.Factory.Provider module;

  private final Provider<DetectWorkflowAction> detectWorkflowProvider;

  private final Provider<DeepLinkParser> deepLinkParserProvider;

  private final Provider<MessageCenterStreamer> messageCenterStreamerProvider;

  public NavigationViewModel_Factory_Provider_ProvideFactoryFactory(
      NavigationViewModel.Factory.Provider module,
      Provider<DetectWorkflowAction> detectWorkflowProvider,
      Provider<DeepLinkParser> deepLinkParserProvider,
      Provider<MessageCenterStreamer> messageCenterStreamerProvider) {
    this.module = module;
    this.detectWorkflowProvider = detectWorkflowProvider;
    this.deepLinkParserProvider = deepLinkParserProvider;
    this.messageCenterStreamerProvider = messageCenterStreamerProvider;
  }

  @Override
  public NavigationViewModel.Factory get() {
    // The three dependencies are passed in the order provideFactory declares its parameters:
    // workflow detection, deep link parser, message center streamer. Swapping them would not
    // compile, because their types differ.
    return provideFactory(module, detectWorkflowProvider.get(), deepLinkParserProvider.get(), messageCenterStreamerProvider.get());
  }

  public static NavigationViewModel_Factory_Provider_ProvideFactoryFactory create(
      NavigationViewModel.Factory.Provider module,
      Provider<DetectWorkflowAction> detectWorkflowProvider,
      Provider<DeepLinkParser> deepLinkParserProvider,
      Provider<MessageCenterStreamer> messageCenterStreamerProvider) {
    return new NavigationViewModel_Factory_Provider_ProvideFactoryFactory(module, detectWorkflowProvider, deepLinkParserProvider, messageCenterStreamerProvider);
  }

  public static NavigationViewModel.Factory provideFactory(NavigationViewModel.Factory.Provider instance,
      DetectWorkflowAction detectWorkflow, DeepLinkParser deepLinkParser,
      MessageCenterStreamer messageCenterStreamer) {
    // A null Factory returned by provideFactory raises a NullPointerException here, so a missing
    // view model factory fails when it is requested and not when a view model is later created.
    return Preconditions.checkNotNullFromProvides(instance.provideFactory(detectWorkflow, deepLinkParser, messageCenterStreamer));
  }
}
