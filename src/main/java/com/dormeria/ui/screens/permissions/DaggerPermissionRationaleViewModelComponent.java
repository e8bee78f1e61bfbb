/*
 * Wires a PermissionRationaleViewModel from a BaseComponent dependency. The builder requires a
 * non-null BaseComponent. Each viewModel call builds a new DefaultPermissionRationaleViewModel
 * from the component's permission requester, rationale suppression and io scheduler, plus a new
 * SettingsClientWrapperImpl. Nothing is cached, so every call yields fresh objects.
 */
package com.dormeria.ui.screens.permissions;

import com.dormeria.BaseComponent;

import dagger.internal.Preconditions;

public final class DaggerPermissionRationaleViewModelComponent implements PermissionRationaleViewModelComponent {
  private final BaseComponent baseComponent;

  private final DaggerPermissionRationaleViewModelComponent permissionRationaleViewModelComponent = this;

  private DaggerPermissionRationaleViewModelComponent(BaseComponent baseComponentParam) {
    this.baseComponent = baseComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private SettingsClientWrapperImpl settingsClientWrapperImpl() {
    // The location request and the settings client both come from BaseComponent, and a null from
    // either throws before the wrapper is built.
    return new SettingsClientWrapperImpl(Preconditions.checkNotNullFromComponent(baseComponent.locationRequest()), Preconditions.checkNotNullFromComponent(baseComponent.settingsClient()));
  }

  private DefaultPermissionRationaleViewModel defaultPermissionRationaleViewModel() {
    return new DefaultPermissionRationaleViewModel(Preconditions.checkNotNullFromComponent(baseComponent.locationPermissionRequester()), Preconditions.checkNotNullFromComponent(baseComponent.permissionRationaleSuppression()), Preconditions.checkNotNullFromComponent(baseComponent.ioScheduler()), settingsClientWrapperImpl());
  }

  @Override
  public PermissionRationaleViewModel viewModel() {
    return defaultPermissionRationaleViewModel();
  }

  public static final class Builder {
    private BaseComponent baseComponent;

    private Builder() {
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public PermissionRationaleViewModelComponent build() {
      // Throws IllegalStateException if baseComponent was never set; the setter already rejects
      // null, so this only catches a missing call.
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerPermissionRationaleViewModelComponent(baseComponent);
    }
  }
}
