/*
 * Assembles a pin code view model from a module and two parent components. The builder collects
 * the parts, build() checks them, and viewModel() then constructs the whole object graph by hand.
 * The service, repositories, login notifier and scheduler are fetched from BaseComponent and
 * LifecycleComponent on demand, while the phone number and AuthenticateAction come from
 * PinCodeModule. Nothing is cached, so every viewModel() call yields a new view model with new
 * action objects.
 */
package com.dormeria.lib.user.pincode;

import com.dormeria.BaseComponent;
import com.dormeria.lib.session.SessionActionsComponent;
import com.dormeria.lib.user.pincode.actions.AuthenticateAction;
import com.dormeria.lib.user.pincode.actions.DefaultGetSupportEmailAddressAction;
import com.dormeria.lib.user.pincode.actions.DefaultRequestUserAuthenticationAction;
import com.dormeria.lifecycle.dagger.LifecycleComponent;

import dagger.internal.Preconditions;

public final class DaggerPinCodeViewModelComponent implements PinCodeViewModelComponent {
  private final BaseComponent baseComponent;

  private final LifecycleComponent lifecycleComponent;

  private final PinCodeModule pinCodeModule;

  private final DaggerPinCodeViewModelComponent pinCodeViewModelComponent = this;

  /**
   * Reachable only through Builder.build(), which has already rejected any missing part, so these
   * fields are never null.
   */
  private DaggerPinCodeViewModelComponent(PinCodeModule pinCodeModuleParam,
      BaseComponent baseComponentParam, LifecycleComponent lifecycleComponentParam,
      SessionActionsComponent sessionActionsComponentParam) {
    this.pinCodeModule = pinCodeModuleParam;
    this.baseComponent = baseComponentParam;
    this.lifecycleComponent = lifecycleComponentParam;


  }

  public static Builder builder() {
    return new Builder();
  }

  private DefaultRequestUserAuthenticationAction defaultRequestUserAuthenticationAction() {
    // Both services are fetched from BaseComponent at each call, and checkNotNullFromComponent
    // throws a NullPointerException if the parent returns null instead of passing null into the
    // action.
    return new DefaultRequestUserAuthenticationAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()), Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()));
  }

  private AuthenticateAction authenticateAction() {
    // A fresh DefaultRequestUserAuthenticationAction is built here and passed as the
    // RequestUserAuthenticationAction the module method expects.
    return PinCodeModule_ProvideAuthenticateActionFactory.provideAuthenticateAction(pinCodeModule, Preconditions.checkNotNullFromComponent(baseComponent.iokiService()), Preconditions.checkNotNullFromComponent(baseComponent.userAuthRepository()), defaultRequestUserAuthenticationAction(), Preconditions.checkNotNullFromComponent(lifecycleComponent.loginNotifier()));
  }

  private DefaultGetSupportEmailAddressAction defaultGetSupportEmailAddressAction() {
    return new DefaultGetSupportEmailAddressAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
  }

  private DefaultPinCodeViewModel defaultPinCodeViewModel() {
    // Builds bottom-up: phone number, then authenticate action, support-email action and
    // scheduler, each made anew.
    return new DefaultPinCodeViewModel(PinCodeModule_ProvidePhoneNumberFactory.providePhoneNumber(pinCodeModule), authenticateAction(), defaultGetSupportEmailAddressAction(), Preconditions.checkNotNullFromComponent(baseComponent.computationScheduler()));
  }

  @Override
  public PinCodeViewModel viewModel() {
    return defaultPinCodeViewModel();
  }

  public static final class Builder {
    private PinCodeModule pinCodeModule;

    private BaseComponent baseComponent;

    private LifecycleComponent lifecycleComponent;

    private SessionActionsComponent sessionActionsComponent;

    private Builder() {
    }

    public Builder pinCodeModule(PinCodeModule pinCodeModule) {
      // Setters reject null at once, so an unset part is caught only at build().
      this.pinCodeModule = Preconditions.checkNotNull(pinCodeModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder lifecycleComponent(LifecycleComponent lifecycleComponent) {
      this.lifecycleComponent = Preconditions.checkNotNull(lifecycleComponent);
      return this;
    }

    public Builder sessionActionsComponent(SessionActionsComponent sessionActionsComponent) {
      this.sessionActionsComponent = Preconditions.checkNotNull(sessionActionsComponent);
      return this;
    }

    public PinCodeViewModelComponent build() {
      // All four parts must be set, so omitting sessionActionsComponent fails here with an
      // IllegalStateException even when the other three are present.
      Preconditions.checkBuilderRequirement(pinCodeModule, PinCodeModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(lifecycleComponent, LifecycleComponent.class);
      Preconditions.checkBuilderRequirement(sessionActionsComponent, SessionActionsComponent.class);
      return new DaggerPinCodeViewModelComponent(pinCodeModule, baseComponent, lifecycleComponent, sessionActionsComponent);
    }
  }
}
