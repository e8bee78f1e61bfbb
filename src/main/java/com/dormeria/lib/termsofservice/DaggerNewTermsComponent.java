/*
 * Assembles the terms-of-service graph from a NewTermsModule and two parent components. The
 * Builder collects the parts, supplies a default module and requires both components before
 * build() calls the private constructor. newTermsViewModel() pulls an IokiService from
 * BaseComponent and an UpdateUserFlagsAction from UserActionsComponent on every call. It then
 * passes them to the module's provider method, so no view model is cached here.
 */
package com.dormeria.lib.termsofservice;

import com.dormeria.BaseComponent;
import com.dormeria.domain.user.actions.UserActionsComponent;

import dagger.internal.Preconditions;

public final class DaggerNewTermsComponent implements NewTermsComponent {
  private final BaseComponent baseComponent;

  private final UserActionsComponent userActionsComponent;

  private final DaggerNewTermsComponent newTermsComponent = this;

  private DaggerNewTermsComponent(NewTermsModule newTermsModuleParam,
      BaseComponent baseComponentParam, UserActionsComponent userActionsComponentParam) {
    this.newTermsModule = newTermsModuleParam;
    this.baseComponent = baseComponentParam;
    this.userActionsComponent = userActionsComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public NewTermsViewModel newTermsViewModel() {
    // Each parent getter is wrapped in checkNotNullFromComponent, which throws
    // NullPointerException if a parent component returns null.
    return NewTermsModule_ProvidesNewTermsViewModelFactory.providesNewTermsViewModel(newTermsModule, Preconditions.checkNotNullFromComponent(baseComponent.iokiService()), Preconditions.checkNotNullFromComponent(userActionsComponent.updateUserFlagsAction()));
  }

  private final NewTermsModule newTermsModule;

  public static final class Builder {
    private NewTermsModule newTermsModule;

    private BaseComponent baseComponent;

    private UserActionsComponent userActionsComponent;

    private Builder() {
    }

    public Builder newTermsModule(NewTermsModule newTermsModule) {
      this.newTermsModule = Preconditions.checkNotNull(newTermsModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder userActionsComponent(UserActionsComponent userActionsComponent) {
      this.userActionsComponent = Preconditions.checkNotNull(userActionsComponent);
      return this;
    }

    public NewTermsComponent build() {
      // The module is optional: if left unset, a fresh NewTermsModule is made with its no-argument
      // constructor.
      if (newTermsModule == null) {
        this.newTermsModule = new NewTermsModule();
      }
      // Both parent components are mandatory, and checkBuilderRequirement throws
      // IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(userActionsComponent, UserActionsComponent.class);
      return new DaggerNewTermsComponent(newTermsModule, baseComponent, userActionsComponent);
    }
  }
}
