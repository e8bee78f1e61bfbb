/*
 * Wires the edit-phone-number screen. viewModel() builds a DefaultEditPhoneNumberViewModel from a
 * verification-code request action and a phone number lookup action. Those actions draw their
 * service, user profile repository and Android context from a BaseComponent, and their country
 * list and phone number formatter from a PhoneNumberFormattersModule. Nothing is cached, so each
 * viewModel() call constructs a fresh view model, fresh actions and a newly provided country list.
 * Instances come only through Builder, which requires a BaseComponent and creates a default
 * formatters module when none is set.
 */
package com.dormeria.feature.user.edit.phonenumber;

import com.dormeria.BaseComponent;
import com.dormeria.feature.user.edit.phonenumber.actions.DefaultGetPhoneNumberAction;
import com.dormeria.ui.common.CommonActionsModule;
import com.dormeria.ui.common.actions.DefaultRequestPhoneVerificationCodeAction;
import com.dormeria.ui.formatters.phonenumber.Countries;
import com.dormeria.ui.formatters.phonenumber.PhoneNumberFormattersModule;
import com.dormeria.ui.formatters.phonenumber.PhoneNumberFormattersModule_ProvideCountriesFactory;
import com.dormeria.ui.formatters.phonenumber.PhoneNumberFormattersModule_ProvidePhoneNumberFormatterFactory;

import dagger.internal.Preconditions;

public final class DaggerEditPhoneNumberViewModelComponent implements EditPhoneNumberViewModelComponent {
  private final PhoneNumberFormattersModule phoneNumberFormattersModule;

  private final BaseComponent baseComponent;

  private final DaggerEditPhoneNumberViewModelComponent editPhoneNumberViewModelComponent = this;

  private DaggerEditPhoneNumberViewModelComponent(
      PhoneNumberFormattersModule phoneNumberFormattersModuleParam,
      BaseComponent baseComponentParam) {
    this.baseComponent = baseComponentParam;
    this.phoneNumberFormattersModule = phoneNumberFormattersModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public EditPhoneNumberViewModel viewModel() {
    return defaultEditPhoneNumberViewModel();
  }

  private Countries countries() {
    // checkNotNullFromComponent throws if BaseComponent returns null from context(). A missing
    // context therefore fails here, before provideCountries runs.
    return PhoneNumberFormattersModule_ProvideCountriesFactory.provideCountries(phoneNumberFormattersModule, Preconditions.checkNotNullFromComponent(baseComponent.context()));
  }

  private DefaultRequestPhoneVerificationCodeAction defaultRequestPhoneVerificationCodeAction(
      ) {
    // Arguments are, in order: the service from BaseComponent, a phone number formatter from the
    // module, and the country list from countries().
    return new DefaultRequestPhoneVerificationCodeAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()), PhoneNumberFormattersModule_ProvidePhoneNumberFormatterFactory.providePhoneNumberFormatter(phoneNumberFormattersModule), countries());
  }

  private DefaultGetPhoneNumberAction defaultGetPhoneNumberAction() {
    return new DefaultGetPhoneNumberAction(Preconditions.checkNotNullFromComponent(baseComponent.userProfileRepository()));
  }

  private DefaultEditPhoneNumberViewModel defaultEditPhoneNumberViewModel() {
    return new DefaultEditPhoneNumberViewModel(defaultRequestPhoneVerificationCodeAction(), defaultGetPhoneNumberAction());
  }

  public static final class Builder {
    private PhoneNumberFormattersModule phoneNumberFormattersModule;

    private BaseComponent baseComponent;

    private Builder() {
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder commonActionsModule(CommonActionsModule commonActionsModule) {
      Preconditions.checkNotNull(commonActionsModule);
      return this;
    }

    public Builder phoneNumberFormattersModule(
        PhoneNumberFormattersModule phoneNumberFormattersModule) {
      this.phoneNumberFormattersModule = Preconditions.checkNotNull(phoneNumberFormattersModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public EditPhoneNumberViewModelComponent build() {
      // Because of this default, callers may skip phoneNumberFormattersModule(); a module set
      // earlier is kept.
      if (phoneNumberFormattersModule == null) {
        this.phoneNumberFormattersModule = new PhoneNumberFormattersModule();
      }
      // Throws IllegalStateException if baseComponent() was never called, since the actions have
      // no other source for their service, repository and context.
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerEditPhoneNumberViewModelComponent(phoneNumberFormattersModule, baseComponent);
    }
  }
}
