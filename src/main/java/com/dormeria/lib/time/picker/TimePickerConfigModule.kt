/*
 * Gives Dagger the TimePickerConfig passed in at construction, returning that same instance for
 * every request.
 */
package com.dormeria.lib.time.picker

import dagger.Module
import dagger.Provides

@Module
class TimePickerConfigModule(private val config: TimePickerConfig) {

    @Provides
    fun providesTimePicker(): TimePickerConfig {
        return config
    }
}
