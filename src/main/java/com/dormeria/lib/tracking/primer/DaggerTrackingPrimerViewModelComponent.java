/*
 * Wires a TrackingPrimerViewModel from a parent BaseComponent. The view model wraps
 * DefaultTrackingPrimerActions, which takes the API service and the user profile repository from
 * the base component. Callers must set baseComponent on the Builder before build(). Nothing is
 * cached, so each viewModel() call creates a new view model and a new actions object.
 */
package com.dormeria.lib.tracking.primer;

import com.dormeria.BaseComponent;

import dagger.internal.Preconditions;

public final class DaggerTrackingPrimerViewModelComponent implements TrackingPrimerViewModelComponent {
  private final DaggerTrackingPrimerViewModelComponent trackingPrimerViewModelComponent = this;

  private final BaseComponent baseComponent;

  private DaggerTrackingPrimerViewModelComponent(BaseComponent baseComponent) {
    this.baseComponent = baseComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private DefaultTrackingPrimerActions defaultTrackingPrimerActions() {
    // Throws if the base component hands back null for either dependency, instead of building the
    // actions with a null field.
    return new DefaultTrackingPrimerActions(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()), Preconditions.checkNotNullFromComponent(baseComponent.userProfileRepository()));
  }

  private DefaultTrackingPrimerViewModel defaultTrackingPrimerViewModel() {
    return new DefaultTrackingPrimerViewModel(defaultTrackingPrimerActions());
  }

  @Override
  public TrackingPrimerViewModel viewModel() {
    return defaultTrackingPrimerViewModel();
  }

  public static final class Builder {
    private BaseComponent baseComponent;

    private Builder() {
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public TrackingPrimerViewModelComponent build() {
      // build() throws IllegalStateException when baseComponent was never set, and the setter
      // above already rejects a null argument.
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerTrackingPrimerViewModelComponent(baseComponent);
    }
  }
}
