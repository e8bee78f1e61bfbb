/*
 * Builds the registration view model from two parent components. The Builder collects a
 * BaseComponent and a BootstrapComponent, build() refuses to continue if either is missing, and
 * the private constructor keeps both for later lookups. Each call to registrationViewModel() wires
 * a new DefaultRegistrationViewModel from two freshly built actions: the get-initial-data action
 * takes client info and provider from the bootstrap component, and the sign-up action takes the
 * IokiService from the base component. Nothing is cached between calls.
 */
package com.dormeria.feature.user.registration;

import com.dormeria.BaseComponent;
import com.dormeria.feature.user.registration.actions.DefaultGetInitialRegistrationDataAction;
import com.dormeria.feature.user.registration.actions.DefaultSignUpAction;
import com.dormeria.lib.bootstrap.BootstrapComponent;

import dagger.internal.Preconditions;

public final class DaggerRegistrationComponent implements RegistrationComponent {
  private final DaggerRegistrationComponent registrationComponent = this;

  private final BootstrapComponent bootstrapComponent;

  private final BaseComponent baseComponent;

  private DaggerRegistrationComponent(
        BaseComponent baseComponentParam,
        BootstrapComponent bootstrapComponentParam) {
      this.bootstrapComponent = bootstrapComponentParam;
      this.baseComponent = baseComponentParam;

  }

  private DefaultGetInitialRegistrationDataAction defaultGetInitialRegistrationDataAction() {
    // checkNotNullFromComponent makes a null from the bootstrap component fail here, with an error
    // naming the component method, instead of failing later inside the action.
    return new DefaultGetInitialRegistrationDataAction(Preconditions.checkNotNullFromComponent(bootstrapComponent.clientInfo()), Preconditions.checkNotNullFromComponent(bootstrapComponent.provider()));
  }

  private DefaultSignUpAction defaultSignUpAction() {
    return new DefaultSignUpAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
  }

  private DefaultRegistrationViewModel defaultRegistrationViewModel() {
    // Both actions are created anew for every view model, so two view models never share an action
    // instance.
    return new DefaultRegistrationViewModel(defaultGetInitialRegistrationDataAction(), defaultSignUpAction());
  }

  @Override
  public RegistrationViewModel registrationViewModel() {
    return defaultRegistrationViewModel();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private BaseComponent baseComponent;

    private BootstrapComponent bootstrapComponent;

    private Builder() {
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      // A null argument fails right away at the setter rather than at build().
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder bootstrapComponent(BootstrapComponent bootstrapComponent) {
      this.bootstrapComponent = Preconditions.checkNotNull(bootstrapComponent);
      return this;
    }

    public RegistrationComponent build() {
      // Both requirements are checked before construction, so calling build() without either
      // setter throws an IllegalStateException naming the missing component class.
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(bootstrapComponent, BootstrapComponent.class);
      return new DaggerRegistrationComponent(baseComponent, bootstrapComponent);
    }
  }
}
