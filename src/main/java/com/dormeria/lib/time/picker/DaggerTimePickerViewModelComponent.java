/*
 * Builds a DefaultTimePickerViewModel from a parent BaseComponent's time provider and locale, plus
 * a TimePickerConfig from a TimePickerConfigModule. Callers set both the module and the base
 * component on a Builder before build. Each viewModel call constructs a new view model, drawing
 * the parent's values again and asking the config module for a config.
 */
package com.dormeria.lib.time.picker;

import com.dormeria.BaseComponent;

import dagger.internal.Preconditions;

public final class DaggerTimePickerViewModelComponent implements TimePickerViewModelComponent {
  private final DaggerTimePickerViewModelComponent timePickerViewModelComponent = this;

  private BaseComponent baseComponent;

  private TimePickerConfigModule timePickerConfigModule;

  private DaggerTimePickerViewModelComponent(TimePickerConfigModule timePickerConfigModuleParam,
      BaseComponent baseComponentParam) {
    this.baseComponent = baseComponentParam;
    this.timePickerConfigModule = timePickerConfigModuleParam;
  }

  public static DaggerTimePickerViewModelComponent.Builder builder() {
    return new DaggerTimePickerViewModelComponent.Builder();
  }

  private DefaultTimePickerViewModel defaultTimePickerViewModel() {
    // Arguments go in constructor order: time provider, config, locale. Throws if the base
    // component returns null for either the time provider or the locale. The config factory helper
    // also throws when the module gives null.
    return new DefaultTimePickerViewModel(Preconditions.checkNotNullFromComponent(baseComponent.timeProvider()), TimePickerConfigModule_ProvidesTimePickerFactory.providesTimePicker(timePickerConfigModule), Preconditions.checkNotNullFromComponent(baseComponent.locale()));
  }

  @Override
  public TimePickerViewModel viewModel() {
    // Returns the concrete view model through the interface, and a new object is built on each
    // call.
    return defaultTimePickerViewModel();
  }

  public static final class Builder {
    private TimePickerConfigModule timePickerConfigModule;

    private BaseComponent baseComponent;

    private Builder() {
    }

    public DaggerTimePickerViewModelComponent.Builder timePickerConfigModule(
        TimePickerConfigModule timePickerConfigModuleParam) {
      this.timePickerConfigModule = Preconditions.checkNotNull(timePickerConfigModuleParam);
      return this;
    }

    public DaggerTimePickerViewModelComponent.Builder baseComponent(
        BaseComponent baseComponentParam) {
      this.baseComponent = Preconditions.checkNotNull(baseComponentParam);
      return this;
    }

    public TimePickerViewModelComponent build() {
      Preconditions.checkBuilderRequirement(timePickerConfigModule, TimePickerConfigModule.class);
      // Throws if baseComponent was never set, which guarantees that viewModel can read from it.
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      return new DaggerTimePickerViewModelComponent(timePickerConfigModule, baseComponent);
    }
  }
}
