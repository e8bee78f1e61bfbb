/*
 * Assembles the GetMarketingConfigurationAction from a BootstrapRepository, a
 * UserProfileRepository and an Android Context, handed to the stored module's provide method. Its
 * type is the first argument the MarketingManager factory resolves. get() resolves the three
 * providers in order and then delegates to the static method, which performs the null check.
 */
package com.dormeria.marketing;

import android.content.Context;

import com.dormeria.marketing.action.GetMarketingConfigurationAction;
import com.dormeria.plugins.bootstrap.BootstrapRepository;
import com.dormeria.plugins.userprofile.UserProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideGetMarketingConfigurationAction$lib_marketing_releaseFactory implements Factory<GetMarketingConfigurationAction> {
  private final MarketingModule module;

  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  /**
   * A plain Context is requested here, whereas the adapter and supported-check factories ask for
   * an Application.
   */
  private final Provider<Context> contextProvider;

  public MarketingModule_ProvideGetMarketingConfigurationAction$lib_marketing_releaseFactory(
      MarketingModule module, Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetMarketingConfigurationAction get() {
    // The providers are called in argument order: bootstrap repository, then user profile
    // repository, then context. If an earlier provider throws, the later ones are never called.
    return provideGetMarketingConfigurationAction$lib_marketing_release(module, bootstrapRepositoryProvider.get(), userProfileRepositoryProvider.get(), contextProvider.get());
  }

  public static MarketingModule_ProvideGetMarketingConfigurationAction$lib_marketing_releaseFactory create(
      MarketingModule module, Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<Context> contextProvider) {
    return new MarketingModule_ProvideGetMarketingConfigurationAction$lib_marketing_releaseFactory(module, bootstrapRepositoryProvider, userProfileRepositoryProvider, contextProvider);
  }

  public static GetMarketingConfigurationAction provideGetMarketingConfigurationAction$lib_marketing_release(
      MarketingModule instance, BootstrapRepository bootstrapRepository,
      UserProfileRepository userProfileRepository, Context context) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so a
    // null configuration action never reaches its caller.
    return Preconditions.checkNotNullFromProvides(instance.provideGetMarketingConfigurationAction$lib_marketing_release(bootstrapRepository, userProfileRepository, context));
  }
}
