/*
 * Adapts PhoneNumberModule.providePhoneNumberActions to Dagger's Factory. get() resolves an
 * IokiService and a RequestPhoneVerificationCodeAction from their providers and passes them,
 * together with the stored module instance, to the static providePhoneNumberActions.
 * DaggerPhoneNumberComponent calls that static method directly with values it has already built,
 * without going through get().
 */
package com.dormeria.feature.user.login.phonenumber;

import com.dormeria.api.service.IokiService;
import com.dormeria.ui.common.actions.RequestPhoneVerificationCodeAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PhoneNumberModule_ProvidePhoneNumberActionsFactory implements Factory<PhoneNumberActions> {
  private final PhoneNumberModule module;

  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<RequestPhoneVerificationCodeAction> requestPhoneVerificationCodeActionProvider;

  public PhoneNumberModule_ProvidePhoneNumberActionsFactory(PhoneNumberModule module,
      Provider<IokiService> iokiServiceProvider,
      Provider<RequestPhoneVerificationCodeAction> requestPhoneVerificationCodeActionProvider) {
    this.module = module;
    this.iokiServiceProvider = iokiServiceProvider;
    this.requestPhoneVerificationCodeActionProvider = requestPhoneVerificationCodeActionProvider;
  }

  @Override
  public PhoneNumberActions get() {
    // Both providers are resolved on every call, the IokiService first and then the action, and no
    // result is kept, so repeated get() calls yield separate PhoneNumberActions.
    return providePhoneNumberActions(module, iokiServiceProvider.get(), requestPhoneVerificationCodeActionProvider.get());
  }

  public static PhoneNumberModule_ProvidePhoneNumberActionsFactory create(PhoneNumberModule module,
      Provider<IokiService> iokiServiceProvider,
      Provider<RequestPhoneVerificationCodeAction> requestPhoneVerificationCodeActionProvider) {
    return new PhoneNumberModule_ProvidePhoneNumberActionsFactory(module, iokiServiceProvider, requestPhoneVerificationCodeActionProvider);
  }

  public static PhoneNumberActions providePhoneNumberActions(PhoneNumberModule module,
      IokiService iokiService,
      RequestPhoneVerificationCodeAction requestPhoneVerificationCodeAction) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of this method or of get() never receive a null PhoneNumberActions.
    return Preconditions.checkNotNullFromProvides(module.providePhoneNumberActions(iokiService, requestPhoneVerificationCodeAction));
  }
}
