/*
 * Supplies TimePickerConfig by calling TimePickerConfigModule's providesTimePicker method. Both
 * get and the static helper, which DaggerTimePickerViewModelComponent calls directly, go through
 * one null check.
 */
package com.dormeria.lib.time.picker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimePickerConfigModule_ProvidesTimePickerFactory implements Factory<TimePickerConfig> {
  private final TimePickerConfigModule module;

  public TimePickerConfigModule_ProvidesTimePickerFactory(TimePickerConfigModule module) {
    this.module = module;
  }

  @Override
  public TimePickerConfig get() {
    return providesTimePicker(module);
  }

  public static TimePickerConfigModule_ProvidesTimePickerFactory create(
      TimePickerConfigModule module) {
    return new TimePickerConfigModule_ProvidesTimePickerFactory(module);
  }

  public static TimePickerConfig providesTimePicker(TimePickerConfigModule instance) {
    // Throws when the module returns null, so the view model never receives a null config.
    return Preconditions.checkNotNullFromProvides(instance.providesTimePicker());
  }
}
