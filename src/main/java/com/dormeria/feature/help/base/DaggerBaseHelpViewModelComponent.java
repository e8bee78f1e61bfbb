/*
 * Builds the help screen's base view model from one BaseComponent. The builder requires that
 * component, and viewModel() creates a new DefaultBaseHelpViewModel on each call from the service
 * the component exposes.
 */
package com.dormeria.feature.help.base;

import com.dormeria.BaseComponent;

import dagger.internal.Preconditions;

public final class DaggerBaseHelpViewModelComponent implements BaseHelpViewModelComponent {
  private final BaseComponent baseComponent;

  private final DaggerBaseHelpViewModelComponent baseHelpViewModelComponent = this;

  private DaggerBaseHelpViewModelComponent(BaseComponent baseComponentParam) {
    this.baseComponent = baseComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private DefaultBaseHelpViewModel defaultBaseHelpViewModel() {
    // Throws NullPointerException if iokiService() returns null.
    return new DefaultBaseHelpViewModel(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
  }

  @Override
  public BaseHelpViewModel viewModel() {
    return defaultBaseHelpViewModel();
  }

  public static final class Builder {
    private BaseComponent baseComponent;

    private Builder() {
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public BaseHelpViewModelComponent build() {
      // Throws IllegalStateException when baseComponent(...) was never called; passing null to
      // that setter already fails there.
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerBaseHelpViewModelComponent(baseComponent);
    }
  }
}
