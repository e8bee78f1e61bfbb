/*
 * Supplies DefaultEditPhoneNumberViewModel objects from two Providers, one for the
 * verification-code request action and one for the phone number lookup action, both typed as
 * interfaces. get() resolves them per call and passes them to newInstance(), the only constructor
 * call. DaggerEditPhoneNumberViewModelComponent builds the same view model directly from concrete
 * action classes instead of going through this factory.
 */
package com.dormeria.feature.user.edit.phonenumber;

import com.dormeria.feature.user.edit.phonenumber.actions.GetPhoneNumberAction;
import com.dormeria.ui.common.actions.RequestPhoneVerificationCodeAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultEditPhoneNumberViewModel_Factory implements Factory<DefaultEditPhoneNumberViewModel> {
  private final Provider<RequestPhoneVerificationCodeAction> requestPhoneVerificationCodeActionProvider;

  private final Provider<GetPhoneNumberAction> getPhoneNumberActionProvider;

  public DefaultEditPhoneNumberViewModel_Factory(
      Provider<RequestPhoneVerificationCodeAction> requestPhoneVerificationCodeActionProvider,
      Provider<GetPhoneNumberAction> getPhoneNumberActionProvider) {
    this.requestPhoneVerificationCodeActionProvider = requestPhoneVerificationCodeActionProvider;
    this.getPhoneNumberActionProvider = getPhoneNumberActionProvider;
  }

  @Override
  public DefaultEditPhoneNumberViewModel get() {
    // No view model is kept, so each call yields a separate instance. The actions are shared
    // between instances only if the providers return shared objects.
    return newInstance(requestPhoneVerificationCodeActionProvider.get(), getPhoneNumberActionProvider.get());
  }

  public static DefaultEditPhoneNumberViewModel_Factory create(
      Provider<RequestPhoneVerificationCodeAction> requestPhoneVerificationCodeActionProvider,
      Provider<GetPhoneNumberAction> getPhoneNumberActionProvider) {
    return new DefaultEditPhoneNumberViewModel_Factory(requestPhoneVerificationCodeActionProvider, getPhoneNumberActionProvider);
  }

  public static DefaultEditPhoneNumberViewModel newInstance(
      RequestPhoneVerificationCodeAction requestPhoneVerificationCodeAction,
      GetPhoneNumberAction getPhoneNumberAction) {
    return new DefaultEditPhoneNumberViewModel(requestPhoneVerificationCodeAction, getPhoneNumberAction);
  }
}
