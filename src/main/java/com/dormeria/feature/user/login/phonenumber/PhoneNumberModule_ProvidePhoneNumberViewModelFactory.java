/*
 * Adapts PhoneNumberModule.providePhoneNumberViewModel to Dagger's Factory. get() resolves the
 * environment text and the PhoneNumberActions, then passes them with the stored module to the
 * static providePhoneNumberViewModel. DaggerPhoneNumberComponent also calls that static method
 * directly.
 */
package com.dormeria.feature.user.login.phonenumber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.gustavkarlsson.koptional.Optional;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PhoneNumberModule_ProvidePhoneNumberViewModelFactory implements Factory<PhoneNumberViewModel> {
  private final PhoneNumberModule module;

  // The text arrives wrapped in koptional's Optional, so the module receives a value that may be
  // empty rather than a bare String.
  private final Provider<Optional<String>> environmentTextProvider;

  private final Provider<PhoneNumberActions> actionsProvider;

  public PhoneNumberModule_ProvidePhoneNumberViewModelFactory(PhoneNumberModule module,
      Provider<Optional<String>> environmentTextProvider,
      Provider<PhoneNumberActions> actionsProvider) {
    this.module = module;
    this.environmentTextProvider = environmentTextProvider;
    this.actionsProvider = actionsProvider;
  }

  @Override
  public PhoneNumberViewModel get() {
    // The providers are resolved on each call in argument order, text then actions, and nothing is
    // cached here.
    return providePhoneNumberViewModel(module, environmentTextProvider.get(), actionsProvider.get());
  }

  public static PhoneNumberModule_ProvidePhoneNumberViewModelFactory create(PhoneNumberModule module,
      Provider<Optional<String>> environmentTextProvider,
      Provider<PhoneNumberActions> actionsProvider) {
    return new PhoneNumberModule_ProvidePhoneNumberViewModelFactory(module, environmentTextProvider, actionsProvider);
  }

  public static PhoneNumberViewModel providePhoneNumberViewModel(PhoneNumberModule module,
      Optional<String> environmentText, PhoneNumberActions actions) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // view model never leaves this method.
    return Preconditions.checkNotNullFromProvides(module.providePhoneNumberViewModel(environmentText, actions));
  }
}
