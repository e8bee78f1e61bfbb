/*
 * Assembles the phone-number login graph. phoneNumberViewModel() builds PhoneNumberActions from
 * the IokiService and a DefaultRequestPhoneVerificationCodeAction, then passes them to
 * PhoneNumberModule together with the environment text to make the view model. Nothing is cached,
 * so each call builds a new chain of objects, including a new formatter and new countries. The
 * Builder must receive a BaseComponent before build(), while both module instances fall back to
 * defaults.
 */
package com.dormeria.feature.user.login.phonenumber;

import com.dormeria.BaseComponent;
import com.dormeria.ui.common.CommonActionsModule;
import com.dormeria.ui.common.actions.DefaultRequestPhoneVerificationCodeAction;
import com.dormeria.ui.formatters.phonenumber.Countries;
import com.dormeria.ui.formatters.phonenumber.PhoneNumberFormattersModule;
import com.dormeria.ui.formatters.phonenumber.PhoneNumberFormattersModule_ProvideCountriesFactory;
import com.dormeria.ui.formatters.phonenumber.PhoneNumberFormattersModule_ProvidePhoneNumberFormatterFactory;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DaggerPhoneNumberComponent implements PhoneNumberComponent {
  private final PhoneNumberModule phoneNumberModule;

  private final BaseComponent baseComponent;

  private final PhoneNumberFormattersModule phoneNumberFormattersModule;

  private final DaggerPhoneNumberComponent phoneNumberComponent = this;

  private DaggerPhoneNumberComponent(PhoneNumberModule phoneNumberModuleParam,
      PhoneNumberFormattersModule phoneNumberFormattersModuleParam,
      BaseComponent baseComponentParam) {
    this.phoneNumberModule = phoneNumberModuleParam;
    this.baseComponent = baseComponentParam;
    this.phoneNumberFormattersModule = phoneNumberFormattersModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  // Countries come from the BaseComponent's context through PhoneNumberFormattersModule.
  // checkNotNullFromComponent throws a NullPointerException if context() returns null, so null
  // never reaches the module.
  private Countries countries() {
    return PhoneNumberFormattersModule_ProvideCountriesFactory.provideCountries(phoneNumberFormattersModule, Preconditions.checkNotNullFromComponent(baseComponent.context()));
  }

  private DefaultRequestPhoneVerificationCodeAction defaultRequestPhoneVerificationCodeAction() {
    // Combines the IokiService, a formatter from the formatters module and countries. It runs once
    // for each phoneNumberActions() call, so every view model gets its own request action.
    return new DefaultRequestPhoneVerificationCodeAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()), PhoneNumberFormattersModule_ProvidePhoneNumberFormatterFactory.providePhoneNumberFormatter(phoneNumberFormattersModule), countries());
  }

  private PhoneNumberActions phoneNumberActions() {
    // iokiService() is read here and again inside defaultRequestPhoneVerificationCodeAction(), so
    // one view model build asks the BaseComponent for it twice.
    return PhoneNumberModule_ProvidePhoneNumberActionsFactory.providePhoneNumberActions(phoneNumberModule, Preconditions.checkNotNullFromComponent(baseComponent.iokiService()), defaultRequestPhoneVerificationCodeAction());
  }

  @Override
  public PhoneNumberViewModel phoneNumberViewModel() {
    // The environment text is checked for null like the other parent-component values before the
    // module turns it and the actions into a PhoneNumberViewModel.
    return PhoneNumberModule_ProvidePhoneNumberViewModelFactory.providePhoneNumberViewModel(phoneNumberModule, Preconditions.checkNotNullFromComponent(baseComponent.environmentText()), phoneNumberActions());
  }

  public static final class Builder {
    private PhoneNumberModule phoneNumberModule;

    private PhoneNumberFormattersModule phoneNumberFormattersModule;

    private BaseComponent baseComponent;

    private Builder() {
    }

    /**
     * checkNotNull rejects a null module at once, so null cannot be used to ask for the default.
     * To get the default, leave this setter uncalled.
     */
    public Builder phoneNumberModule(PhoneNumberModule phoneNumberModule) {
      this.phoneNumberModule = Preconditions.checkNotNull(phoneNumberModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder commonActionsModule(CommonActionsModule commonActionsModule) {
      // The null check still runs even though the module is discarded.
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

    /**
     * PhoneNumberModule and PhoneNumberFormattersModule are optional and get a no-argument
     * instance when unset. BaseComponent is required: checkBuilderRequirement throws an
     * IllegalStateException if baseComponent() was never called.
     */
    public PhoneNumberComponent build() {
      if (phoneNumberModule == null) {
        this.phoneNumberModule = new PhoneNumberModule();
      }
      if (phoneNumberFormattersModule == null) {
        this.phoneNumberFormattersModule = new PhoneNumberFormattersModule();
      }
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerPhoneNumberComponent(phoneNumberModule, phoneNumberFormattersModule, baseComponent);
    }
  }
}
