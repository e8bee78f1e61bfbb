/*
 * Wires the bookings view model by hand as a chain. IokiService feeds
 * DefaultGetRidesWithFailedPaymentsAction, which together with the bootstrap repository feeds
 * DefaultShouldShowFailedPaymentsAction, which feeds DefaultBookingsViewModel. The only state held
 * is the BaseComponent, which must be given to the Builder before build(). Nothing is cached, so
 * every viewModel() call builds the whole chain again.
 */
package com.dormeria.ui.screens.bookings;

import com.dormeria.BaseComponent;
import com.dormeria.feature.failedpayment.action.DefaultGetRidesWithFailedPaymentsAction;
import com.dormeria.feature.failedpayment.action.DefaultShouldShowFailedPaymentsAction;

import dagger.internal.Preconditions;

public final class DaggerBookingsComponent implements BookingsComponent {
  private final BaseComponent baseComponent;

  private final DaggerBookingsComponent bookingsComponent = this;

  private DaggerBookingsComponent(BaseComponent baseComponentParam) {
    this.baseComponent = baseComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private DefaultGetRidesWithFailedPaymentsAction defaultGetRidesWithFailedPaymentsAction() {
    // checkNotNullFromComponent throws if BaseComponent returns null for IokiService, so a missing
    // dependency fails here at construction rather than later in use.
    return new DefaultGetRidesWithFailedPaymentsAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
  }

  private DefaultShouldShowFailedPaymentsAction defaultShouldShowFailedPaymentsAction(
      ) {
    // Calls defaultGetRidesWithFailedPaymentsAction() again, so each instance gets its own rides
    // action rather than a shared one.
    return new DefaultShouldShowFailedPaymentsAction(defaultGetRidesWithFailedPaymentsAction(), Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()));
  }

  private DefaultBookingsViewModel defaultBookingsViewModel() {
    return new DefaultBookingsViewModel(defaultShouldShowFailedPaymentsAction());
  }

  @Override
  public BookingsViewModel viewModel() {
    return defaultBookingsViewModel();
  }

  public static final class Builder {
    private BaseComponent baseComponent;

    private Builder() {
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      // Rejects null at once; build() separately rejects a Builder whose setter was never called.
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public BookingsComponent build() {
      // Throws IllegalStateException if baseComponent(...) was not called before build().
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerBookingsComponent(baseComponent);
    }
  }
}
