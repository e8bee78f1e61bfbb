/*
 * Builds station-details view models from two required inputs, a StationModule and a
 * BaseComponent, which a caller supplies through the Builder before calling build. Each call to
 * viewModel creates a new DefaultStationDetailsViewModel. It reads the address formatter from the
 * base component and the station from the module at that moment, and nothing is cached between
 * calls.
 */
package com.dormeria.ui.screens.ride.station.details;

import com.dormeria.BaseComponent;

import dagger.internal.Preconditions;

public final class DaggerStationDetailsViewModelComponent implements StationDetailsViewModelComponent {
  private final BaseComponent baseComponent;

  private final StationModule stationModule;

  private final DaggerStationDetailsViewModelComponent stationDetailsViewModelComponent = this;

  private DaggerStationDetailsViewModelComponent(
    StationModule stationModuleParam,
    BaseComponent baseComponentParam) {

    this.baseComponent = baseComponentParam;
    this.stationModule = stationModuleParam;



  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both dependencies are resolved on every call. A null address formatter from the base
   * component, or a null station from the module, throws here instead of reaching the view model.
   */
  private DefaultStationDetailsViewModel defaultStationDetailsViewModel() {
    return new DefaultStationDetailsViewModel(Preconditions.checkNotNullFromComponent(baseComponent.addressFormatter()), StationModule_ProvideStationFactory.provideStation(stationModule));
  }

  @Override
  public StationDetailsViewModel viewModel() {
    return defaultStationDetailsViewModel();
  }

  public static final class Builder {
    private StationModule stationModule;

    private BaseComponent baseComponent;

    private Builder() {
    }

    public Builder stationModule(StationModule stationModule) {
      this.stationModule = Preconditions.checkNotNull(stationModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    /**
     * Both setters must have been called first, or build throws instead of returning a half-wired
     * component. The setters already reject null, so an unset value is the only way to fail here.
     */
    public StationDetailsViewModelComponent build() {
      Preconditions.checkBuilderRequirement(stationModule, StationModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerStationDetailsViewModelComponent(stationModule, baseComponent);
    }
  }
}
