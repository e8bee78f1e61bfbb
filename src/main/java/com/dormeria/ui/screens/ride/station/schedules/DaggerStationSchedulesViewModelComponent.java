/*
 * Assembles station-schedule view models from a StationSchedulesModule plus three components
 * (base, product and ride actions), and the Builder requires all four before build. Each call to
 * viewModel creates a new DefaultStationSchedulesViewModel. Building it first creates a new
 * DefaultLoadStationSchedulesAction from the service, the ride action and the all-products action.
 * The ride id and schedules URL come from the module, while the formatters and ride observer come
 * from the base component. Nothing is stored between calls, so each view model gets its own load
 * action.
 */
package com.dormeria.ui.screens.ride.station.schedules;

import com.dormeria.BaseComponent;
import com.dormeria.domain.ride.actions.RideActionsComponent;
import com.dormeria.lib.product.ProductComponent;

import dagger.internal.Preconditions;

public final class DaggerStationSchedulesViewModelComponent implements StationSchedulesViewModelComponent {
  private final RideActionsComponent rideActionsComponent;

  private final ProductComponent productComponent;

  private final BaseComponent baseComponent;

  private final StationSchedulesModule stationSchedulesModule;

  private final DaggerStationSchedulesViewModelComponent stationSchedulesViewModelComponent = this;

  private DaggerStationSchedulesViewModelComponent(
    StationSchedulesModule stationSchedulesModuleParam,
    BaseComponent baseComponentParam,
    ProductComponent productComponentParam,
    RideActionsComponent rideActionsComponentParam) {

    // Only references are kept here; no dependency is resolved until viewModel is called.
    this.productComponent = productComponentParam;
    this.baseComponent = baseComponentParam;
    this.rideActionsComponent = rideActionsComponentParam;
    this.stationSchedulesModule = stationSchedulesModuleParam;



  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each dependency taken from another component is null-checked, so a component that returns null
   * makes this throw when the action is created.
   */
  private DefaultLoadStationSchedulesAction defaultLoadStationSchedulesAction() {
    return new DefaultLoadStationSchedulesAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()), Preconditions.checkNotNullFromComponent(rideActionsComponent.getRideAction()), Preconditions.checkNotNullFromComponent(productComponent.getAllProductsAction()));
  }

  /**
   * The products action is fetched twice per view model, once here and once inside the load
   * action; whether both are the same object is up to the product component. The arguments follow
   * the constructor's order: products action, load action, time formatter, time range formatter,
   * ride observer, ride id, schedules URL.
   */
  private DefaultStationSchedulesViewModel defaultStationSchedulesViewModel() {
    return new DefaultStationSchedulesViewModel(Preconditions.checkNotNullFromComponent(productComponent.getAllProductsAction()), defaultLoadStationSchedulesAction(), Preconditions.checkNotNullFromComponent(baseComponent.timeFormatter()), Preconditions.checkNotNullFromComponent(baseComponent.timeRangeFormatter()), Preconditions.checkNotNullFromComponent(baseComponent.rideObserver()), StationSchedulesModule_ProvideRideIdFactory.provideRideId(stationSchedulesModule), StationSchedulesModule_ProvideSchedulesUrlFactory.provideSchedulesUrl(stationSchedulesModule));
  }

  @Override
  public StationSchedulesViewModel viewModel() {
    return defaultStationSchedulesViewModel();
  }

  public static final class Builder {
    private StationSchedulesModule stationSchedulesModule;

    private BaseComponent baseComponent;

    private ProductComponent productComponent;

    private RideActionsComponent rideActionsComponent;

    private Builder() {
    }

    public Builder stationSchedulesModule(StationSchedulesModule stationSchedulesModule) {
      this.stationSchedulesModule = Preconditions.checkNotNull(stationSchedulesModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder productComponent(ProductComponent productComponent) {
      this.productComponent = Preconditions.checkNotNull(productComponent);
      return this;
    }

    public Builder rideActionsComponent(RideActionsComponent rideActionsComponent) {
      this.rideActionsComponent = Preconditions.checkNotNull(rideActionsComponent);
      return this;
    }

    /**
     * All four inputs are mandatory, and any one left unset makes build throw, with the missing
     * type passed in for the error.
     */
    public StationSchedulesViewModelComponent build() {
      Preconditions.checkBuilderRequirement(stationSchedulesModule, StationSchedulesModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(productComponent, ProductComponent.class);
      Preconditions.checkBuilderRequirement(rideActionsComponent, RideActionsComponent.class);
      return new DaggerStationSchedulesViewModelComponent(stationSchedulesModule, baseComponent, productComponent, rideActionsComponent);
    }
  }
}
