/*
 * Assembles the missing-email screen graph. missingEmailViewModel() creates a
 * DefaultGetUserProfileAction from the BaseComponent's IokiService and pairs it with the
 * EditUserProfileAction exposed by UserActionsComponent in a new DefaultMissingEmailViewModel. No
 * instance is cached, so every call returns a fresh view model with a fresh get-profile action.
 * The Builder requires both parent components and has no modules to default.
 */
package com.dormeria.feature.user.missing.email;

import com.dormeria.BaseComponent;
import com.dormeria.domain.user.actions.UserActionsComponent;
import com.dormeria.lib.user.actions.DefaultGetUserProfileAction;

import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class DaggerMissingEmailComponent implements MissingEmailComponent {
  private final UserActionsComponent userActionsComponent;

  private final BaseComponent baseComponent;

  private final DaggerMissingEmailComponent missingEmailComponent = this;

  private DaggerMissingEmailComponent(BaseComponent baseComponentParam, UserActionsComponent userActionsComponentParam) {
    this.baseComponent = baseComponentParam;
    this.userActionsComponent = userActionsComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  private DefaultGetUserProfileAction defaultGetUserProfileAction() {
    // checkNotNullFromComponent throws a NullPointerException if iokiService() returns null, so
    // the action is never built around a missing service.
    return new DefaultGetUserProfileAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
  }

  private DefaultMissingEmailViewModel defaultMissingEmailViewModel() {
    // The get-profile action is built here, while the edit action is taken as-is from
    // UserActionsComponent, after the same null check.
    return new DefaultMissingEmailViewModel(defaultGetUserProfileAction(), Preconditions.checkNotNullFromComponent(userActionsComponent.editUserProfileAction()));
  }

  @Override
  public MissingEmailViewModel missingEmailViewModel() {
    return defaultMissingEmailViewModel();
  }

  public static final class Builder {
    private BaseComponent baseComponent;

    private UserActionsComponent userActionsComponent;

    private Builder() {
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder userActionsComponent(UserActionsComponent userActionsComponent) {
      this.userActionsComponent = Preconditions.checkNotNull(userActionsComponent);
      return this;
    }

    /**
     * Both parents are checked before construction, BaseComponent first. If neither was set, the
     * IllegalStateException names BaseComponent.
     */
    public MissingEmailComponent build() {
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(userActionsComponent, UserActionsComponent.class);
      return new DaggerMissingEmailComponent(baseComponent, userActionsComponent);
    }
  }
}
