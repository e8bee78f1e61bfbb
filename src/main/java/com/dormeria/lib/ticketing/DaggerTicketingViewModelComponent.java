/*
 * Builds a TicketingViewModel by handing the LoadTicketAction exposed by a parent
 * TicketingComponent to a TicketingViewModelModule. Callers get a Builder, set both the module and
 * the parent component, then call build. Every call to ticketingViewModel asks the parent for its
 * action and passes it through the module's provider method, and this component keeps no view
 * model of its own.
 */
package com.dormeria.lib.ticketing;

import dagger.internal.Preconditions;

public final class DaggerTicketingViewModelComponent implements TicketingViewModelComponent {
  private final DaggerTicketingViewModelComponent ticketingViewModelComponent = this;

  private TicketingComponent ticketingComponent;

  private TicketingViewModelModule ticketingViewModelModule;

  private DaggerTicketingViewModelComponent(TicketingViewModelModule ticketingViewModelModuleParam, TicketingComponent ticketingComponentParam) {
    this.ticketingViewModelModule = ticketingViewModelModuleParam;
    this.ticketingComponent = ticketingComponentParam;
  }

  public static DaggerTicketingViewModelComponent.Builder builder() {
    return new DaggerTicketingViewModelComponent.Builder();
  }

  @Override
  public TicketingViewModel ticketingViewModel() {
    // Throws if the parent component returns null for loadTicketAction. The factory helper
    // separately throws if the module's provider method returns null.
    return TicketingViewModelModule_ProvidesTicketingViewModel$lib_ticketing_releaseFactory.providesTicketingViewModel$lib_ticketing_release(ticketingViewModelModule, Preconditions.checkNotNullFromComponent(ticketingComponent.loadTicketAction()));
  }

  public static final class Builder {
    private TicketingViewModelModule ticketingViewModelModule;

    private TicketingComponent ticketingComponent;

    private Builder() {
    }

    public DaggerTicketingViewModelComponent.Builder ticketingViewModelModule(
        TicketingViewModelModule ticketingViewModelModuleParam) {
      // A null argument fails here at once, not later in build.
      this.ticketingViewModelModule = Preconditions.checkNotNull(ticketingViewModelModuleParam);
      return this;
    }

    public DaggerTicketingViewModelComponent.Builder ticketingComponent(
        TicketingComponent ticketingComponentParam) {
      this.ticketingComponent = Preconditions.checkNotNull(ticketingComponentParam);
      return this;
    }

    public TicketingViewModelComponent build() {
      // Throws if either setter was never called, naming the missing type, so the private
      // constructor never receives a null dependency.
      Preconditions.checkBuilderRequirement(ticketingViewModelModule, TicketingViewModelModule.class);
      Preconditions.checkBuilderRequirement(ticketingComponent, TicketingComponent.class);
      return new DaggerTicketingViewModelComponent(ticketingViewModelModule, ticketingComponent);
    }
  }
}
