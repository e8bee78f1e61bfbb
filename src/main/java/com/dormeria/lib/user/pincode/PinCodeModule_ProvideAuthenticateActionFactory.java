/*
 * Wraps PinCodeModule's provideAuthenticateAction method as a Dagger Factory. get() resolves the
 * four dependency providers and forwards them, together with the module instance, to the static
 * provideAuthenticateAction. DaggerPinCodeViewModelComponent calls that static method directly,
 * without providers.
 */
package com.dormeria.lib.user.pincode;

import com.dormeria.api.service.IokiService;
import com.dormeria.lib.user.pincode.actions.AuthenticateAction;
import com.dormeria.lib.user.pincode.actions.RequestUserAuthenticationAction;
import com.dormeria.lifecycle.LoginNotifier;
import com.dormeria.plugins.authorization.UserAuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PinCodeModule_ProvideAuthenticateActionFactory implements Factory<AuthenticateAction> {
  /**
   * The same module instance is passed on every get(); only the provider values are resolved again
   * per call.
   */
  private final PinCodeModule module;

  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  private final Provider<RequestUserAuthenticationAction> requestUserAuthenticationActionProvider;

  private final Provider<LoginNotifier> loginNotifierProvider;

  public PinCodeModule_ProvideAuthenticateActionFactory(PinCodeModule module,
      Provider<IokiService> iokiServiceProvider,
      Provider<UserAuthRepository> userAuthRepositoryProvider,
      Provider<RequestUserAuthenticationAction> requestUserAuthenticationActionProvider,
      Provider<LoginNotifier> loginNotifierProvider) {
    this.module = module;
    this.iokiServiceProvider = iokiServiceProvider;
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
    this.requestUserAuthenticationActionProvider = requestUserAuthenticationActionProvider;
    this.loginNotifierProvider = loginNotifierProvider;
  }

  @Override
  public AuthenticateAction get() {
    // All four providers are resolved once per call. Whether each call returns a new
    // AuthenticateAction depends on the module method and the providers.
    return provideAuthenticateAction(module, iokiServiceProvider.get(), userAuthRepositoryProvider.get(), requestUserAuthenticationActionProvider.get(), loginNotifierProvider.get());
  }

  public static PinCodeModule_ProvideAuthenticateActionFactory create(PinCodeModule module,
      Provider<IokiService> iokiServiceProvider,
      Provider<UserAuthRepository> userAuthRepositoryProvider,
      Provider<RequestUserAuthenticationAction> requestUserAuthenticationActionProvider,
      Provider<LoginNotifier> loginNotifierProvider) {
    return new PinCodeModule_ProvideAuthenticateActionFactory(module, iokiServiceProvider, userAuthRepositoryProvider, requestUserAuthenticationActionProvider, loginNotifierProvider);
  }

  public static AuthenticateAction provideAuthenticateAction(PinCodeModule instance,
      IokiService iokiService, UserAuthRepository userAuthRepository,
      RequestUserAuthenticationAction requestUserAuthenticationAction, LoginNotifier loginNotifier) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller of this method never receives a null AuthenticateAction.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticateAction(iokiService, userAuthRepository, requestUserAuthenticationAction, loginNotifier));
  }
}
