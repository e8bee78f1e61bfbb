/*
 * Produces the MarketingManager by pulling seven dependencies from their providers and passing
 * them, with the stored MarketingModule, to the module's
 * provideAirshipManager$lib_marketing_release method. The inputs are a configuration action,
 * initialize and deinitialize actions, two Firebase-related actions, and a login and a logout
 * listener. The initialize and deinitialize actions have factories in this package that take an
 * AirshipMarketingAdapter. create() only wires providers, get() resolves them all on each call,
 * and the static provide method is where the null result is rejected.
 */
package com.dormeria.marketing;

import com.dormeria.marketing.action.DeinitializeMarketingAction;
import com.dormeria.marketing.action.FirebaseMessageReceivedAction;
import com.dormeria.marketing.action.GetMarketingConfigurationAction;
import com.dormeria.marketing.action.InitializeMarketingAction;
import com.dormeria.marketing.action.NewFirebaseTokenAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideAirshipManager$lib_marketing_releaseFactory implements Factory<MarketingManager> {
  /**
   * The module whose provide method does the real construction; the same module object is reused
   * for every manager this factory builds.
   */
  private final MarketingModule module;

  private final Provider<GetMarketingConfigurationAction> getMarketingConfigurationProvider;

  private final Provider<InitializeMarketingAction> initializeMarketingActionProvider;

  private final Provider<DeinitializeMarketingAction> deinitializeMarketingActionProvider;

  private final Provider<NewFirebaseTokenAction> newFirebaseTokenActionProvider;

  private final Provider<FirebaseMessageReceivedAction> firebaseMessageReceivedActionProvider;

  /**
   * The login and logout listeners come from no-argument module methods, so each one is obtained
   * before the manager that receives it is constructed.
   */
  private final Provider<MarketingManagerLoginListener> loginListenerProvider;

  private final Provider<MarketingManagerLogoutListener> logoutListenerProvider;

  public MarketingModule_ProvideAirshipManager$lib_marketing_releaseFactory(MarketingModule module,
      Provider<GetMarketingConfigurationAction> getMarketingConfigurationProvider,
      Provider<InitializeMarketingAction> initializeMarketingActionProvider,
      Provider<DeinitializeMarketingAction> deinitializeMarketingActionProvider,
      Provider<NewFirebaseTokenAction> newFirebaseTokenActionProvider,
      Provider<FirebaseMessageReceivedAction> firebaseMessageReceivedActionProvider,
      Provider<MarketingManagerLoginListener> loginListenerProvider,
      Provider<MarketingManagerLogoutListener> logoutListenerProvider) {
    this.module = module;
    this.getMarketingConfigurationProvider = getMarketingConfigurationProvider;
    this.initializeMarketingActionProvider = initializeMarketingActionProvider;
    this.deinitializeMarketingActionProvider = deinitializeMarketingActionProvider;
    this.newFirebaseTokenActionProvider = newFirebaseTokenActionProvider;
    this.firebaseMessageReceivedActionProvider = firebaseMessageReceivedActionProvider;
    this.loginListenerProvider = loginListenerProvider;
    this.logoutListenerProvider = logoutListenerProvider;
  }

  @Override
  public MarketingManager get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, from
    // the configuration action first to the logout listener last. An exception from any one of
    // them stops the rest, and no manager is built.
    return provideAirshipManager$lib_marketing_release(module, getMarketingConfigurationProvider.get(), initializeMarketingActionProvider.get(), deinitializeMarketingActionProvider.get(), newFirebaseTokenActionProvider.get(), firebaseMessageReceivedActionProvider.get(), loginListenerProvider.get(), logoutListenerProvider.get());
  }

  /**
   * Only stores the providers and resolves none of them, so the wiring can be set up before any
   * dependency is able to be built.
   */
  public static MarketingModule_ProvideAirshipManager$lib_marketing_releaseFactory create(
      MarketingModule module,
      Provider<GetMarketingConfigurationAction> getMarketingConfigurationProvider,
      Provider<InitializeMarketingAction> initializeMarketingActionProvider,
      Provider<DeinitializeMarketingAction> deinitializeMarketingActionProvider,
      Provider<NewFirebaseTokenAction> newFirebaseTokenActionProvider,
      Provider<FirebaseMessageReceivedAction> firebaseMessageReceivedActionProvider,
      Provider<MarketingManagerLoginListener> loginListenerProvider,
      Provider<MarketingManagerLogoutListener> logoutListenerProvider) {
    return new MarketingModule_ProvideAirshipManager$lib_marketing_releaseFactory(module, getMarketingConfigurationProvider, initializeMarketingActionProvider, deinitializeMarketingActionProvider, newFirebaseTokenActionProvider, firebaseMessageReceivedActionProvider, loginListenerProvider, logoutListenerProvider);
  }

  /**
   * Lets a caller that already holds all seven objects build the manager without a factory. If the
   * module method returns null, checkNotNullFromProvides throws a NullPointerException instead of
   * passing the null on.
   */
  public static MarketingManager provideAirshipManager$lib_marketing_release(
      MarketingModule instance, GetMarketingConfigurationAction getMarketingConfiguration,
      InitializeMarketingAction initializeMarketing,
      DeinitializeMarketingAction deinitializeMarketing,
      NewFirebaseTokenAction newFirebaseToken,
      FirebaseMessageReceivedAction firebaseMessageReceived, MarketingManagerLoginListener loginListener,
      MarketingManagerLogoutListener logoutListener) {
    return Preconditions.checkNotNullFromProvides(instance.provideAirshipManager$lib_marketing_release(getMarketingConfiguration, initializeMarketing, deinitializeMarketing, newFirebaseToken, firebaseMessageReceived, loginListener, logoutListener));
  }
}
