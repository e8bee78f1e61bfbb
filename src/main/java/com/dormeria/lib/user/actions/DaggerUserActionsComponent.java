/*
 * Exposes a DeletePreferencesAction built from the Context held by a parent BaseComponent. The
 * Builder requires baseComponent before build(). getDeletePreferencesAction() returns a new
 * DefaultDeletePreferencesAction on every call, because nothing but the base component is stored.
 */
package com.dormeria.lib.user.actions;

import com.dormeria.BaseComponent;

import dagger.internal.Preconditions;

public final class DaggerUserActionsComponent implements UserActionsComponent {
  private final DaggerUserActionsComponent userActionsComponent = this;

  private final BaseComponent baseComponent;

  private DaggerUserActionsComponent(BaseComponent baseComponent) {
    this.baseComponent = baseComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private DefaultDeletePreferencesAction defaultDeletePreferencesAction() {
    // Throws if the base component returns a null Context, rather than constructing the action
    // with it.
    return new DefaultDeletePreferencesAction(Preconditions.checkNotNullFromComponent(baseComponent.context()));
  }

  @Override
  public DeletePreferencesAction getDeletePreferencesAction() {
    return defaultDeletePreferencesAction();
  }

  public static final class Builder {
    private BaseComponent baseComponent;

    private Builder() {
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public UserActionsComponent build() {
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerUserActionsComponent(baseComponent);
    }
  }
}
