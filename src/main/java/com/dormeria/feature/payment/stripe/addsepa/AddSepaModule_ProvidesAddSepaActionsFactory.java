/*
 * Builds AddSepaActions by handing five dependencies, each pulled from its own Provider, to the
 * providesAddSepaActions method of the stored AddSepaModule. The constructor and create only store
 * the module and the providers, and nothing is resolved until get runs. Each get call asks every
 * provider again and calls the module again. Any caching or sharing of the result therefore rests
 * with the providers and the component holding this factory, not with this class.
 */
package com.dormeria.feature.payment.stripe.addsepa;

import com.dormeria.api.service.IokiService;
import com.dormeria.domain.payment.actions.AddStripePaymentMethodAction;
import com.dormeria.lib.stripe.StripeAdapter;
import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.plugins.userprofile.UserProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddSepaModule_ProvidesAddSepaActionsFactory implements Factory<AddSepaActions> {
  /**
   * Kept for the factory's lifetime, so the same module object serves every get call and does the
   * real construction.
   */
  private final AddSepaModule module;

  private final Provider<AddStripePaymentMethodAction> addStripePaymentMethodActionProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<StripeAdapter> stripeAdapterProvider;

  public AddSepaModule_ProvidesAddSepaActionsFactory(AddSepaModule module,
      Provider<AddStripePaymentMethodAction> addStripePaymentMethodActionProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<IokiService> iokiServiceProvider, Provider<StripeAdapter> stripeAdapterProvider) {
    this.module = module;
    this.addStripePaymentMethodActionProvider = addStripePaymentMethodActionProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    this.iokiServiceProvider = iokiServiceProvider;
    this.stripeAdapterProvider = stripeAdapterProvider;
  }

  @Override
  public AddSepaActions get() {
    // Providers are read left to right in the module method's parameter order. If any provider
    // throws, the module method is never reached.
    return providesAddSepaActions(module, addStripePaymentMethodActionProvider.get(), userProfileRepositoryProvider.get(), bootstrapRepositoryProvider.get(), iokiServiceProvider.get(), stripeAdapterProvider.get());
  }

  public static AddSepaModule_ProvidesAddSepaActionsFactory create(
      AddSepaModule module,
      Provider<AddStripePaymentMethodAction> addStripePaymentMethodActionProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<IokiService> iokiServiceProvider, Provider<StripeAdapter> stripeAdapterProvider) {
    return new AddSepaModule_ProvidesAddSepaActionsFactory(module, addStripePaymentMethodActionProvider, userProfileRepositoryProvider, bootstrapRepositoryProvider, iokiServiceProvider, stripeAdapterProvider);
  }

  /**
   * Callers that already hold the five objects can use this static form and skip the providers. A
   * null return from the module method is turned into a NullPointerException, so a null
   * AddSepaActions never leaves here.
   */
  public static AddSepaActions providesAddSepaActions(AddSepaModule instance,
      AddStripePaymentMethodAction addStripePaymentMethodAction,
      UserProfileRepository userProfileRepository, BootstrapRepository bootstrapRepository,
      IokiService iokiService, StripeAdapter stripeAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesAddSepaActions(addStripePaymentMethodAction, userProfileRepository, bootstrapRepository, iokiService, stripeAdapter));
  }
}
